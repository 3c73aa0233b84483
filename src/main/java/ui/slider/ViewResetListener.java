/*
 * When the animation ends, moves the image view to fixed coordinates and then lets the owner
 * re-add it as the topmost child of its root through `attachToFront`.
 */
package ui.slider;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

public final class ViewResetListener extends AnimatorListenerAdapter {
    public final ImageView view;
    public final float targetX;
    public final float targetY;
    public final TouchHintView owner;

    public ViewResetListener(ImageView view, float targetX, float targetY, TouchHintView touchHintView) {
        this.view = view;
        this.targetX = targetX;
        this.targetY = targetY;
        this.owner = touchHintView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        ImageView imageView = this.view;
        // The view is placed only after the animation ends, so the animated motion plays first and
        // the final position is then forced to the target.
        imageView.setX(this.targetX);
        imageView.setY(this.targetY);
        // Re-adding the view also sets elevation and translationZ back to 1000 and requests a new
        // layout.
        this.owner.attachToFront(imageView);
    }
}
