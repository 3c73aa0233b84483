// Stand-in for RangeSeekBar (com.jaygoo.widget), written from this app's calls: a slider with two thumbs.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A horizontal track with two thumbs that pick a range min..max; the thumbs stay minInterval apart. */
public class RangeSeekBar extends View {
    /**
     * The colours are fixed, unlike the library, where track, progress and thumb looks come from
     * attributes or setters.
     */
    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int RANGE_COLOR = 0xFF2196F3;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0f;
    private float max = 100f;
    private float minInterval = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private OnRangeChangedListener listener;
    /** The thumb being dragged: 1 left, 2 right, 0 none. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is passed up but never read, so layout XML cannot set the range or interval here,
        // unlike the library, which reads its rsb_ attributes such as rsb_min and rsb_max.
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Sets the range the thumbs move in and how close they may come; the thumbs are kept inside. */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = Math.max(min, max);
        this.minInterval = Math.max(0f, Math.min(minInterval, this.max - min));
        setProgress(leftValue, rightValue);
    }

    public float getMinInterval() {
        return minInterval;
    }

    /** Places the thumbs at left and right, kept within the range and minInterval apart. */
    public void setProgress(float left, float right) {
        applyValues(left, right, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void applyValues(float left, float right, boolean fromUser) {
        float l = Math.max(min, Math.min(left, max - minInterval));
        float r = Math.min(max, Math.max(right, l + minInterval));
        leftValue = l;
        rightValue = r;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float thumbRadius() {
        return 10f * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        float span = max - min;
        float fraction = span <= 0f ? 0f : (value - min) / span;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private float valueAt(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0f ? 0f : (x - trackStart()) / width;
        return min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius() * 2f + 8f * density) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float leftX = xOf(leftValue);
        float rightX = xOf(rightValue);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4f * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, paint);
        paint.setColor(RANGE_COLOR);
        canvas.drawLine(leftX, centerY, rightX, centerY, paint);
        for (float x : new float[] {leftX, rightX}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(THUMB_COLOR);
            canvas.drawCircle(x, centerY, thumbRadius(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f * density);
            paint.setColor(RANGE_COLOR);
            canvas.drawCircle(x, centerY, thumbRadius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                // Thumbs on one spot: the side of the touch decides, so both can still move apart.
                boolean left = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue));
                dragging = left ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, left);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveThumb(x);
                    boolean wasLeft = dragging == 1;
                    dragging = 0;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, wasLeft);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (dragging == 1) {
            applyValues(Math.min(value, rightValue - minInterval), rightValue, true);
        } else if (dragging == 2) {
            applyValues(leftValue, Math.max(value, leftValue + minInterval), true);
        }
    }
}
