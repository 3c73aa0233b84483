/*
 * Animator listener serving two owners, with mode fixed by the constructor used: mode 1 for a
 * ToggleView, mode 0 for a J1_2 target. In mode 1 a cancel sets skipEnd, so the end callback
 * Android delivers after a cancel is ignored once. A normal end settles the toggle's state from
 * the animator's final value.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.internal.measurement.J1_2;

import app.widget.ToggleView;

public final class SwitchableAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object owner;
    public boolean skipEnd;

    public SwitchableAnimatorListener(ToggleView toggleView) {
        super();
        this.mode = 1;
        this.owner = toggleView;
        this.skipEnd = false;
    }

    public SwitchableAnimatorListener(AnimatedFabController controller, boolean skipEnd, J1_2 target) {
        super();
        this.mode = 0;
        this.skipEnd = skipEnd;
        this.owner = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if(this.mode != 1) {
            super.onAnimationCancel(animator);
        }
        else {
            // Consumed and reset by the next onAnimationEnd, so a cancelled run leaves the
            // toggle's state unchanged.
            this.skipEnd = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch(this.mode) {
            case 0: {
                throw null;
            }
            default: {
                if(this.skipEnd) {
                    this.skipEnd = false;
                }
                else {
                    ToggleView toggleView = (ToggleView) this.owner;
                    // An end value of exactly 0f gives state 0 through applyState(0); any other
                    // value, for example 1f, gives state 2 and a redraw.
                    if(((Float) toggleView.animator.getAnimatedValue()).floatValue() == 0f) {
                        toggleView.state = 0;
                        toggleView.applyState(0);
                    }
                    else {
                        toggleView.state = 2;
                        toggleView.view.invalidate();
                    }
                }

                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if(this.mode != 0) {
            super.onAnimationStart(animator);
        }
        else {
            throw null;
        }
    }
}
