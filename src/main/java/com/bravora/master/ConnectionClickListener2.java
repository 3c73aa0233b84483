/*
 * Handles clicks on the buttons of the connection-setup screen. One listener class serves every
 * button, and the kind number fixed at construction chooses the action. Most kinds either open
 * system settings so the user can turn on developer options, USB debugging or wireless debugging,
 * or move the activity on to its next step when the matching global or secure setting already
 * reads as enabled. The other kinds start the connection, step back, run the current step's
 * action, start PairService to show a pairing window, or build the manual pairing dialog. Every
 * value it reads or changes, such as step, option, stepItems and the preferences editor, lives on
 * the ConnectionActivity passed in.
 */
package com.bravora.master;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzf.easyfloat.permission.PermissionUtils;

import io.github.muntashirakon.adb.android.AndroidUtils;

import app.observer.DispatchHolder;
import androidx.core.content.ContextCompat;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import app.mapping.MembershipRowViews;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ConnectionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 11 each have a case, and any other value falls
     * through to default, which checks adb_enabled.
     */
    public final int kind;
    public final ConnectionActivity activity;

    public ConnectionClickListener2(ConnectionActivity connectionActivity, int kind) {
        this.kind = kind;
        this.activity = connectionActivity;
    }

    @Override
    public final void onClick(View view) {
        final ConnectionActivity connectionActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Cases 0 and 10 do the same thing. They open development settings, and if that
                // throws they show the permission error toast for the long duration (1 is
                // Toast.LENGTH_LONG).
                try {
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.openDevelopmentSettings(connectionActivity);
                    return;
                } catch (Exception ignored) {
                    Toast.makeText(connectionActivity, R.string.message_error_permission, 1).show();
                    return;
                }
            case 1:
                // Requests the floating-window permission through EasyFloat's PermissionUtils. The
                // result callback is a DispatchHolder of kind 9 that holds this listener.
                PermissionUtils.requestPermission(connectionActivity, new DispatchHolder(9, this));
                return;
            case 2:
                // Cases 2 and 3 both start the connection through the same static helper on
                // ConnectionActivity.
                ConnectionActivity.startConnect(connectionActivity);
                return;
            case 3:
                ConnectionActivity.startConnect(connectionActivity);
                return;
            case 4:
                ((SharedPreferences.Editor) connectionActivity.prefsEditor.putBoolean(((MembershipRowViews) connectionActivity.stepItems.get(connectionActivity.step - 2)).subtitle, false)).apply();
                connectionActivity.showStep(--connectionActivity.step);
                return;
            case 5:
                int requestCode = ConnectionActivity.requestCode;
                // Cases 5 and 6 both run the activity's action for the current step.
                connectionActivity.performStepAction();
                return;
            case 6:
                int requestCode2 = ConnectionActivity.requestCode;
                connectionActivity.performStepAction();
                return;
            case 7:
                try {
                    // Asks PairService to show its pairing window and passes a flag asking it to
                    // open development settings once the window is shown. From API 26 on, the
                    // service is started as a foreground service. A failure here is only printed.
                    Intent intent = new Intent(connectionActivity, (Class<?>) PairService.class);
                    intent.putExtra("action", "ShowPairWindow");
                    intent.putExtra("openDevelopmentSettingsAfterShow", true);
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(connectionActivity, intent);
                        return;
                    } else {
                        connectionActivity.startService(intent);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                // Analytics context made of option, step, device brand (stored under the key
                // "band") and API level. It is handed to both dialog button listeners.
                final HashMap hashMap = new HashMap();
                hashMap.put("option", String.valueOf(connectionActivity.option));
                hashMap.put("step", String.valueOf(connectionActivity.step));
                hashMap.put("band", Build.BRAND);
                hashMap.put("api", String.valueOf(Build.VERSION.SDK_INT));
                final Dialog dialog = new Dialog(connectionActivity);
                dialog.setContentView(R.layout.dialog_wadb_pairing);
                ((LinearLayout) dialog.findViewById(R.id.dialog)).setBackgroundResource(0);
                ((FrameLayout) dialog.findViewById(R.id.dialogBG)).setBackgroundColor(ContextCompat.getColor(connectionActivity, R.color.dialog_background));
                final EditText editText = (EditText) dialog.findViewById(R.id.dev_pair_et_pairing_code);
                final EditText editText2 = (EditText) dialog.findViewById(R.id.dev_pair_et_pairing_port);
                View startPairButton = (Button) dialog.findViewById(R.id.dev_pair_start_pair);
                View cancelButton = (Button) dialog.findViewById(R.id.cancel);
                TextView textView = (EditText) dialog.findViewById(R.id.dev_pair_et_pairing_address);
                // The port field follows the repository's pairing-port LiveData for the activity's
                // lifecycle. Port discovery starts only after this observer is registered, and the
                // address field shows the device's own host IP.
                connectionActivity.viewModel.repository.getPairingPort().observe(connectionActivity, new MultiCaseObserver(1, editText2));
                textView.setText(AndroidUtils.getHostIpAddress(connectionActivity.getApplication()));
                connectionActivity.viewModel.repository.discoverPairingPort();
                // The start and cancel listeners receive the code and port fields, the analytics
                // map and the dialog. The dismiss listener and the UiTask of kind 7, which runs on
                // the UI thread, receive the dialog.
                startPairButton.setOnClickListener(new PairDialogClickListener(this, editText, editText2, hashMap, dialog));
                cancelButton.setOnClickListener(new SplitPairCancelListener(this, hashMap, dialog));
                dialog.setOnDismissListener(new DismissListener(this, 1, dialog));
                connectionActivity.runOnUiThread(new UiTask(this, 7, dialog));
                return;
            case 9:
                int requestCode3 = ConnectionActivity.requestCode;
                // Wireless debugging counts as off when the global setting adb_wifi_enabled is 0
                // or missing, since the default is 0. In that case development settings are
                // opened. Otherwise the activity advances to nextStep.
                if (Settings.Global.getInt(connectionActivity.getContentResolver(), "adb_wifi_enabled", 0) <= 0) {
                    try {
                        ExecutorService executorService2 = AppExecutors.executor;
                        SupportToolsKt.openDevelopmentSettings(connectionActivity);
                        return;
                    } catch (Exception ignored) {
                        Toast.makeText(connectionActivity, R.string.message_error_permission, 1).show();
                        return;
                    }
                } else {
                    connectionActivity.goToStep(connectionActivity.nextStep());
                    return;
                }
            case 10:
                try {
                    ExecutorService executorService3 = AppExecutors.executor;
                    SupportToolsKt.openDevelopmentSettings(connectionActivity);
                    return;
                } catch (Exception ignored) {
                    Toast.makeText(connectionActivity, R.string.message_error_permission, 1).show();
                    return;
                }
            case 11:
                int requestCode4 = ConnectionActivity.requestCode;
                // If developer options are already on, the activity advances. Otherwise it tries
                // the device-info settings screen, then the general settings screen. Each is
                // started only if some activity resolves its intent, and a start that throws falls
                // through to the next one. When both fail, the permission error toast is shown.
                if (Settings.Secure.getInt(connectionActivity.getContentResolver(), "development_settings_enabled", 0) > 0) {
                    connectionActivity.goToStep(connectionActivity.nextStep());
                    return;
                }
                Intent intent2 = new Intent("android.settings.DEVICE_INFO_SETTINGS");
                if (intent2.resolveActivity(connectionActivity.getPackageManager()) != null) {
                    try {
                        connectionActivity.startActivity(intent2);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                Intent intent3 = new Intent("android.settings.SETTINGS");
                if (intent3.resolveActivity(connectionActivity.getPackageManager()) != null) {
                    try {
                        connectionActivity.startActivity(intent3);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                Toast.makeText(connectionActivity, R.string.message_error_permission, 1).show();
                return;
            default:
                int requestCode5 = ConnectionActivity.requestCode;
                // Default branch: a positive secure adb_enabled value means USB debugging is on,
                // so the activity advances. Otherwise development settings are opened, with the
                // same error toast if that throws.
                if (Settings.Secure.getInt(connectionActivity.getContentResolver(), "adb_enabled", 0) > 0) {
                    connectionActivity.goToStep(connectionActivity.nextStep());
                    return;
                } else {
                    try {
                        ExecutorService executorService4 = AppExecutors.executor;
                        SupportToolsKt.openDevelopmentSettings(connectionActivity);
                        return;
                    } catch (Exception ignored) {
                        Toast.makeText(connectionActivity, R.string.message_error_permission, 1).show();
                        return;
                    }
                }
        }
    }
}
