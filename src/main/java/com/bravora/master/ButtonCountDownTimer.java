/*
 * Counts a button down once per second, writing its label plus the whole seconds left, then
 * re-enables it with the plain label at the end; mode picks the label (clear, approve or refresh)
 * and which activity type supplies the string.
 */
package com.bravora.master;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

public final class ButtonCountDownTimer extends CountDownTimer {
    public final BaseActivity activity;
    public final Button button;
    /**
     * Modes 0 and 1 cast the activity to ResolutionSettingsActivity and any other value casts it
     * to SettingsActivity, so the activity passed in must match the mode.
     */
    public final int mode;

    @Override
    public final void onFinish() {
        Button button;
        // Only mode 0 tolerates a null button; modes 1 and above call it directly.
        switch (this.mode) {
            case 0:
                Button button2 = this.button;
                if (button2 != null) {
                    button2.setEnabled(true);
                }
                if (button2 != null) {
                    button2.setText(((ResolutionSettingsActivity) this.activity).getString(R.string.clear));
                    break;
                }
                break;
            case 1:
                Button button3 = this.button;
                button3.setEnabled(true);
                button3.setText(((ResolutionSettingsActivity) this.activity).getString(R.string.approve));
                break;
            default:
                button = this.button;
                button.setEnabled(true);
                button.setText(((SettingsActivity) this.activity).getString(R.string.refresh));
                break;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.mode) {
            case 0:
                TextView textView = this.button;
                if (textView != null) {
                    // Integer division drops the fraction, e.g. j = 4300 shows "(4)".
                    textView.setText(((ResolutionSettingsActivity) this.activity).getString(R.string.clear) + " (" + (j / 1000) + ")");
                    break;
                }
                break;
            case 1:
                this.button.setText(((ResolutionSettingsActivity) this.activity).getString(R.string.approve) + " (" + (j / 1000) + ")");
                break;
            default:
                this.button.setText(((SettingsActivity) this.activity).getString(R.string.refresh) + " (" + (j / 1000) + ")");
                break;
        }
    }

    public ButtonCountDownTimer(Button button, ResolutionSettingsActivity resolutionSettingsActivity) {
        // Mode 0 runs six seconds with one-second ticks.
        super(6000L, 1000L);
        this.mode = 0;
        this.button = button;
        this.activity = resolutionSettingsActivity;
    }

    public ButtonCountDownTimer(Button button, BaseActivity baseActivity, int i) {
        // Other modes run ten seconds with one-second ticks.
        super(10000L, 1000L);
        this.mode = i;
        this.button = button;
        this.activity = baseActivity;
    }
}
