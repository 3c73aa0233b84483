/*
 * Pre-draw listener for a view tree, built with an AnimatedFabController that it does not store.
 */
package app.animation;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public PreDrawListener(AnimatedFabController controller) {
        super();
    }

    @Override
    public final boolean onPreDraw() {
        throw null;
    }
}
