package com.bravora.master;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final PortalActivity activity;

    public DialogShowListener(AlertDialog dialog, PortalActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /** The account screen's confirmation: its positive button runs the action, then closes. */
    public kotlin.jvm.functions.Function0 action;

    public DialogShowListener(AlertDialog dialog, UserInfoActivity activity, UserInfoActions action) {
        this.dialog = dialog;
        this.activity = null;
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (this.action != null) {
            kotlin.jvm.functions.Function0 run = this.action;
            this.dialog.getButton(-1).setOnClickListener(view -> {
                run.invoke();
                this.dialog.dismiss();
            });
            return;
        }
        AlertDialog dialog = this.dialog;
        PortalActivity portalActivity = this.activity;
        int zero = PortalActivity.ZERO;
        dialog.getButton(-1).setOnClickListener(new PortalClickListener(portalActivity, 12));
    }
}
