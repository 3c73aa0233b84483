/*
 * Main-thread steps for the hybrid-mode test, chosen by action. Action 0 plays a guide animation
 * that moves a circle image across the number buttons in the order given by stepOrder. At each
 * step the circle fades out, reappears at the next button, plays a press animation and pauses.
 * Actions 3 and 4 together pulse stepHintText, and the rest forward to advanceStep,
 * showResultDialog, endTest(true) or finish.
 */
package com.bravora.master;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.AnimatorEndListener;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import slider.SlideGuideController;
import ui.slider.ViewResetListener;
import kotlin.jvm.internal.Intrinsics;

public final class HybridModeRunnable implements Runnable {
    public final int action;
    public final HybridModeTestActivity activity;

    public HybridModeRunnable(HybridModeTestActivity hybridModeTestActivity, int i) {
        this.action = i;
        this.activity = hybridModeTestActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HybridModeTestActivity hybridModeTestActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                // Nothing is animated while the slider controller is unset.
                final ui.slider.TouchHintView slideGuideController = hybridModeTestActivity.sliderController;
                if (slideGuideController != null) {
                    final List list = hybridModeTestActivity.numberButtons;
                    Intrinsics.checkNotNullParameter(list, "cornerButtons");
                    final List list2 = hybridModeTestActivity.stepOrder;
                    Intrinsics.checkNotNullParameter(list2, "expectedOrder");
                    // reset runs before the checks below, so it takes effect even when the
                    // animation is then skipped for too few buttons.
                    slideGuideController.reset();
                    final ImageView imageView = slideGuideController.circleView;
                    if (imageView != null) {
                        // At least five number buttons are needed. Each stepOrder value is used as
                        // an index into numberButtons, and stepOrder must hold at least one entry
                        // because the first point is read with get(0).
                        if (list.size() < 5) {
                            return;
                        }
                        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = slideGuideController.size;
                        layoutParams.width = slideGuideController.size;
                        imageView.setLayoutParams(layoutParams);
                        imageView.requestLayout();
                        imageView.setAlpha(0.7f);
                        imageView.setVisibility(0);
                        Iterable iterable = (Iterable) list2;
                        final ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            Button button = (Button) list.get(((Number) it.next()).intValue());
                            float x = button.getX();
                            Integer valueOf = Integer.valueOf(button.getWidth());
                            // A width or height of 0 or less, as on a view not yet laid out, is
                            // replaced by the circle's size so the center math still gives a
                            // usable point.
                            if (valueOf.intValue() <= 0) {
                                valueOf = null;
                            }
                            // left and top put the circle's center on the button's center; for
                            // example, x 100, width 120 and size 60 give 60 + 100 - 30 = 130.
                            float left = ((valueOf != null ? valueOf.intValue() : slideGuideController.size) / 2.0f) + x - (slideGuideController.size / 2.0f);
                            float y = button.getY();
                            Integer height = Integer.valueOf(button.getHeight());
                            if (height.intValue() <= 0) {
                                height = null;
                            }
                            float top = ((height != null ? height.intValue() : slideGuideController.size) / 2.0f) + y - (slideGuideController.size / 2.0f);
                            // The stored point is shifted right by a sixth of the width and down
                            // by half the height. With width 120 and height 80, a left of 130
                            // becomes 150, and a top of 210 (y 200) becomes 250.
                            arrayList.add(new Pair(Float.valueOf((button.getWidth() / 6.0f) + left), Float.valueOf((button.getHeight() / 2.0f) + top)));
                        }
                        // The circle starts at the first point without any movement animation.
                        imageView.setX(((Number) ((Pair) arrayList.get(0)).getFirst()).floatValue());
                        imageView.setY(((Number) ((Pair) arrayList.get(0)).getSecond()).floatValue());
                        slideGuideController.attachToFront(imageView);
                        ArrayList<Animator> arrayList2 = new ArrayList<>();
                        arrayList2.add(SlideGuideController.createPressAnimation(imageView));
                        // Each further point adds four animators, played in order: a 200 ms fade
                        // to 0 with a ViewResetListener given that point's coordinates, a 200 ms
                        // fade back to 0.7, a press animation, and a 400 ms hold at 0.7. With n
                        // points the list holds 1 + 4(n - 1) animators.
                        for (int i2 = 1; i2 < arrayList.size(); i2++) {
                            Pair floatPair = (Pair) arrayList.get(i2);
                            float floatValue = ((Number) floatPair.getFirst()).floatValue();
                            float floatValue2 = ((Number) floatPair.getSecond()).floatValue();
                            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.7f, 0.0f);
                            ofFloat.setDuration(200L);
                            ofFloat.addListener(new ViewResetListener(imageView, floatValue, floatValue2, slideGuideController));
                            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.0f, 0.7f);
                            ofFloat2.setDuration(200L);
                            AnimatorSet createPressAnimation = SlideGuideController.createPressAnimation(imageView);
                            ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.7f, 0.7f);
                            ofFloat3.setDuration(400L);
                            arrayList2.add(ofFloat);
                            arrayList2.add(ofFloat2);
                            arrayList2.add(createPressAnimation);
                            arrayList2.add(ofFloat3);
                        }
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playSequentially(arrayList2);
                        animatorSet.addListener(new AnimatorEndListener(slideGuideController, arrayList, imageView, animatorSet));
                        // Kept on the controller as pressAnimator so the running set can be
                        // reached through it.
                        slideGuideController.pressAnimator = animatorSet;
                        animatorSet.start();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int i3 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                hybridModeTestActivity.advanceStep();
                return;
            case 2:
                int i4 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                hybridModeTestActivity.finish();
                return;
            case 3:
                int i5 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                View view = hybridModeTestActivity.stepHintText;
                if (view != null) {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).start();
                    return;
                } else {
                    // An unset stepHintText makes this throw rather than skip the animation.
                    Intrinsics.throwUninitializedPropertyAccessException("stepHintText");
                    throw null;
                }
            case 4:
                int i6 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                View view2 = hybridModeTestActivity.stepHintText;
                if (view2 != null) {
                    // Scales up to 1.05 over 300 ms, then action 3 scales back to 1.0 over another
                    // 300 ms, giving a 600 ms pulse.
                    view2.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300L).withEndAction(new HybridModeRunnable(hybridModeTestActivity, 3)).start();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stepHintText");
                    throw null;
                }
            case 5:
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                int i7 = HybridModeTestActivity.testId;
                hybridModeTestActivity.showResultDialog();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                hybridModeTestActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                int i8 = HybridModeTestActivity.testId;
                // Any action outside 0 to 6 ends the test with true.
                hybridModeTestActivity.endTest(true);
                return;
        }
    }
}
