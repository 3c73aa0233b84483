/*
 * Callbacks for the results of account actions on UserInfoActivity, with kind choosing the
 * handler. Kinds 0 to 6 receive a kotlin Result and unwrap it with ResultUnbox.value. They treat
 * any payload that is not a Failure as success and pass the payload to ResultUnbox.exceptionOrNull
 * to find an error; the success and error checks are two separate tests. Kinds 0 and 1 close the
 * info or serial dialog, kind 2 handles membership binding, kinds 3 and 4 send the user to
 * sign-in, kind 5 completes a pending email-code request, and kind 6 refreshes the view model
 * after a code is verified. The default kind takes a message string and re-enables the send-code
 * button. Every branch returns Unit.INSTANCE.
 */
package com.bravora.master;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavio.master.models.data.ErrorResponse;
import com.tortavio.master.models.data.Membership;
import com.tortavio.master.models.data.UserInfo;

import kotlin.jvm.functions.Function1;
import kotlin.Result.Failure;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.mapping.MainViewModel;
import androidx.appcompat.app.AlertDialog;

public final class UserInfoHandler extends Lambda implements Function1 {
    public final int kind;
    public final UserInfoActivity activity;

    public UserInfoHandler(UserInfoActivity userInfoActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = userInfoActivity;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // The Result must not be null. The unboxed payload is either the success value or
                // a Failure wrapper, which is why an instanceof test decides success.
                Result result = (Result) input;
                Intrinsics.checkNotNull(result);
                Object payload = ResultUnbox.value(result);
                boolean failed = payload instanceof Failure;
                UserInfoActivity userInfoActivity = this.activity;
                if (!failed) {
                    UserInfo userInfo = (UserInfo) payload;
                    Toast.makeText(userInfoActivity, R.string.action_success, 1).show();
                    // On success the info dialog is dismissed if it exists. On error its add
                    // button is enabled again so it can be pressed once more.
                    AlertDialog infoDialog = userInfoActivity.infoDialog;
                    if (infoDialog != null) {
                        infoDialog.dismiss();
                    }
                }
                Throwable error = ResultUnbox.exceptionOrNull(payload);
                if (error != null) {
                    // The exception message is passed as is here, even when null. Kind 1 instead
                    // falls back to the serial_error string.
                    Toast.makeText(userInfoActivity, error.getMessage(), 1).show();
                    AlertDialog infoDialog2 = userInfoActivity.infoDialog;
                    if (infoDialog2 != null) {
                        Button button = (Button) infoDialog2.findViewById(R.id.add);
                        if (button != null) {
                            button.setEnabled(true);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Result result2 = (Result) input;
                Intrinsics.checkNotNull(result2);
                Object payload2 = ResultUnbox.value(result2);
                boolean failed2 = payload2 instanceof Failure;
                UserInfoActivity userInfoActivity2 = this.activity;
                if (!failed2) {
                    UserInfo userInfo2 = (UserInfo) payload2;
                    Toast.makeText(userInfoActivity2, R.string.action_success, 1).show();
                    AlertDialog serialDialog = userInfoActivity2.serialDialog;
                    if (serialDialog != null) {
                        serialDialog.dismiss();
                    }
                }
                Throwable error2 = ResultUnbox.exceptionOrNull(payload2);
                if (error2 != null) {
                    String message = error2.getMessage();
                    if (message == null) {
                        message = userInfoActivity2.getString(R.string.serial_error);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    Toast.makeText(userInfoActivity2, message, 1).show();
                    AlertDialog serialDialog2 = userInfoActivity2.serialDialog;
                    if (serialDialog2 != null) {
                        Button button2 = (Button) serialDialog2.findViewById(R.id.add);
                        if (button2 != null) {
                            button2.setEnabled(true);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Result result3 = (Result) input;
                Intrinsics.checkNotNull(result3);
                Object payload3 = ResultUnbox.value(result3);
                boolean failed3 = payload3 instanceof Failure;
                UserInfoActivity userInfoActivity3 = this.activity;
                if (!failed3) {
                    Membership membership = (Membership) payload3;
                    Toast.makeText(userInfoActivity3, userInfoActivity3.getString(R.string.bind_success), 1).show();
                    // snDialogInput and snDialog are late-set fields: reading either one before it
                    // has been assigned throws an uninitialized-property exception. On success the
                    // input is cleared and the dialog is hidden rather than dismissed.
                    TextView textView = userInfoActivity3.snDialogInput;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snDialogInput");
                        throw null;
                    }
                    textView.setText("");
                    Dialog dialog = userInfoActivity3.snDialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snDialog");
                        throw null;
                    }
                    if (dialog.isShowing()) {
                        Dialog dialog2 = userInfoActivity3.snDialog;
                        if (dialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("snDialog");
                            throw null;
                        }
                        dialog2.hide();
                    }
                }
                // A binding error only shows a toast; neither the dialog nor the input is touched.
                Throwable error3 = ResultUnbox.exceptionOrNull(payload3);
                if (error3 != null) {
                    Toast.makeText(userInfoActivity3, error3.getMessage(), 1).show();
                }
                return Unit.INSTANCE;
            case 3:
                Result result4 = (Result) input;
                Intrinsics.checkNotNull(result4);
                Object payload4 = ResultUnbox.value(result4);
                boolean failed4 = payload4 instanceof Failure;
                UserInfoActivity userInfoActivity4 = this.activity;
                if (!failed4) {
                    ((Boolean) payload4).getClass();
                    userInfoActivity4.startActivity(new Intent(userInfoActivity4, (Class<?>) SignInActivity.class));
                    userInfoActivity4.finish();
                }
                Throwable error4 = ResultUnbox.exceptionOrNull(payload4);
                if (error4 != null) {
                    String message2 = error4.getMessage();
                    if (message2 == null) {
                        // A null message falls back to the unknown delete-account error text.
                        message2 = userInfoActivity4.getString(R.string.termux_error_delete_account_unknown);
                        Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                    }
                    Toast.makeText(userInfoActivity4, message2, 1).show();
                }
                return Unit.INSTANCE;
            case 4:
                Result result5 = (Result) input;
                Intrinsics.checkNotNull(result5);
                Object payload5 = ResultUnbox.value(result5);
                boolean failed5 = payload5 instanceof Failure;
                UserInfoActivity userInfoActivity5 = this.activity;
                if (!failed5) {
                    ((Boolean) payload5).getClass();
                    userInfoActivity5.startActivity(new Intent(userInfoActivity5, (Class<?>) SignInActivity.class));
                    userInfoActivity5.finish();
                }
                Throwable error5 = ResultUnbox.exceptionOrNull(payload5);
                if (error5 != null) {
                    String message3 = error5.getMessage();
                    if (message3 == null) {
                        message3 = userInfoActivity5.getString(R.string.error_unknown);
                        Intrinsics.checkNotNullExpressionValue(message3, "getString(...)");
                    }
                    Toast.makeText(userInfoActivity5, message3, 1).show();
                }
                return Unit.INSTANCE;
            case 5:
                Result result6 = (Result) input;
                UserInfoActivity userInfoActivity6 = this.activity;
                // Acts only when a pending request exists. It calls onSuccess, or calls onFailure
                // with the message, which may be null. It then clears dialogHelper, so a later
                // result finds nothing and does nothing.
                PendingEmailCodeRequest pendingEmailCodeRequest = userInfoActivity6.dialogHelper;
                if (pendingEmailCodeRequest != null) {
                    Intrinsics.checkNotNull(result6);
                    Object payload6 = ResultUnbox.value(result6);
                    if (!(payload6 instanceof Failure)) {
                        ErrorResponse errorResponse = (ErrorResponse) payload6;
                        pendingEmailCodeRequest.onSuccess.invoke();
                    }
                    Throwable error6 = ResultUnbox.exceptionOrNull(payload6);
                    if (error6 != null) {
                        String message4 = error6.getMessage();
                        pendingEmailCodeRequest.onFailure.invoke(message4);
                    }
                    userInfoActivity6.dialogHelper = null;
                }
                return Unit.INSTANCE;
            case 6:
                Result result7 = (Result) input;
                Intrinsics.checkNotNull(result7);
                Object payload7 = ResultUnbox.value(result7);
                boolean failed7 = payload7 instanceof Failure;
                final UserInfoActivity userInfoActivity7 = this.activity;
                if (!failed7) {
                    ErrorResponse errorResponse2 = (ErrorResponse) payload7;
                    // On success a toast is shown and the main view model refreshes its data.
                    // apiViewModel must have been assigned by then.
                    String string = userInfoActivity7.getString(R.string.verify_code_success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    userInfoActivity7.showToast(string);
                    MainViewModel mainViewModel = userInfoActivity7.apiViewModel;
                    if (mainViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                        throw null;
                    }
                    mainViewModel.refresh(userInfoActivity7);
                }
                Throwable error7 = ResultUnbox.exceptionOrNull(payload7);
                if (error7 != null) {
                    String message5 = error7.getMessage();
                    if (message5 == null) {
                        message5 = userInfoActivity7.getString(R.string.verify_code_success_2);
                        Intrinsics.checkNotNullExpressionValue(message5, "getString(...)");
                    }
                    userInfoActivity7.showToast(message5);
                }
                return Unit.INSTANCE;
            default:
                // The input is a message string, and null falls back to a string resource.
                // sendCodeButton is always enabled again, and reading it before it is set throws.
                String str = (String) input;
                UserInfoActivity userInfoActivity8 = this.activity;
                if (str == null) {
                    str = userInfoActivity8.getString(R.string.verify_code_success_4);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                }
                userInfoActivity8.showToast(str);
                View view = userInfoActivity8.sendCodeButton;
                if (view != null) {
                    view.setEnabled(true);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
                throw null;
        }
    }
}
