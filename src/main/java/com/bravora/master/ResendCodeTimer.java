/*
 * Counts down 60 seconds before a verification code can be requested again. Each second it shows
 * the remaining seconds. When it ends it restores the get-code label, re-enables the button and
 * runs the UserInfoActions callback.
 */
package com.bravora.master;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ResendCodeTimer extends CountDownTimer {
    public final TextView textView;
    public final UserInfoActivity activity;
    public final Button button;
    public final UserInfoActions actions;

    public ResendCodeTimer(TextView textView, UserInfoActivity activity, Button button, UserInfoActions actions) {
        // Total of 60000 ms with a tick every 1000 ms.
        super(60000L, 1000L);
        this.textView = textView;
        this.activity = activity;
        this.button = button;
        this.actions = actions;
    }

    @Override
    public final void onFinish() { // Called when the timer expires
        String text = activity.getString(R.string.label_get_code);
        textView.setText(text);
        button.setEnabled(true);
        actions.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) { // Called every second
        // Integer division floors the seconds, e.g. 58400 ms shows 58.
        Object[] formatArgs = new Object[]{millisUntilFinished / 1000};
        String text = activity.getString(R.string.verification_code_message, formatArgs);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }
}
