/*
 * One instance runs per child view of a touch point. Each run hides its view and increments a
 * shared counter. The run that brings the counter up to `children.size()` removes the point's
 * circle and both lines from the holder's root and drops the point's index from its `pointers`
 * map. For the point to be removed exactly once, every runnable of a point must share the same
 * `IntRef`.
 */
package ui.slider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;
import java.util.List;

import app.touch.TouchHintHolder;

public final class TouchPointRemover implements Runnable {
    public final View view;
    /**
     * Shared across all runnables of the same touch point. It counts how many children have
     * finished.
     */
    public final IntRef counter;
    public final List children;
    public final TouchHintHolder container;
    public final TouchPointViews points;
    public final int index;

    public TouchPointRemover(View view, IntRef counter, List children, TouchHintHolder container, TouchPointViews points, int index) {
        this.view = view;
        this.counter = counter;
        this.children = children;
        this.container = container;
        this.points = points;
        this.index = index;
    }

    @Override
    public final void run() {
        View view = this.view;
        IntRef counter = this.counter;
        List children = this.children;
        TouchHintHolder container = this.container;
        Intrinsics.checkNotNullParameter(container, "this$0");
        TouchPointViews points = this.points;
        view.setVisibility(8);
        // Once every child has finished, the whole touch point is removed.
        if (++counter.element >= children.size()) {
            View circle = points.circle;
            // The holder's root is cast to `ConstraintLayout`, so it must be one or this line
            // throws. Example: with 3 children, the third run brings the counter to 3, which is ≥
            // 3, so the removal happens.
            ViewGroup constraintLayout = (ConstraintLayout) container.root;
            constraintLayout.removeView(circle);
            constraintLayout.removeView(points.horizontalLine);
            constraintLayout.removeView(points.verticalLine);
            ((LinkedHashMap) container.pointers).remove(Integer.valueOf(this.index));
        }
    }
}
