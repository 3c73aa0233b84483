/*
 * Abstract base for animating a FloatingActionButton. It holds the client button, elevation values
 * for rest, hover and pressed states, the running animator, show and hide motion specs, image
 * scale, rotation, size and listener lists. Subclasses supply every behaviour through ten abstract
 * methods. Instance fields start at Java defaults (false, 0, null), since nothing here assigns
 * them.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Matrix;

import android.animation.TimeInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.MotionSpec;

import java.util.ArrayList;

public abstract class AnimatedFabController {
    /**
     * Assigned once in the static block below and fixed for the class's lifetime.
     */
    public static final int ATTR_FIRST;
    public static final int ATTR_SECOND;
    public static final int ATTR_THIRD;
    public static final int ATTR_FOURTH;
    public FloatingActionButton client;
    public boolean enabled;
    public float elevation;
    public float hoverElevation;
    public float pressedElevation;
    public Animator currentAnimator;
    public MotionSpec showSpec;
    public MotionSpec hideSpec;
    public float imageScale;
    public float rotation;
    public int fabWidth;
    public int fabHeight;
    /**
     * Raw ArrayLists: element types are not declared, so anything read from them must be cast.
     */
    public ArrayList showListeners;
    public ArrayList hideListeners;
    public ArrayList animationListeners;
    public PreDrawListener preDrawListener;

    static {
        TimeInterpolator curve = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
        // Theme attribute resource ids
        ATTR_FIRST = 2130969410;
        ATTR_SECOND = 2130969426;
        ATTR_THIRD = 2130969413;
        ATTR_FOURTH = 2130969424;
    }

    public abstract void updateMatrix(float scale, Matrix matrix);

    /**
     * The show and hide builders each return an AnimatorSet made by the subclass; the hide variant
     * also takes duration and easing as int values.
     */
    public abstract AnimatorSet createShowAnimator(MotionSpec spec, float opacity, float scale, float iconScale);

    public abstract AnimatorSet createHideAnimator(float opacity, float scale, float iconScale, int duration, int easing);

    public abstract float getCurrentRotation();

    public abstract void show();

    public abstract void hide();

    public abstract void setDrawableState(int[] state);

    public abstract void updateTranslation(float x, float y, float z);

    public abstract void resetState();

    public abstract void refreshState();
}
