package com.bravora.master;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.log.AppLogger;

public final class WiredObserver implements Observer {
    public final int kind;
    public final WiredActivationActivity activity;

    public WiredObserver(WiredActivationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        WiredActivationActivity wiredActivationActivity = this.activity;
        switch (kind) {
            case 0:
                Boolean isConnected = (Boolean) value;
                int connectionInitialState = WiredActivationActivity.INITIAL_STATE;
                AppLogger.verbose("ThroneWiredActivation l6ViewModel.isConnected=" + isConnected + " hasNavigatedToPortal=" + wiredActivationActivity.autoConnectPending + " " + wiredActivationActivity.describeState());
                if (Boolean.TRUE.equals(isConnected) && !wiredActivationActivity.autoConnectPending) {
                    wiredActivationActivity.autoConnectPending = true;
                    wiredActivationActivity.hideLoadingDialog();
                    android.content.Intent intent = new android.content.Intent(wiredActivationActivity, PortalActivity.class);
                    intent.setFlags(268468224);
                    wiredActivationActivity.startActivity(intent);
                    wiredActivationActivity.finish();
                    return;
                }
                return;
            case 1:
                CharSequence commandOutput = (CharSequence) value;
                int outputInitialState = WiredActivationActivity.INITIAL_STATE;
                wiredActivationActivity.getClass();
                AppLogger.verbose("ThroneWired CommandOutput len=" + commandOutput.length() + " text=" + commandOutput.toString() + " " + wiredActivationActivity.describeState());
                return;
            default:
                Boolean connected = (Boolean) value;
                int adbInitialState = WiredActivationActivity.INITIAL_STATE;
                wiredActivationActivity.getClass();
                AppLogger.verbose("ThroneWired watchConnectAdb isConnected=" + connected + " prevConnected=" + wiredActivationActivity.adbConnected + " " + wiredActivationActivity.describeState());
                if (connected && !wiredActivationActivity.adbConnected) {
                    wiredActivationActivity.runActivationCommand("watchConnectAdb_connected_edge");
                }
                if (!wiredActivationActivity.adbConnected && !connected) {
                    AppLogger.verbose("ThroneWired connect failed " + wiredActivationActivity.describeState());
                    wiredActivationActivity.activationCommandInFlight = false;
                    AppLogger.verbose("ThroneWired activateFailure " + wiredActivationActivity.describeState());
                    Dialog dialog = wiredActivationActivity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((TextView) wiredActivationActivity.loadingDialogView.findViewById(R.id.tv_loading_msg)).setText(R.string.wired_activation_activate_failed_title);
                        ((Button) wiredActivationActivity.loadingDialogView.findViewById(app.rider.R.id.negativeBtn)).setVisibility(0);
                    }
                }
                if (!connected && wiredActivationActivity.adbConnected) {
                    wiredActivationActivity.activationCommandInFlight = false;
                    AppLogger.verbose("ThroneWired adb connection lost " + wiredActivationActivity.describeState());
                }
                wiredActivationActivity.adbConnected = connected;
                return;
        }
    }
}
