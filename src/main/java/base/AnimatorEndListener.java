/*
 * A listener on one of TouchHintView's press AnimatorSets that restarts that set after it ends.
 * This forms a loop, which stops once the set is cancelled or is no longer the controller's
 * pressAnimator.
 */
package base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import java.util.List;

import kotlin.Pair;
import ui.slider.TouchHintView;

/**
 * Plays the hybrid-mode test's tap guide again from its first button when it ends, as long as it
 * is still the guide's current animation (reset() or a new guide replaces it).
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final TouchHintView controller;
    public final List positions;
    public final ImageView imageView;
    public final AnimatorSet animatorSet;
    /**
     * Set by onAnimationCancel and never cleared, so after one cancel this listener stops
     * restarting for good.
     */
    public boolean cancelled;

    public AnimatorEndListener(TouchHintView controller, List positions, ImageView imageView, AnimatorSet animatorSet) {
        this.controller = controller;
        this.positions = positions;
        this.imageView = imageView;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A cancel calls onAnimationCancel before onAnimationEnd, so the flag is already set when
        // the end arrives. An empty positions list also ends the loop.
        if (this.cancelled || this.controller.pressAnimator != this.animatorSet || this.positions.isEmpty()) {
            return;
        }
        // positions holds Pairs of Numbers, with x first and y second, read as floats.
        Pair first = (Pair) this.positions.get(0);
        this.imageView.setX(((Number) first.getFirst()).floatValue());
        this.imageView.setY(((Number) first.getSecond()).floatValue());
        this.imageView.setAlpha(0.7f);
        // The 300 ms delay applies to this start and every later one of the set.
        this.animatorSet.setStartDelay(300L);
        // Starting from inside onAnimationEnd begins the next round, which ends here again.
        this.animatorSet.start();
    }
}
