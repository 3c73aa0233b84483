/*
 * Draws a solid green, half-transparent oval outline. Its horizontal extent is symmetric about the
 * center, but its extent above and below the center is set separately, so the oval can sit lower
 * or higher than the point. The paint is built once, and onDraw derives the bounding rectangle
 * from the stored fields each time.
 */
package com.tortavio.master.floats.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.tortavio.base.Point;

public final class EllipticalPathView extends View {
    public final Point center;
    public final float halfWidth;
    /**
     * This is the distance from the center up to the oval's top edge, while offsetBottom is the
     * distance down to its bottom edge.
     */
    public final float offsetTop;
    public final float offsetBottom;
    public final Paint paint;

    public EllipticalPathView(Context context, Point center, float halfWidth, float offsetTop, float offsetBottom) {
        super(context);
        this.center = center;
        this.halfWidth = halfWidth;
        this.offsetTop = offsetTop;
        this.offsetBottom = offsetBottom;
        
        this.paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(128);
        paint.setStrokeWidth(8f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        
        // For example, center (100, 200), halfWidth 50, offsetTop 30 and offsetBottom 60 give the
        // box 50, 170, 150, 260. That is an oval 100 wide and 90 tall whose middle lies 15 px
        // below the point.
        canvas.drawOval(
            new RectF(
                center.x - halfWidth,
                center.y - offsetTop,
                center.x + halfWidth,
                center.y + offsetBottom
            ),
            paint
        );
    }
}
