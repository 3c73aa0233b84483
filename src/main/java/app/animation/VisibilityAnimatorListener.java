/*
 * Animator listener created with the showing direction and a J1_2 target; it records a cancel in
 * cancelled and does not keep the controller argument.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.internal.measurement.J1_2;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final J1_2 target;
    public final boolean isShowing;

    public VisibilityAnimatorListener(AnimatedFabController controller, boolean isShowing, J1_2 target) {
        super();
        this.isShowing = isShowing;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Not reset anywhere in this class, so once set it stays true for this listener.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        throw null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        throw null;
    }
}
