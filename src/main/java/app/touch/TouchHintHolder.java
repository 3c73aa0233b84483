/*
 * Keeps one TouchPointViews per pointer id in pointers, and adds its circle and two lines to root
 * the first time that pointer is seen. onTouch moves the three views so the circle is centred on
 * the point and the lines cross there. onPointerUp fades them over 300 ms and leaves the removal
 * to TouchPointRemover, while clear removes them all at once. root, screenWidth and screenHeight
 * must be set before the first onTouch.
 */
package app.touch;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Ref;
import ui.slider.TouchPointRemover;
import ui.slider.TouchPointViews;

/**
 * Draws where the fingers are during the hybrid-mode touch test: each pointer gets a circle and a
 * cross of lines through it on the test's root layout, which follow the pointer and fade out when
 * it is lifted.
 */
public final class TouchHintHolder {
    /**
     * The circle's diameter in dp, turned into pixels by the display density in newCircle. For
     * example, 48 dp at density 2 gives 96 px.
     */
    public static final int CIRCLE_DP = 48;
    public Object owner;
    public ConstraintLayout root;
    public int screenWidth;
    public int screenHeight;
    /** The touch points shown, by pointer id. */
    public LinkedHashMap pointers = new LinkedHashMap();

    public final void onTouch(float x, float y, int pointerId) {
        // The int id is boxed to Integer, matching the keys that put stores below.
        TouchPointViews point = (TouchPointViews) this.pointers.get(pointerId);
        if (point == null) {
            // The horizontal line spans screenWidth and is 2 px high. The vertical line spans
            // screenHeight and is 2 px wide.
            point = new TouchPointViews(newCircle(), newLine(this.screenWidth, 2), newLine(2, this.screenHeight));
            // The lines are added before the circle, so the circle is drawn above them.
            this.root.addView(point.horizontalLine);
            this.root.addView(point.verticalLine);
            this.root.addView(point.circle);
            this.pointers.put(pointerId, point);
        }
        // Cancelling stops a fade that onPointerUp left running, so a pointer that goes down again
        // with the same id is shown at full alpha.
        for (View view : new View[]{point.circle, point.horizontalLine, point.verticalLine}) {
            view.animate().cancel();
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
        // The size comes from the layout params set in newCircle, and subtracting half of it
        // centres the circle. For example, 96 px at x 500 puts its left edge at 452.
        int size = point.circle.getLayoutParams().width;
        point.circle.setX(x - size / 2f);
        point.circle.setY(y - size / 2f);
        // The lines are placed by their top-left corner, each starting at the screen edge 0.
        point.horizontalLine.setX(0f);
        point.horizontalLine.setY(y);
        point.verticalLine.setX(x);
        point.verticalLine.setY(0f);
    }

    /** The pointer was lifted: its views fade out and are then taken off the layout. */
    public final void onPointerUp(int pointerId) {
        TouchPointViews point = (TouchPointViews) this.pointers.get(pointerId);
        if (point == null) {
            return;
        }
        // All three end actions share this list and one IntRef counter.
        List<View> children = new ArrayList<>();
        children.add(point.circle);
        children.add(point.horizontalLine);
        children.add(point.verticalLine);
        Ref.IntRef finished = new Ref.IntRef();
        for (View view : children) {
            // The entry stays in pointers during the fade, so an onTouch for the same id in that
            // time reuses it.
            view.animate().alpha(0f).setDuration(300L).withEndAction(new TouchPointRemover(view, finished, children, this, point, pointerId));
        }
    }

    public final void clear() {
        // The views are removed at once, without a fade.
        for (Object value : this.pointers.values()) {
            TouchPointViews point = (TouchPointViews) value;
            this.root.removeView(point.circle);
            this.root.removeView(point.horizontalLine);
            this.root.removeView(point.verticalLine);
        }
        // The map is emptied after the loop, because removing entries while iterating values()
        // would break the iteration.
        this.pointers.clear();
    }

    private View newCircle() {
        int size = (int) (CIRCLE_DP * this.root.getResources().getDisplayMetrics().density);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0x5500A0FF);
        // The stroke is a sixteenth of the size, but at least 1 px, so 96 px gives 6 px.
        shape.setStroke(Math.max(1, size / 16), Color.WHITE);
        View circle = new View(this.root.getContext());
        circle.setBackground(shape);
        circle.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return circle;
    }

    private View newLine(int width, int height) {
        View line = new View(this.root.getContext());
        line.setBackgroundColor(0x8800A0FF);
        line.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return line;
    }
}
