/*
 * Countdown timer for the hybrid-mode test that ticks once a second. Kind 0 shows the remaining
 * seconds in the activity's countdown text and advances the test step when time runs out. Other
 * kinds stay silent while counting, and at the end they schedule a BackgroundSettingsTask and show
 * the result dialog.
 */
package com.bravora.master;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.overlay.BackgroundSettingsTask;
import kotlin.jvm.internal.Intrinsics;

public final class HybridCountdownTimer extends CountDownTimer {

    public final int kind;
    public final HybridModeTestActivity activity;

    public HybridCountdownTimer(HybridModeTestActivity activity, long MilliInFuture, int kind) {
        // The tick interval is fixed at 1000 ms; the total length comes from the caller.
        super(MilliInFuture, 1000L);
        this.kind = kind;
        this.activity = activity;
    }

    private final void onInitialTick(long millisUntilFinished) {

    }

    public void onFinish() {
        switch (this.kind) {
            case 0: {
                int defaultStep = HybridModeTestActivity.DEFAULT_STEP;
                this.activity.advanceStep();
                return;
            }

            default: {
                int defaultStep = HybridModeTestActivity.DEFAULT_STEP;
                HybridModeTestActivity activity = this.activity;
                // The task is posted to run 100 ms later on the main looper, so the result dialog
                // below is shown before it runs.
                new Handler(Looper.getMainLooper()).postDelayed(new BackgroundSettingsTask(4), 100L);
                activity.showResultDialog();
                return;
            }
        }
    }

    public void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0: {
                // Integer division rounds down: 4999 ms left shows 4, and a tick under 1000 ms
                // shows 0.
                long sec = millisUntilFinished / 1000L;
                HybridModeTestActivity activity = this.activity;
                String format;
                // Step 2 uses the switch message and every other step uses the normal instruction;
                // both are formatted with the seconds.
                if (activity.currentStep == 2) {
                    format = activity.getString(R.string.hybrid_ime_testing_switch_msg, sec);
                } else {
                    format = activity.getString(R.string.hybrid_ime_instruction_3_normal, sec);
                }

                Intrinsics.checkNotNull(format);
                TextView textView = activity.countdownText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countdownText");
                } else {
                    textView.setText(format);
                }
                return;
            }

            default: {
                return;
            }
        }
    }
}
