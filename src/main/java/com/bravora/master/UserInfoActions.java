/*
 * Zero-argument callbacks for UserInfoActivity, where kind picks the action. Kind 0 starts a
 * CheckAdsSuspend coroutine in the main view model's scope, and kind 1 makes the email input
 * visible. Any other kind handles a sent verification code: it switches the bind-email dialog to
 * code entry and restarts the resend countdown. That last branch creates a kind 1 instance itself
 * and hands it to ResendCodeTimer.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.mapping.CheckAdsSuspend;
import app.mapping.MainViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UserInfoActions extends Lambda implements Function0 {
    public final int kind;
    public final UserInfoActivity activity;

    public UserInfoActions(UserInfoActivity userInfoActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = userInfoActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserInfoActivity userInfoActivity = this.activity;
                MainViewModel mainViewModel = userInfoActivity.apiViewModel;
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                    throw null;
                }
                // The coroutine runs in the view model's scope, so it is cancelled when that view
                // model is cleared. CoroutineStart.DEFAULT schedules it at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckAdsSuspend(mainViewModel, userInfoActivity, null));
                return Unit.INSTANCE;
            case 1:
                // Reverses the GONE set on this layout in the code-sent branch below.
                View view = this.activity.emailInputLayout;
                if (view != null) {
                    view.setVisibility(0);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("emailInputLayout");
                throw null;
            default:
                UserInfoActivity owner = this.activity;
                // The toast and the refreshInterval timestamp happen even if the dialog has
                // already closed. Only the view switch and the timer depend on the dialog still
                // showing.
                String string = owner.getString(R.string.user_toast_code_sent);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                owner.showToast(string);
                owner.refreshInterval = System.currentTimeMillis();
                Dialog dialog = owner.bindEmailDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindEmailDialog");
                    throw null;
                }
                // If the dialog is closed, no new timer starts and any earlier countdownTimer is
                // left as it is.
                if (dialog.isShowing()) {
                    View emailLayout = owner.emailInputLayout;
                    if (emailLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emailInputLayout");
                        throw null;
                    }
                    emailLayout.setVisibility(8);
                    View codeLayout = owner.codeInputLayout;
                    if (codeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeInputLayout");
                        throw null;
                    }
                    codeLayout.setVisibility(0);
                    TextView sentView = owner.emailSentTextView;
                    if (sentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emailSentTextView");
                        throw null;
                    }
                    EditText editText = owner.emailEditText;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emailEditText");
                        throw null;
                    }
                    // Formats user_code_sent_text with the email field's text as it reads at this
                    // moment.
                    sentView.setText(owner.getString(R.string.user_code_sent_text, editText.getText().toString()));
                    CountDownTimer countDownTimer = owner.countDownTimer;
                    if (countDownTimer != null) {
                        // Cancelling the previous timer first means only one countdown writes to
                        // countdownTextView and sendCodeButton. Without it, two timers would
                        // update them at once.
                        countDownTimer.cancel();
                    }
                    TextView countdownView = owner.countdownTextView;
                    if (countdownView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("countdownTextView");
                        throw null;
                    }
                    Button button = owner.sendCodeButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
                        throw null;
                    }
                    // Kind 1 is the callback given to the timer; when invoked, it makes the email
                    // input visible.
                    UserInfoActions callback = new UserInfoActions(owner, 1);
                    CountDownTimer timer = new ResendCodeTimer(countdownView, owner, button, callback).start();
                    Intrinsics.checkNotNullExpressionValue(timer, "start(...)");
                    // The timer is kept so that the next code-sent event can cancel it.
                    owner.countDownTimer = timer;
                }
                return Unit.INSTANCE;
        }
    }
}
