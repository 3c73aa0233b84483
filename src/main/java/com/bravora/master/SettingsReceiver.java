/*
 * Broadcast receiver for SettingsActivity with two modes. Kind 0 keeps the hybrid-mode switch in
 * step with a status-change broadcast. Other kinds refresh the status views on every broadcast,
 * and when a diagnostics report arrives during a self-test they store it and show it.
 */
package com.bravora.master;

import com.tortavio.master.MappingManager;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

public final class SettingsReceiver extends BroadcastReceiver {

    public final int kind;
    public final SettingsActivity activity;

    public SettingsReceiver(SettingsActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                String action = intent == null ? null : intent.getAction();
                SettingsActivity settingsActivity = this.activity;
                // Other actions are ignored, and a null intent gives a null action, which never
                // matches.
                if (Intrinsics.areEqual(action, "com.tortavio.master.HYBRID_MODE_STATUS_CHANGED")) {
                    MappingManager.getInstance().getClass();
                    // The stored global hybridMode is the fallback when the isOn extra is missing.
                    // loadGlobalConfig is called on every matching broadcast, even when the extra
                    // is present.
                    boolean booleanExtra = intent.getBooleanExtra("isOn", MappingManager.loadGlobalConfig().hybridMode);
                    int defaultMode = SettingsActivity.DEFAULT_MODE;
                    SwitchCompat switchCompat = settingsActivity.hybridModeSwitch;
                    // A switch that is not set up yet is skipped without throwing.
                    if (switchCompat != null) {
                        switchCompat.setChecked(booleanExtra);
                        return;
                    }

                    return;

                } else {
                    return;
                }
            }

            default: {
                SettingsActivity settingsActivity2 = this.activity;
                int defaultMode = SettingsActivity.DEFAULT_MODE;
                // The status views refresh first, whatever the intent holds, including a null
                // intent.
                settingsActivity2.updateStatusViews();
                boolean diagnostics = intent == null ? false : intent.getBooleanExtra("diagnostics", false);
                if (diagnostics && settingsActivity2.selfTestActive) {
                    // Clearing selfTestActive first means only the first diagnostics broadcast of
                    // a self-test is shown; later ones only refresh the status views.
                    settingsActivity2.selfTestActive = false;
                    settingsActivity2.engineDiagnostics = intent.getStringExtra("diagnostics_report");
                    settingsActivity2.showLiveStreamDiagnostics();
                    return;
                }

                return;
            }
        }
    }
}
