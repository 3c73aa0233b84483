/*
 * When the self-test choice dialog is cancelled, for example with back, the activity gets
 * sendSelfTestResult(null), so a null result is reported instead of one of the answer codes.
 */
package com.bravora.master;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsActivity activity;

    public SettingsCancelListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = SettingsActivity.DEFAULT_MODE;
        SettingsActivity settingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.sendSelfTestResult(null);
    }
}
