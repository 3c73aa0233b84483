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

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        PortalActivity portalActivity = this.activity;
        int zero = PortalActivity.ZERO;
        dialog.getButton(-1).setOnClickListener(new PortalClickListener(portalActivity, 12));
    }
}
