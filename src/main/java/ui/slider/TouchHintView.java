/*
 * Manages two hint overlays, a circle image and a line image, that the constructor adds to a
 * `ConstraintLayout`. They start hidden and are raised to elevation and translationZ 1000 so they
 * draw above their siblings. Three `AnimatorSet` slots start null; `reset` cancels whichever are
 * set, clears them, and returns both images to scale 1, alpha 1 and hidden. `PhaseEndListener`
 * reads `stateProvider` and `vertical` to decide whether to chain the next animation.
 * `createPressAnimation` builds a shrink-and-fade pulse with a restore, and `attachToFront`
 * re-adds a view as the topmost child.
 */
package ui.slider;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravora.master.HybridModeLambda;
import com.bravora.master.R;

import java.util.WeakHashMap;

public final class TouchHintView {
    /**
     * Not final: `PhaseEndListener` reads it when each animation ends. The line's rotation,
     * however, is set only once in the constructor.
     */
    public boolean vertical;
    public final HybridModeLambda stateProvider;
    public final ConstraintLayout root;
    public final ImageView circleView;
    public final ImageView lineView;
    public AnimatorSet pressAnimator;
    public AnimatorSet releaseAnimator;
    public AnimatorSet hintAnimator;
    /**
     * `size` is in pixels, since it goes straight into `ViewGroup.LayoutParams`. It is the
     * circle's side length and also scales the line.
     */
    public int size;

    public TouchHintView(ConstraintLayout constraintLayout, boolean vertical, int size, HybridModeLambda hybridModeLambda) {
        Intrinsics.checkNotNullParameter(constraintLayout, "rootLayout");
        this.root = constraintLayout;
        this.vertical = vertical;
        this.size = size;
        this.stateProvider = hybridModeLambda;
        ImageView imageView = new ImageView(constraintLayout.getContext());
        imageView.setImageDrawable(ContextCompat.getDrawable(constraintLayout.getContext(), R.drawable.ic_control_point));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // 8 is `View.GONE`, so the hint takes no layout space until it is shown.
        imageView.setVisibility(8);
        imageView.setClickable(false);
        imageView.setFocusable(false);
        this.circleView = imageView;
        constraintLayout.addView(this.circleView);
        ImageView imageView2 = this.circleView;
        Intrinsics.checkNotNull(imageView2);
        // Reading the map makes sure its class is initialized before the calls below.
        // Keep the hint views above their siblings.
        ViewCompat.setElevation(imageView2, 1000.0f);
        ImageView imageView3 = this.circleView;
        Intrinsics.checkNotNull(imageView3);
        ViewCompat.setTranslationZ(imageView3, 1000.0f);
        ImageView imageView4 = new ImageView(constraintLayout.getContext());
        imageView4.setImageDrawable(ContextCompat.getDrawable(constraintLayout.getContext(), R.drawable.line4px_black_translucent216));
        // The line is 6×size wide and 2×size high. For example, size 40 gives 240×80 px.
        imageView4.setLayoutParams(new ViewGroup.LayoutParams(size * 6, size * 2));
        imageView4.setVisibility(8);
        imageView4.setClickable(false);
        imageView4.setFocusable(false);
        if (this.vertical) {
            // A -90° rotation turns the horizontal line drawable upright for vertical mode.
            imageView4.setRotation(-90.0f);
        }
        this.lineView = imageView4;
        constraintLayout.addView(this.lineView);
        ImageView imageView5 = this.lineView;
        Intrinsics.checkNotNull(imageView5);
        ViewCompat.setElevation(imageView5, 1000.0f);
        ImageView imageView6 = this.lineView;
        Intrinsics.checkNotNull(imageView6);
        ViewCompat.setTranslationZ(imageView6, 1000.0f);
    }

    /**
     * Scales from 1 to 0.9 and fades alpha from 0.7 to 0.6 over 200 ms, then animates back over
     * 240 ms. The `after()` link puts the restoring SCALE_X animator behind the first SCALE_X
     * animator.
     */
    public static final AnimatorSet createPressAnimation(ImageView imageView) {
        Property property = View.SCALE_X;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, (Property<ImageView, Float>) property, 1.0f, 0.9f);
        objectAnimator.setDuration(200L);
        Property property2 = View.SCALE_Y;
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView, (Property<ImageView, Float>) property2, 1.0f, 0.9f);
        objectAnimator2.setDuration(200L);
        Property property3 = View.ALPHA;
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imageView, (Property<ImageView, Float>) property3, 0.7f, 0.6f);
        objectAnimator3.setDuration(200L);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(imageView, (Property<ImageView, Float>) property, 0.9f, 1.0f);
        objectAnimator4.setDuration(240L);
        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(imageView, (Property<ImageView, Float>) property2, 0.9f, 1.0f);
        objectAnimator5.setDuration(240L);
        ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(imageView, (Property<ImageView, Float>) property3, 0.6f, 0.7f);
        objectAnimator6.setDuration(240L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3);
        animatorSet.playTogether(objectAnimator4, objectAnimator5, objectAnimator6);
        animatorSet.play(objectAnimator4).after(objectAnimator);
        return animatorSet;
    }

    /**
     * The view is removed first only when `root` is already its parent, so re-adding it does not
     * throw. A view that belongs to another parent would still make `addView` throw.
     */
    public final void attachToFront(View view) {
        if (view.getParent() == this.root) {
            this.root.removeView(view);
        }
        this.root.addView(view);
        view.bringToFront();
        ViewCompat.setElevation(view, 1000.0f);
        ViewCompat.setTranslationZ(view, 1000.0f);
        // Requests a redraw and a new layout so the new child order and Z values take effect.
        this.root.invalidate();
        this.root.requestLayout();
    }

    public final void reset() {
        AnimatorSet animatorSet = this.pressAnimator;
        if (animatorSet != null) {
            // `AnimatorSet.cancel()` also delivers `onAnimationEnd` to the set's listeners.
            animatorSet.cancel();
        }
        AnimatorSet animatorSet2 = this.releaseAnimator;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        AnimatorSet animatorSet3 = this.hintAnimator;
        if (animatorSet3 != null) {
            animatorSet3.cancel();
        }
        this.pressAnimator = null;
        this.releaseAnimator = null;
        this.hintAnimator = null;
        // Alpha goes back to 1, not to the 0.7 base of the press pulse, and the view is hidden
        // again.
        ImageView imageView = this.circleView;
        if (imageView != null) {
            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);
            imageView.setAlpha(1.0f);
            imageView.setVisibility(8);
        }
        ImageView imageView2 = this.lineView;
        if (imageView2 != null) {
            imageView2.setScaleX(1.0f);
            imageView2.setScaleY(1.0f);
            imageView2.setAlpha(1.0f);
            imageView2.setVisibility(8);
        }
    }
}
