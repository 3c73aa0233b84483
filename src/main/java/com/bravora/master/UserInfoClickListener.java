/*
 * Dispatches clicks on the user info screen through an action code fixed at construction. Code 0
 * opens a change or set password dialog, and 8 and the default dismiss those dialogs; 6 shows the
 * serial number dialog and wires its buttons to 1, which checks the entered number, and 2, which
 * opens a link; 9 builds the bind email dialog and wires its send button to 3; 4 shows a confirm
 * dialog, 5 opens support and 7 launches a job clearing client info. Because several codes create
 * listeners of this class for other codes, renumbering one branch means updating those
 * constructors too. State lives on the activity: dialogs, views, the view model and the pending
 * email request.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.User;

import java.util.concurrent.ExecutorService;

import app.mapping.ClearClientInfoJob;
import app.mapping.HandleMembershipSuspend;
import app.mapping.MainViewModel;
import app.overlay.MultiActionClickListener;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import app.mapping.ui.ClickDispatchListener;
import app.mapping.ui.MultiClickListener;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UserInfoClickListener implements View.OnClickListener {
    /**
     * Chooses the branch; 10 has no case of its own and reaches the default, which is how code 0
     * wires the set-password cancel button.
     */
    public final int action;
    /**
     * Holds all state the branches read and write, and is the context for dialogs, messages and
     * links.
     */
    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UserInfoActivity userInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = UserInfoActivity.DEFAULT_VALUE;
                UserInfoActivity userInfoActivity2 = userInfoActivity;
                User user = userInfoActivity2.user;
                Boolean hasPassword;
                boolean booleanValue;
                // A missing user or a null hasPassword counts as having a password, so the change
                // dialog with the current-password field is the fallback.
                if (user != null && (hasPassword = user.getHasPassword()) != null) {
                    booleanValue = hasPassword;
                } else {
                    booleanValue = true;
                }
                if (booleanValue) {
                    View inflate = userInfoActivity2.getLayoutInflater().inflate(R.layout.dialog_change_password, null);
                    TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.current_password);
                    TextInputEditText textInputEditText2 = (TextInputEditText) inflate.findViewById(R.id.new_password);
                    TextInputEditText textInputEditText3 = (TextInputEditText) inflate.findViewById(R.id.confirm_password);
                    Button button = (Button) inflate.findViewById(R.id.confirmButton);
                    Button button2 = (Button) inflate.findViewById(R.id.cancleButton);
                    AlertDialog.Builder alertDialogHandle = new AlertDialog.Builder(userInfoActivity2);
                    alertDialogHandle.setView(inflate);
                    alertDialogHandle.setTitle(2131886231);
                    alertDialogHandle.setCancelable(true);
                    (userInfoActivity2.changePasswordDialog = alertDialogHandle.create()).show();
                    // infoDialog is pointed at the dialog just stored in changePasswordDialog and
                    // shown; code 8 dismisses through changePasswordDialog, so that field must be
                    // set before the cancel button can act.
                    userInfoActivity2.infoDialog = userInfoActivity2.changePasswordDialog;
                    // The confirm listener receives all three password fields, its own button and
                    // the activity.
                    button.setOnClickListener(new MultiActionClickListener(textInputEditText, textInputEditText2, textInputEditText3, button, userInfoActivity2, 3));
                    button2.setOnClickListener(new UserInfoClickListener(userInfoActivity2, 8));
                } else {
                    View inflate2 = userInfoActivity2.getLayoutInflater().inflate(R.layout.dialog_change_password, null);
                    View findViewById6 = inflate2.findViewById(R.id.oldPasswordContainer);
                    TextInputEditText textInputEditText4 = (TextInputEditText) inflate2.findViewById(R.id.new_password);
                    TextInputEditText textInputEditText5 = (TextInputEditText) inflate2.findViewById(R.id.confirm_password);
                    Button button3 = (Button) inflate2.findViewById(R.id.confirmButton);
                    Button button4 = (Button) inflate2.findViewById(R.id.cancleButton);
                    // Accounts without a password reuse the same layout with the old password
                    // container hidden and a different title; its cancel button uses code 10,
                    // which falls to the default branch.
                    findViewById6.setVisibility(8);
                    AlertDialog.Builder alertDialogHandle2 = new AlertDialog.Builder(userInfoActivity2);
                    alertDialogHandle2.setView(inflate2);
                    alertDialogHandle2.setTitle(2131886957);
                    alertDialogHandle2.setCancelable(true);
                    (userInfoActivity2.setPasswordDialog = alertDialogHandle2.create()).show();
                    // serialDialog is given the same set-password dialog object.
                    userInfoActivity2.serialDialog = userInfoActivity2.setPasswordDialog;
                    button3.setOnClickListener(new MultiClickListener(textInputEditText4, textInputEditText5, button3, userInfoActivity2, 4));
                    button4.setOnClickListener(new UserInfoClickListener(userInfoActivity2, 10));
                }
                return;
            case 1:
                int i3 = UserInfoActivity.DEFAULT_VALUE;
                EditText editText0 = userInfoActivity.snDialogInput;
                if (editText0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("snDialogInput");
                    throw null;
                }
                // Surrounding whitespace is trimmed before the length check, so " 123 " counts as
                // three characters.
                String obj = StringsKt.trim(editText0.getText().toString()).toString();
                if (obj.length() != 0) {
                    int length = obj.length();
                    // Only 18 to 24 characters pass: 18 is accepted, 25 is rejected, and empty
                    // input skips the range test; every rejection falls through to the same
                    // message.
                    if (18 <= length && length < 25) {
                        MainViewModel mainViewModel = userInfoActivity.apiViewModel;
                        if (mainViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                            throw null;
                        }
                        // The membership request runs in the view model's coroutine scope, so it
                        // is cancelled with the view model rather than with this click.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HandleMembershipSuspend(mainViewModel, userInfoActivity, obj, null));
                        return;
                    }
                }
                ExecutorService executorService = AppExecutors.executor;
                String string2 = userInfoActivity.getString(2131886953);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                SupportToolsKt.showMessage(userInfoActivity, string2);
                return;
            case 2:
                int i4 = UserInfoActivity.DEFAULT_VALUE;
                ExecutorService executorService2 = AppExecutors.executor;
                ClientInfoProvider.INSTANCE.getClass();
                // The link is the snMall value of the client's init data.
                SupportToolsKt.openUrl(userInfoActivity, ClientInfoProvider.getInitData(userInfoActivity).getSnMall());
                return;
            case 3:
                int i5 = UserInfoActivity.DEFAULT_VALUE;
                EditText editText1 = userInfoActivity.emailEditText;
                if (editText1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emailEditText");
                    throw null;
                }
                String obj2 = StringsKt.trim(editText1.getText().toString()).toString();
                // The address must be non-empty and match the platform EMAIL_ADDRESS pattern;
                // anything else gets a separate message resource.
                if (obj2.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(obj2).matches()) {
                    // A stored request in dialogHelper blocks a new send while one is pending, and
                    // shows the same message as the cooldown below.
                    if (userInfoActivity.dialogHelper != null) {
                        String string3 = userInfoActivity.getString(2131886862);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        userInfoActivity.showToast(string3);
                        return;
                    } else if (System.currentTimeMillis() - userInfoActivity.refreshInterval >= 60000) {
                        View view2 = userInfoActivity.sendCodeButton;
                        if (view2 != null) {
                            // The button is disabled and the pending request stored before the
                            // call, so a second click while it runs is stopped by the dialogHelper
                            // check.
                            view2.setEnabled(false);
                            // The request pairs a UserInfoActions with code 2 and a
                            // UserInfoHandler with code 7; another send is possible only after
                            // dialogHelper is set back to null.
                            userInfoActivity.dialogHelper = new PendingEmailCodeRequest(new UserInfoActions(userInfoActivity, 2), new UserInfoHandler(userInfoActivity, 7));
                            MainViewModel mainViewModel2 = userInfoActivity.apiViewModel;
                            if (mainViewModel2 != null) {
                                // The trimmed address goes to the view model with the purpose
                                // string "bind".
                                mainViewModel2.sendFeedbackEmail(userInfoActivity, obj2, "bind");
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
                            throw null;
                        }
                    } else {
                        String string4 = userInfoActivity.getString(2131886862);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        userInfoActivity.showToast(string4);
                        return;
                    }
                } else {
                    String string5 = userInfoActivity.getString(2131886490);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    userInfoActivity.showToast(string5);
                    return;
                }
            case 4:
                int i6 = UserInfoActivity.DEFAULT_VALUE;
                ExecutorService executorService3 = AppExecutors.executor;
                UserInfoActions userInfoActions = new UserInfoActions(userInfoActivity, 0);
                String string6 = userInfoActivity.getString(2131886319);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                String string7 = userInfoActivity.getString(2131886318);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(userInfoActivity);
                AlertDialog.Builder alertParams = alertDialogBuilder;
                alertParams.setTitle(string6);
                alertParams.setMessage(string7);
                // Both buttons start with null listeners; DialogShowListener gets the dialog, the
                // activity and a UserInfoActions with code 0, and runs once the dialog is shown.
                alertDialogBuilder.setPositiveButton(2131887155, null);
                alertDialogBuilder.setNegativeButton(2131886754, null);
                AlertDialog create = alertDialogBuilder.create();
                create.setOnShowListener(new DialogShowListener(create, userInfoActivity, userInfoActions));
                create.show();
                return;
            case 5:
                int i7 = UserInfoActivity.DEFAULT_VALUE;
                ExecutorService executorService4 = AppExecutors.executor;
                SupportToolsKt.openSupport(userInfoActivity);
                return;
            case 6:
                int i8 = UserInfoActivity.DEFAULT_VALUE;
                AlertDialog alertDialogHandle3 = userInfoActivity.snDialog;
                // snDialog must already be set or this throws; it is shown before the button
                // lookups because an AlertDialog creates its buttons on show, then positive (-1)
                // is wired to code 1 and neutral (-3), if present, to code 2.
                if (alertDialogHandle3 != null) {
                    alertDialogHandle3.show();
                    AlertDialog alertDialogHandle4 = userInfoActivity.snDialog;
                    if (alertDialogHandle4 != null) {
                        alertDialogHandle4.getButton(-1).setOnClickListener(new UserInfoClickListener(userInfoActivity, 1));
                        AlertDialog alertDialogHandle5 = userInfoActivity.snDialog;
                        if (alertDialogHandle5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("snDialog");
                            throw null;
                        }
                        View button6 = alertDialogHandle5.getButton(-3);
                        if (button6 != null) {
                            button6.setOnClickListener(new UserInfoClickListener(userInfoActivity, 2));
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("snDialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("snDialog");
                throw null;
            case 7:
                int i9 = UserInfoActivity.DEFAULT_VALUE;
                MainViewModel mainViewModel3 = userInfoActivity.apiViewModel;
                if (mainViewModel3 != null) {
                    // Clearing client info runs as a coroutine in the view model's scope; an unset
                    // view model throws.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearClientInfoJob(mainViewModel3, userInfoActivity, null));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                    throw null;
                }
            case 8:
                int i10 = UserInfoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                // Dismisses the dialog stored by code 0's change branch; throws if that branch
                // never ran.
                AppCompatDialog appDialog3 = userInfoActivity.changePasswordDialog;
                if (appDialog3 != null) {
                    appDialog3.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("changePasswordDialog");
                    throw null;
                }
            case 9:
                int i11 = UserInfoActivity.DEFAULT_VALUE;
                User user3 = userInfoActivity.user;
                String email = user3 != null ? user3.getEmail() : null;
                // Only a null user or a null or empty email gets the bind dialog; otherwise the
                // click does nothing.
                if (email == null || email.length() == 0) {
                    View inflate3 = userInfoActivity.getLayoutInflater().inflate(R.layout.dialog_bind_email, null);
                    View findViewById9 = inflate3.findViewById(2131296623);
                    Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
                    // Each view is saved in two activity fields naming the same object, so
                    // handlers reading either name see this dialog's view.
                    userInfoActivity.changePasswordView = findViewById9;
                    userInfoActivity.emailInputLayout = findViewById9;
                    View findViewById10 = inflate3.findViewById(R.id.divider2);
                    Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
                    userInfoActivity.divider = findViewById10;
                    userInfoActivity.codeInputLayout = findViewById10;
                    View findViewById11 = inflate3.findViewById(R.id.nickname);
                    Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
                    userInfoActivity.nicknameTextView = (TextView) findViewById11;
                    userInfoActivity.emailSentTextView = userInfoActivity.nicknameTextView;
                    View findViewById12 = inflate3.findViewById(R.id.phone_number);
                    Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
                    userInfoActivity.phoneTextView = (TextView) findViewById12;
                    userInfoActivity.countdownTextView = userInfoActivity.phoneTextView;
                    View findViewById13 = inflate3.findViewById(R.id.unbind);
                    Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
                    // sendCodeButton is the view with id unbind in this layout; code 3 disables it
                    // while a send is pending.
                    userInfoActivity.sendCodeButton = (Button) findViewById13;
                    View findViewById14 = inflate3.findViewById(R.id.new_email);
                    Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
                    userInfoActivity.emailEditText = (EditText) findViewById14;
                    EditText editText = (EditText) inflate3.findViewById(R.id.email_code);
                    Button button7 = (Button) inflate3.findViewById(R.id.confirm_button);
                    AlertDialog.Builder alertDialogHandle6 = new AlertDialog.Builder(userInfoActivity);
                    alertDialogHandle6.setView(inflate3);
                    alertDialogHandle6.setTitle(2131886169);
                    // The dialog is stored before its buttons are wired; the send button goes to
                    // code 3 and the confirm button to ClickDispatchListener with code 16 and the
                    // email code field.
                    userInfoActivity.bindEmailDialog = alertDialogHandle6.create();
                    View view3 = userInfoActivity.sendCodeButton;
                    if (view3 != null) {
                        view3.setOnClickListener(new UserInfoClickListener(userInfoActivity, 3));
                        button7.setOnClickListener(new ClickDispatchListener(userInfoActivity, 16, editText));
                        Dialog dialog = userInfoActivity.bindEmailDialog;
                        if (dialog != null) {
                            dialog.show();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bindEmailDialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                int i12 = UserInfoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                // Reached for code 10 and any other unlisted code; dismisses the set-password
                // dialog from code 0 and throws if it was never created.
                AppCompatDialog appDialog4 = userInfoActivity.setPasswordDialog;
                if (appDialog4 != null) {
                    appDialog4.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("setPasswordDialog");
                    throw null;
                }
        }
    }
}
