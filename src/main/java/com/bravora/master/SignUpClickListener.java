/*
 * Handles two buttons on the sign-up screen: mode 0 goes back through the activity's back-press
 * dispatcher, and every other mode sends a registration code to the entered email address. Sending
 * checks the address, asks the MainViewModel to send the email, disables the send button and
 * restarts the activity's countdown timer.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.mapping.MainViewModel;

public final class SignUpClickListener implements View.OnClickListener {
    public final int mode;
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity signUpActivity, int i) {
        this.mode = i;
        this.activity = signUpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SignUpActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SignUpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the activity does.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                int j = SignUpActivity.DEFAULT_VALUE;
                AppCompatEditText appCompatEditText = activity.emailInput;
                if (appCompatEditText != null) {
                    String email = String.valueOf(appCompatEditText.getText());
                    // An empty field, or text that fails Patterns.EMAIL_ADDRESS, shows a short
                    // toast and returns before anything is sent or disabled.
                    if (email.length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        Toast.makeText(activity, 2131886490, 0).show();
                        return;
                    }
                    MainViewModel mainViewModel = activity.viewModel;
                    if (mainViewModel != null) {
                        mainViewModel.sendFeedbackEmail(activity, email, "register");
                        View sendButton = activity.sendCodeButton;
                        if (sendButton != null) {
                            sendButton.setEnabled(false);
                            // The old timer is cancelled before a new one replaces it in the
                            // activity, so the previous countdown stops before the new one starts.
                            CountDownTimer countDownTimer = activity.countDownTimer;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            activity.countDownTimer = new SendCodeCountdownTimer(activity, 1).start();
                            return;
                        }
                        // Each missing late-set property throws at the point it is needed; a
                        // missing sendCodeButton throws after the email request has already been
                        // made.
                        Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("emailInput");
                throw null;
        }
    }
}
