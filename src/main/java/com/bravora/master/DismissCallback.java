package com.bravora.master;

import android.content.DialogInterface;
import android.os.Handler;

import app.control.DelayedTask;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final Handler handler;
    public final DelayedTask callback;
    public final PortalAction onDismissAction;

    public DismissCallback(Handler handler, DelayedTask callback, PortalAction onDismissAction) {
        this.handler = handler;
        this.callback = callback;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int zero = PortalActivity.ZERO;
        this.handler.removeCallbacks(this.callback);
        PortalAction action = this.onDismissAction;
        if (action != null) {
            action.invoke();
        }
    }
}
