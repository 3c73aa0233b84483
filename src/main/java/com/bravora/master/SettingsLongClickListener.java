/*
 * A long press asks the core service for live-stream diagnostics. If the action is sent,
 * selfTestActive is set; if it cannot be sent, the activity shows its own diagnostics instead.
 */
package com.bravora.master;

import android.view.View;

import app.permission.SupportToolsKt;

public final class SettingsLongClickListener implements View.OnLongClickListener {
    public final SettingsActivity activity;

    public SettingsLongClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = SettingsActivity.DEFAULT_MODE;
        SettingsActivity settingsActivity = this.activity;
        if (SupportToolsKt.sendCoreServiceAction(settingsActivity, "com.tortavio.master.action.LIVE_STREAM_DIAGNOSTICS", "liveStreamDiagnostics", null)) {
            settingsActivity.selfTestActive = true;
        } else {
            settingsActivity.showLiveStreamDiagnostics();
        }
        // Returning true consumes the long press, so no ordinary click is delivered for it.
        return true;
    }
}
