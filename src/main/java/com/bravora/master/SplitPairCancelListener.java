/*
 * Handles the cancel button of the split pair dialog. It logs a split_pair_cancel analytics event
 * with the params passed in by ConnectionClickListener2, then closes the dialog through
 * ConnectionActivity.dismissDialog, which does nothing if the dialog is already gone.
 */
package com.bravora.master;

import android.app.Dialog;
import android.view.View;

import app.tls.Analytics;
import app.permission.ExecutorHolder;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class SplitPairCancelListener implements View.OnClickListener {
    public final ConnectionClickListener2 listener;
    public final HashMap params;
    public final Dialog dialog;

    public SplitPairCancelListener(ConnectionClickListener2 listener, HashMap params, Dialog dialog) {
        this.listener = listener;
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExecutorService executor = ExecutorHolder.executor;
        // The activity is taken from the listener that built this one, so logging and dismissing
        // use that screen.
        ConnectionActivity activity = listener.activity;
        Analytics.logEvent(activity, "connection", "split_pair_cancel", this.params);
        ConnectionActivity.dismissDialog(activity, this.dialog);
    }
}
