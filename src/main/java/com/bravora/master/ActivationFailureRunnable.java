/*
 * Holds the activity and the script's exit code; run clears the activity's direct-activation wait
 * flag, closes both of its dialogs and then shows a toast.
 */
package com.bravora.master;

import app.permission.SupportToolsKt;

/**
 * Reports on the UI thread that the Shizuku activation script ended with a non-zero exit code:
 * stops waiting, closes the dialogs and shows the failure with the code.
 */
public final class ActivationFailureRunnable implements Runnable {
    public final ActivationMethodActivity activity;
    public final int exitCode;
    public final int kind;

    public ActivationFailureRunnable(ActivationMethodActivity activity, int exitCode, int kind) {
        this.activity = activity;
        this.exitCode = exitCode;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.waitingForDirectActivation = false;
        activity.dismissWaitingDialog();
        activity.dismissPendingDialog();
        // The toast is a string resource followed by the code in parentheses; for example, exit
        // code 1 gives the resource text with " (1)" after it.
        SupportToolsKt.showToast(activity, activity.getString(2131886253) + " (" + exitCode + ")");
    }
}
