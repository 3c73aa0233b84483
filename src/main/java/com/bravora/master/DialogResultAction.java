/*
 * A one-argument Kotlin lambda that carries the activity, the report dialog and the dialog's send
 * button; invoke restores the button, picks a toast from the result and closes the dialog.
 */
package com.bravora.master;

import android.app.Dialog;
import android.widget.Button;
import android.widget.Toast;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 4: the hybrid-mode test's failure report was uploaded (a kotlin.Result, from
 * MainViewModel.reportResult): the send button is enabled again, a failure or the thanks is
 * shown, and the report dialog is dismissed.
 */
public final class DialogResultAction extends Lambda implements Function1 {
    public final HybridModeTestActivity activity;
    public final Dialog dialog;
    public final Button button;
    public final int kind;

    public DialogResultAction(HybridModeTestActivity activity, Dialog dialog, Button button, int kind) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        this.button.setEnabled(true);
        // A boxed kotlin.Result is unwrapped first; a non-null exception means failure, and
        // anything else counts as success.
        Throwable failure = ResultUnbox.exceptionOrNull(result instanceof Result ? ResultUnbox.value(result) : result);
        if (failure != null) {
            // The failure's own message is shown, and that message may be null.
            Toast.makeText(this.activity, failure.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity, R.string.hybrid_ime_feedback_sent, Toast.LENGTH_SHORT).show();
        }
        // Dismissed in both cases, after the toast.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
