/*
 * A static forwarder that hands back TouchHintView's AnimatorSet as it is, adding no state or
 * timing.
 */
package slider;

import android.animation.AnimatorSet;
import android.widget.ImageView;

import ui.slider.TouchHintView;

/** The tap guide's press animation under the name the hybrid-mode test builds it by. */
public final class SlideGuideController {
    private SlideGuideController() {
    }

    public static AnimatorSet createPressAnimation(ImageView imageView) {
        return TouchHintView.createPressAnimation(imageView);
    }
}
