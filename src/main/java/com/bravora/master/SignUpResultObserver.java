/*
 * Receives kotlin Result values from LiveData on the sign-up screen. Modes 0 and 1 behave the
 * same: they enable the sign-up button again and pass the unboxed result to the activity's
 * onResult. Any other mode only shows toasts: a fixed message for a non-failure and the error's
 * own message for a failure.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import kotlin.Result;

public final class SignUpResultObserver implements Observer {
    public final int mode;
    public final SignUpActivity activity;

    public SignUpResultObserver(SignUpActivity signUpActivity, int i) {
        this.mode = i;
        this.activity = signUpActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SignUpActivity activity = this.activity;
        int mode = this.mode;
        // Every mode casts the incoming value to Result, so a value of another type throws
        // ClassCastException before any branch runs.
        Result result = (Result) value;
        switch (mode) {
            case 0:
                int i = SignUpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View view = activity.signUpButton;
                if (view != null) {
                    // The button is enabled again before onResult runs, whatever the result is.
                    view.setEnabled(true);
                    Intrinsics.checkNotNull(result);
                    activity.onResult(ResultUnbox.value(result));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
                throw null;
            case 1:
                int j = SignUpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View buttonView = activity.signUpButton;
                if (buttonView != null) {
                    buttonView.setEnabled(true);
                    Intrinsics.checkNotNull(result);
                    activity.onResult(ResultUnbox.value(result));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("signUpButton");
                throw null;
            default:
                int k = SignUpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNull(result);
                Object resultValue = ResultUnbox.value(result);
                // Any value that is not a Result.Failure gets this short toast.
                if (!(resultValue instanceof Result.Failure)) {
                    Toast.makeText(activity, 2131886364, 0).show();
                }
                // When a throwable comes back, its message is shown, or a fallback string resource
                // when that message is null. When no throwable comes back, only the earlier toast
                // appears.
                Throwable error = ResultUnbox.exceptionOrNull(resultValue);
                if (error != null) {
                    String message = error.getMessage();
                    if (message == null) {
                        message = activity.getString(2131886395);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    Toast.makeText(activity, message, 0).show();
                    return;
                }
                return;
        }
    }
}
