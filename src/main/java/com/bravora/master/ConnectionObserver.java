/*
 * Reacts to LiveData values from the connection view model on behalf of ConnectionActivity, with
 * kind choosing the stream. Kind 0 is command output, kind 1 is the adb-connected flag, and any
 * other kind is the paired flag. Each branch logs, records an analytics event carrying option,
 * step, brand and API level, and may update the step views, the status or the status dialog. The
 * connected branch compares the new value with the activity's stored connected field to tell a new
 * connection from a lost or failed one, and only then overwrites that field. The paired branch
 * consumes pairRequested, so each request is reported once.
 */
package com.bravora.master;

import android.os.Build;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.tls.Analytics;
import app.log.AppLogger;
import app.permission.ExecutorHolder;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ConnectionObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final ConnectionActivity activity;

    public ConnectionObserver(ConnectionActivity connectionActivity, int kind) {
        this.kind = kind;
        this.activity = connectionActivity;
    }

    @Override
    public final void onChanged(Object value) {
        final ConnectionActivity connectionActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The value must be a CharSequence. The output text is logged, while the analytics
                // event only carries the context map and not the output itself.
                CharSequence charSequence = (CharSequence) value;
                int requestCode = ConnectionActivity.requestCode;
                AppLogger.info("CommandOutput: " + charSequence.toString());
                final HashMap hashMap = new HashMap();
                hashMap.put("option", String.valueOf(connectionActivity.option));
                hashMap.put("step", String.valueOf(connectionActivity.step));
                hashMap.put("band", Build.BRAND);
                hashMap.put("api", String.valueOf(Build.VERSION.SDK_INT));
                ExecutorService executorService = ExecutorHolder.executor;
                Analytics.logEvent(connectionActivity, "connection", "cmd_out", hashMap);
                return;
            case 1:
                Boolean bool = (Boolean) value;
                int requestCode2 = ConnectionActivity.requestCode;
                AppLogger.info("viewModel.watchConnectAdb: " + bool);
                AppLogger.info("watchConnectAdb state isConnected=" + bool + " prevConnected=" + connectionActivity.connected + " dialogShowing=" + (connectionActivity.statusDialog != null && connectionActivity.statusDialog.isShowing()) + " option=" + connectionActivity.option + " step=" + connectionActivity.step);
                // LiveData replays its last value to a new observer. Until autoConnectStarted is
                // set, any such value is dropped, so it cannot be taken as the result of the
                // current attempt.
                if (!connectionActivity.autoConnectStarted) {
                    AppLogger.info("watchConnectAdb ignore cached value before current autoConnect");
                    return;
                }
                final HashMap hashMap2 = new HashMap();
                hashMap2.put("option", String.valueOf(connectionActivity.option));
                hashMap2.put("step", String.valueOf(connectionActivity.step));
                hashMap2.put("band", Build.BRAND);
                hashMap2.put("api", String.valueOf(Build.VERSION.SDK_INT));
                // statusDialog is dereferenced here with no null check, so it must already exist
                // once autoConnectStarted is true. The views are refreshed only while the dialog
                // is hidden.
                if (!connectionActivity.statusDialog.isShowing()) {
                    connectionActivity.updateStepViews();
                    connectionActivity.updateStatus();
                }
                // Transition from not connected to connected. It records connect_done, stops
                // observing the pairing port, switches the dialog text to the scripting message
                // and logs run_cmd.
                if (bool.booleanValue() && !connectionActivity.connected) {
                    ExecutorService executorService2 = ExecutorHolder.executor;
                    Analytics.logEvent(connectionActivity, "connection", "connect_done", hashMap2);
                    connectionActivity.viewModel.repository.getPairingPort().removeObservers(connectionActivity);
                    AppLogger.info("scripting dialogShowing=" + (connectionActivity.statusDialog != null && connectionActivity.statusDialog.isShowing()) + " connected=" + connectionActivity.connected + " option=" + connectionActivity.option + " step=" + connectionActivity.step + " " + connectionActivity.stateDescription());
                    if (connectionActivity.statusDialog != null && connectionActivity.statusDialog.isShowing()) {
                        ((TextView) connectionActivity.statusDialogView.findViewById(R.id.dialog_message)).setText(R.string.msg_connect_scripting);
                    }
                    final String string = connectionActivity.getString(R.string.termux_script_wireless_debugging_root);
                    AppLogger.info("execute: " + string);
                    Analytics.logEvent(connectionActivity, "connection", "run_cmd", hashMap2);
                    // The script command is executed only when this call returns false. Its second
                    // argument is the literal with every dot removed.
                    if (!com.bumptech.glide.d_2.a(connectionActivity, "Client.Info.Provider".replace(".", ""))) {
                        ConnectionViewModel connectionViewModel = connectionActivity.viewModel;
                        connectionViewModel.getClass();
                        connectionViewModel.repository.executeCommand(string);
                    }
                }
                // Transition from connected to not connected. The user is told the connection was
                // lost, and connect_lost is recorded.
                if (!bool.booleanValue() && connectionActivity.connected) {
                    AppLogger.info("connection lost");
                    Toast.makeText(connectionActivity, connectionActivity.getString(R.string.connection_lost_due_to_network_issue), 0).show();
                    ExecutorService executorService3 = ExecutorHolder.executor;
                    Analytics.logEvent(connectionActivity, "connection", "connect_lost", hashMap2);
                }
                // A false value while the activity was already not connected counts as a failure,
                // including the first false after autoConnect starts. The dialog shows the error
                // text and reveals a button looked up by raw id (visibility 0 is View.VISIBLE).
                if (!connectionActivity.connected && !bool.booleanValue()) {
                    AppLogger.info("connect failed " + connectionActivity.stateDescription());
                    ExecutorService executorService4 = ExecutorHolder.executor;
                    Analytics.logEvent(connectionActivity, "connection", "connect_error", hashMap2);
                    AppLogger.info("activateFailure dialogShowing=" + (connectionActivity.statusDialog != null && connectionActivity.statusDialog.isShowing()) + " option=" + connectionActivity.option + " step=" + connectionActivity.step + " " + connectionActivity.stateDescription());
                    if (connectionActivity.statusDialog != null && connectionActivity.statusDialog.isShowing()) {
                        ((TextView) connectionActivity.statusDialogView.findViewById(R.id.dialog_message)).setText(R.string.msg_connect_error);
                        ((Button) connectionActivity.statusDialogView.findViewById(2131296981)).setVisibility(0);
                    }
                }
                // Stored last, because each check above compares the new value against the
                // previous one.
                connectionActivity.connected = bool.booleanValue();
                return;
            default:
                Boolean bool2 = (Boolean) value;
                int requestCode3 = ConnectionActivity.requestCode;
                AppLogger.info("watchPairAdb observe isPaired: " + bool2);
                AppLogger.info("watchPairAdb state isPaired=" + bool2 + " option=" + connectionActivity.option + " step=" + connectionActivity.step);
                // Values arrive here only after a pair request. The flag is cleared at once, so
                // later emissions are ignored until a new request sets it again.
                if (!connectionActivity.pairRequested) {
                    AppLogger.info("watchPairAdb ignore cached value without active pair request");
                    return;
                }
                connectionActivity.pairRequested = false;
                final HashMap hashMap3 = new HashMap();
                hashMap3.put("option", String.valueOf(connectionActivity.option));
                hashMap3.put("step", String.valueOf(connectionActivity.step));
                hashMap3.put("band", Build.BRAND);
                hashMap3.put("api", String.valueOf(Build.VERSION.SDK_INT));
                ExecutorService executorService5 = ExecutorHolder.executor;
                // The event name is pair_done or pair_error, depending on the value.
                Analytics.logEvent(connectionActivity, "connection", bool2.booleanValue() ? "pair_done" : "pair_error", hashMap3);
                // On success it toasts and refreshes both the step views and the status. On
                // failure it refreshes only the step views, shows the pair error in the dialog if
                // it is showing, reveals the same raw-id button, and toasts.
                if (bool2.booleanValue()) {
                    Toast.makeText(connectionActivity, connectionActivity.getString(R.string.message_adb_is_paired), 0).show();
                    connectionActivity.updateStepViews();
                    connectionActivity.updateStatus();
                    return;
                }
                connectionActivity.updateStepViews();
                AppLogger.info("pairFailure dialogShowing=" + (connectionActivity.statusDialog != null && connectionActivity.statusDialog.isShowing()) + " option=" + connectionActivity.option + " step=" + connectionActivity.step);
                if (connectionActivity.statusDialog != null && connectionActivity.statusDialog.isShowing()) {
                    ((TextView) connectionActivity.statusDialogView.findViewById(R.id.dialog_message)).setText(R.string.msg_pair_error);
                    ((Button) connectionActivity.statusDialogView.findViewById(2131296981)).setVisibility(0);
                }
                Toast.makeText(connectionActivity, connectionActivity.getString(R.string.message_adb_is_not_paired), 0).show();
                return;
        }
    }
}
