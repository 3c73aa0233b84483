/*
 * Show listener for SettingsActivity dialogs that only reads SettingsActivity.DEFAULT_MODE when a
 * dialog appears.
 */
package com.bravora.master;

import android.content.DialogInterface;

public final class SettingsDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = SettingsActivity.DEFAULT_MODE;
    }
}
