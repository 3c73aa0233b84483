/*
 * No-argument callbacks for the hybrid-mode test. Kind 0 reports the current step, and kind 1
 * records step 1 as passed and moves on. Other kinds record step 2 as passed and hand off to a
 * HybridModeRunnable after a short delay.
 */
package com.bravora.master;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HybridModeLambda extends Lambda implements Function0 {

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
                // Cancelling the running step timer keeps its finish handler from acting on a step
                // that is already settled.
                CountDownTimer timer = activity.stepTimer;
                if (timer != null) {
                    timer.cancel();
                }

                activity.advanceStep();
                return Unit.INSTANCE;
            }

            default: {
                HybridModeTestActivity activity = this.activity;
                activity.passedSteps.add(2);
                activity.testMode++;
                CountDownTimer timer = activity.stepTimer;
                if (timer != null) {
                    timer.cancel();
                }

                // HybridModeRunnable kind 7 runs on the main thread 500 ms later, instead of the
                // step advancing at once.
                new Handler(Looper.getMainLooper()).postDelayed(new HybridModeRunnable(activity, 7), 500L);
                return Unit.INSTANCE;
            }
        }
    }
}
