/*
 * Chains animations: when an animation ends, this listener starts `nextAnimator`, but only if the
 * owner still has the state and orientation that belong to this listener's phase. It reads
 * `owner.stateProvider` and `owner.vertical` at the moment the animation ends, not when the
 * listener was built. Changing either one while an animation is running stops the chain at that
 * step.
 */
package ui.slider;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class PhaseEndListener extends AnimatorListenerAdapter {
    public final TouchHintView owner;
    public final AnimatorSet nextAnimator;
    public final int phase;

    public PhaseEndListener(TouchHintView touchHintView, AnimatorSet animatorSet, int phase) {
        this.phase = phase;
        this.owner = touchHintView;
        this.nextAnimator = animatorSet;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Phase table: phase 0 needs state 1 and vertical, phase 1 needs state 1 and horizontal,
        // phase 2 needs state 2 and vertical, and any other phase value needs state 2 and
        // horizontal. If the condition fails, nothing starts and the chain ends.
        switch (this.phase) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                TouchHintView touchHintView = this.owner;
                // The provider's result is cast to `Number`, so the callback must return a numeric
                // value or this line throws `ClassCastException`.
                if (((Number) touchHintView.stateProvider.invoke()).intValue() == 1) {
                    if (touchHintView.vertical) {
                        this.nextAnimator.start();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                TouchHintView touchHintView2 = this.owner;
                if (((Number) touchHintView2.stateProvider.invoke()).intValue() == 1) {
                    if (!touchHintView2.vertical) {
                        this.nextAnimator.start();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animator, "animation");
                TouchHintView touchHintView3 = this.owner;
                if (((Number) touchHintView3.stateProvider.invoke()).intValue() == 2) {
                    if (touchHintView3.vertical) {
                        this.nextAnimator.start();
                        return;
                    }
                    return;
                }
                return;
            // This branch also catches phases outside 0..2, not just phase 3, so a wrong phase
            // value silently acts like phase 3.
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                TouchHintView touchHintView4 = this.owner;
                if (((Number) touchHintView4.stateProvider.invoke()).intValue() == 2) {
                    if (!touchHintView4.vertical) {
                        this.nextAnimator.start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
