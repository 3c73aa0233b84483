// Stand-in for the show/hide state of androidx.recyclerview's FastScroller (its animator, state and view are package-private there).
package app.widget;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A view's scroll thumb that fades in and out: animator runs from 0 (hidden) to 1 (shown), state
 * is 0 hidden, 1 fading in, 2 shown, 3 fading out, and view is the view it is drawn over.
 */
public class ToggleView {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public int state;
    public int visibility;
    public final View view;

    public ToggleView(View view) {
        this.view = view;
    }

    /** Hidden, visible or dragging: the view is drawn again with the thumb in that state. */
    public void applyState(int newState) {
        // Stores and redraws only; FastScroller also fades the thumb in and schedules its hiding.
        visibility = newState;
        view.invalidate();
    }
}
