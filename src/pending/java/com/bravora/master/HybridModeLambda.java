package com.bravora.master;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

/**
 * Kind 0 reports the current step. Kind 1 records step 1 as passed, and other kinds record step 2.
 */
public final class HybridModeLambda extends N3.j_2 implements M3.a_2 {

    public final int kind;
    public final HybridModeTestActivity activity;

    public HybridModeLambda(HybridModeTestActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {

        switch (this.kind) {
            case 0: {
                return this.activity.currentStep;
            }

            case 1: {
                HybridModeTestActivity activity = this.activity;
                activity.passedSteps.add(1);
                activity.testMode++;
                // The step timer is cancelled first so its own onFinish does not advance the step
                // a second time.
                CountDownTimer timer = activity.stepTimer;
                if (timer != null) {
                    timer.cancel();
                }

                activity.advanceStep();
                return z3.k_2.a;
            }

            default: {
                HybridModeTestActivity activity = this.activity;
                activity.passedSteps.add(2);
                activity.testMode++;
                CountDownTimer timer = activity.stepTimer;
                if (timer != null) {
                    timer.cancel();
                }

                // Unlike kind 1, the next step runs after a 500 ms delay on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new StepRunnable(activity, 7), 500L);
                return z3.k_2.a;
            }
        }
    }
}
