/*
 * Observes Result values for SignInActivity. Kinds 0 and 2 pass the unwrapped value straight to
 * handleSignInResult. Kind 1 reports the outcome of sending an email code, and other kinds report
 * a password reset. Each of these shows a success toast, or a failure toast that falls back to a
 * screen string when the error has no message. Every kind rejects a null Result with checkNotNull
 * before using it.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tortavio.master.models.data.ErrorResponse;
import kotlin.Result;
import androidx.appcompat.app.AppCompatDialog;

public final class SignInResultObserver implements Observer {

    public final int kind;
    public final SignInActivity activity;

    public SignInResultObserver(SignInActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p1) {
        // The cast happens before the switch, so a value that is not a Result fails for every
        // kind.
        Result result = (Result) p1;
        SignInActivity signInActivity = this.activity;

        switch (this.kind) {
            case 0: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(signInActivity, "this$0");
                Intrinsics.checkNotNull(result);
                signInActivity.handleSignInResult(ResultUnbox.value(result));
                return;
            }
            case 1: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                Intrinsics.checkNotNull(result);
                Object value = ResultUnbox.value(result);
                // Any value that is not a Result.Failure is cast to ErrorResponse, so other types throw
                // here. This path shows that the code was sent.
                if (!(value instanceof Result.Failure)) {
                    ErrorResponse response = (ErrorResponse) value;
                    Toast.makeText(signInActivity, R.string.email_code_sent, Toast.LENGTH_SHORT).show();
                }

                // This error check is separate from the success check above; the error's own
                // message is used when it has one.
                Throwable error = ResultUnbox.exceptionOrNull(value);
                if (error != null) {
                    String message = error.getMessage();
                    // An error with no message falls back to forgot_password_failed.
                    if (message == null) {
                        message = signInActivity.getString(R.string.forgot_password_failed);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    Toast.makeText(signInActivity, message, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 2: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(signInActivity, "this$0");
                Intrinsics.checkNotNull(result);
                signInActivity.handleSignInResult(ResultUnbox.value(result));
                return;
            }

            // Same pattern as kind 1, but with long toasts, and success also closes the reset
            // dialog.
            default: {
                int initialFlag = SignInActivity.INITIAL_FLAG;
                Intrinsics.checkNotNull(result);
                Object value = ResultUnbox.value(result);
                // A value that is not a Result.Failure shows the success toast and closes the reset
                // dialog. If the dialog was never built, the method returns before the error
                // check.
                if (!(value instanceof Result.Failure)) {
                    ErrorResponse response = (ErrorResponse) value;
                    Toast.makeText(signInActivity, R.string.password_reset_successful, Toast.LENGTH_LONG).show();
                    AppCompatDialog dialog = signInActivity.resetPasswordDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordDialog");
                        return;
                    }
                }

                Throwable error = ResultUnbox.exceptionOrNull(value);
                if (error != null) {
                    String message = error.getMessage();
                    if (message == null) {
                        // Fallback text for an error with no message.
                        message = signInActivity.getString(R.string.password_reset_failed);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    Toast.makeText(signInActivity, message, Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }
}
