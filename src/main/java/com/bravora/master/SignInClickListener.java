/*
 * Click actions for SignInActivity, chosen by kind. Kind 0 goes back through the back-press
 * dispatcher, and kind 1 switches to sign-up. Kind 2 builds and shows the reset-password dialog.
 * Other kinds check the typed email, request a code, and disable the send button while a
 * SendCodeCountdownTimer runs. The dialog and timer are stored in the activity, where
 * SignInResultObserver and later clicks use them.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import app.mapping.ui.ClickDispatcher;
import app.mapping.MainViewModel;
import androidx.appcompat.app.AlertDialog;

public final class SignInClickListener implements View.OnClickListener {

    public final int kind;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SignInActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher lets any registered OnBackPressedCallback handle
                // the press before the default finish.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 1: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SignUpActivity.class));
                // Finishing keeps the sign-in screen off the back stack once sign-up opens.
                activity.finish();
                return;
            }
            case 2: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                View view1 = activity.getLayoutInflater().inflate(R.layout.dialog_reset_password, null);
                TextInputEditText emailText = (TextInputEditText) view1.findViewById(R.id.emailInput);
                Button resetButton = (Button) view1.findViewById(R.id.resetPasswordBtn);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(view1);
                builder.setTitle(R.string.forgot_password);
                // Each click builds a new dialog and replaces the field. The reset-result observer
                // dismisses whatever this field holds at that time.
                activity.resetPasswordDialog = builder.create();
                // ClickDispatcher kind 8 is given the email field, the activity and the button it
                // is attached to.
                resetButton.setOnClickListener(new ClickDispatcher(emailText, activity, resetButton, 8));

                Dialog dialog = activity.resetPasswordDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resetPasswordDialog");
                    return;

                }

            }
            default: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                AppCompatEditText emailInput = activity.emailInput;
                if (emailInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emailInput");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text "null", which fails the
                // pattern below and gets the invalid-email toast.
                String s = String.valueOf(emailInput.getText());
                boolean ok = false;
                if (s.length() > 0) {
                    ok = Patterns.EMAIL_ADDRESS.matcher(s).matches();
                }
                if (ok) {
                    MainViewModel viewModel = activity.viewModel;
                    if (viewModel != null) {
                        viewModel.sendFeedbackEmail(activity, s, "login");
                        View sendCodeButton = activity.sendCodeButton;
                        if (sendCodeButton != null) {
                            sendCodeButton.setEnabled(false);
                            // Cancelling the previous timer before starting the new one leaves a
                            // single countdown controlling the button.
                            CountDownTimer previousTimer = activity.countDownTimer;
                            if (previousTimer != null) {
                                previousTimer.cancel();
                            }

                            CountDownTimer countDownTimer = new SendCodeCountdownTimer(activity, 0).start();
                            activity.countDownTimer = countDownTimer;

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }

                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, R.string.error_invalid_email, 0).show();
                }
                return;
            }
        }
    }
}
