/*
 * Click listener that moves a label to the screen position of a stored PositionData.
 * OverlayHelper.toPoint converts the position using the anchor view's context, and the label's
 * top-left corner is placed offset pixels up and left of that point. Both modes run the same
 * steps.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortavio.base.Point;
import com.tortavio.base.mapping.PositionData;

public final class PositionUpdateClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final PositionData defaultValue;
    public final TextView textView;
    public final int offset;

    public PositionUpdateClickListener(View view, PositionData defaultValue, TextView textView,int offset,int mode) {
        super();
        this.mode = mode;
        this.view = view;
        this.defaultValue = defaultValue;
        this.textView = textView;
        this.offset = offset;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                PositionData d = this.defaultValue;
                View view = this.view;
                TextView textView = this.textView;
                int offset = this.offset;
                Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                Context context = view.getContext();
                Point point = OverlayHelper.toPoint(context, d);
                textView.setX(point.x - offset);
                textView.setY(point.y - offset);
            }
            default -> {
                PositionData default2 = this.defaultValue;
                View view = this.view;
                TextView textView = this.textView;
                int offset = this.offset;
                Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                Context context = view.getContext();
                Point point = OverlayHelper.toPoint(context, default2);
                textView.setX(point.x - offset);
                textView.setY(point.y - offset);
            }
        }
    }
}
