/*
 * Validates the pairing code and port typed into the pair dialog, then starts pairing through the
 * owning ConnectionActivity's view model. After that it logs an analytics event and dismisses the
 * dialog. Invalid input only shows a toast and leaves the dialog open.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.permission.ExecutorHolder;
import app.tls.Analytics;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class PairDialogClickListener implements View.OnClickListener {
    public final EditText codeEditText;
    public final HashMap analyticsParams;
    public final Dialog dialog;
    public final EditText portEditText;
    public final ConnectionClickListener2 owner;

    public PairDialogClickListener(ConnectionClickListener2 connectionClickListener2, EditText codeInput, EditText portInput, HashMap map, Dialog dialog) {
        this.owner = connectionClickListener2;
        this.codeEditText = codeInput;
        this.portEditText = portInput;
        this.analyticsParams = map;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = this.codeEditText.getText();
        CharSequence portText = this.portEditText.getText();
        final ConnectionActivity connectionActivity = this.owner.activity;
        // The code must be exactly 6 characters of any kind, not only digits. The port must be
        // non-empty digits; the length check rejects the empty text that isDigitsOnly accepts.
        if (text == null || text.length() != 6 || portText == null || !TextUtils.isDigitsOnly(portText) || portText.length() <= 0) {
            Toast.makeText(connectionActivity, connectionActivity.getString(R.string.conn_toast_enter_valid_code), 0).show();
            return;
        }
        // An unparsable port is treated as -1 and rejected below
        int port = -1;
        try {
            port = Integer.parseInt(portText.toString());
        } catch (NumberFormatException e) {
        }
        Integer portValue = Integer.valueOf(port);
        // The range check rejects both the -1 from a failed parse and values such as 70000. A port
        // of 0 passes.
        if (portValue.intValue() >= 0 && portValue.intValue() <= 65535) {
            // pairRequested is set before the pair call. The dialog closes only after pairing has
            // been started.
            connectionActivity.pairRequested = true;
            ConnectionViewModel connectionViewModel = connectionActivity.connectionViewModel;
            int intValue = portValue.intValue();
            String pairingCode = text.toString();
            connectionViewModel.getClass();
            Intrinsics.checkNotNullParameter(pairingCode, "pairingCode");
            connectionViewModel.repository.pair(intValue, pairingCode);
            ExecutorService executor = ExecutorHolder.executor;
            Analytics.logEvent(connectionActivity, "connection", "split_pair_click", this.analyticsParams);
            ConnectionActivity.dismissPairDialog(connectionActivity, this.dialog);
            return;
        }
        Toast.makeText(connectionActivity, connectionActivity.getString(R.string.conn_toast_enter_valid_port), 0).show();
    }
}
