/*
 * Draws a red boundary circle into the path view's boundary frame, or clears that frame. Each draw
 * empties the frame first, so at most one circle is shown at a time.
 */
package app.tap.render;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.bravora.master.R;
import com.tortavio.base.Point;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.master.floats.view.CyclePathView;

import app.overlay.OverlayHelper;

/**
 * Draws the boundary circle of a stick or aiming mapping into the path view's boundary frame.
 */
public final class TapPathRenderer {
    private TapPathRenderer() {
    }

    /**
     * Replaces what the frame holds with a circle around center (percent of the screen) whose
     * radius is a percentage of the shorter screen side. Nothing is drawn without the frame.
     */
    public static void drawBoundary(View pathView, PositionData center, float radius) {
        FrameLayout frame = (FrameLayout) pathView.findViewById(R.id.position_path_aiming_boundary);
        if (frame == null) {
            return;
        }
        // Emptying the frame first keeps repeated redraws, for example while a slider moves, from
        // stacking circles on top of each other.
        frame.removeAllViews();
        Context context = pathView.getContext();
        Point point = OverlayHelper.percentToPixels(context, center);
        // The radius is given as a percentage and passed on as a fraction: 25 becomes 0.25 of the
        // shorter screen side.
        float radiusPx = OverlayHelper.INSTANCE.percentOfMinSide(context, radius / 100);
        frame.addView(new CyclePathView(context, point, radiusPx, Color.RED));
    }

    /** Draws the boundary when it is switched on, or empties the boundary frame when it is off. */
    public static void showBoundary(View pathView, boolean shown, PositionData center, float radius) {
        if (shown) {
            drawBoundary(pathView, center, radius);
            return;
        }
        // A missing frame is skipped here too, so switching the boundary off without a frame does
        // nothing.
        FrameLayout frame = (FrameLayout) pathView.findViewById(R.id.position_path_aiming_boundary);
        if (frame != null) {
            frame.removeAllViews();
        }
    }
}
