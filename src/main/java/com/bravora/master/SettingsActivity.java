/*
 * Builds the settings screen and keeps its state between the row handlers and the two local
 * broadcast receivers. Row clicks are wired by array position, so the order of the ids array sets
 * the case number SettingsClickListener receives. The pending self-test fields and
 * engineDiagnostics are filled in by handlers and used once: sendSelfTestResult and
 * showLiveStreamDiagnostics clear them after reading. setHybridMode saves the global config, tells
 * the engine, and broadcasts the change, which this screen also listens for.
 */
package com.bravora.master;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;
import app.mapping.StatusViewModel;
import app.permission.SupportToolsKt;
import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.master.MappingManager;
import lorbedex.LorbeDex;

/**
 * The settings screen. Each row hands its click to SettingsClickListener with the row's case:
 * 0 delete old logs, 1 exit the app, 2 help page, 3 copy the device UUID, 4 video tutorial link,
 * 5 live-stream mode, 6 live-stream self test, 7 hybrid mode, 8 hybrid-mode help link, 9 log upload, 10 style,
 * 11 resolutions, 12 show L6 again, 13 reset the mapping profile. A long click on the
 * live-stream row asks the engine for diagnostics. Hybrid-mode and live-stream broadcasts keep
 * the rows current while the screen is open.
 */
public final class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int INIT_MARKER = 0;
    /**
     * Request code that onActivityResult matches before it applies the touch test's verdict.
     */
    public static final int HYBRID_TEST_REQUEST = 1001;

    public StatusViewModel l6ViewModel;
    public SwitchCompat hybridModeSwitch;
    public TextView logSizeText;
    public TextView liveStreamModeText;
    /** Channel and session of the live-stream self test waiting for the user's verdict. */
    public String pendingChannel;
    public String pendingSessionId;
    /** Set while diagnostics asked of the engine have not come back yet. */
    public boolean selfTestActive;
    /** The engine's own report, handed on by SettingsReceiver with the diagnostics it asked for. */
    public String engineDiagnostics;
    public SettingsReceiver hybridModeReceiver;
    public SettingsReceiver liveStreamReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        setTitle(R.string.settings_title);
        this.l6ViewModel = new ViewModelProvider(this).get(StatusViewModel.class);

        // The position in this array is the case passed to SettingsClickListener, so inserting or
        // reordering an id changes which action each row runs.
        int[] rows = {R.id.settings_delete_logs, R.id.settings_exit_app, R.id.settings_help, R.id.settings_device_uuid,
                R.id.settings_video_tutorial, R.id.settings_live_stream_mode, R.id.settings_live_stream_selftest,
                R.id.settings_hybrid_mode, R.id.settings_hybrid_mode_help, R.id.settings_logs, R.id.settings_style,
                R.id.settings_resolution, R.id.settings_unhide_l6, R.id.settings_reset_mapping};
        for (int i = 0; i < rows.length; i++) {
            findViewById(rows[i]).setOnClickListener(new SettingsClickListener(this, i));
        }
        findViewById(R.id.settings_live_stream_mode).setOnLongClickListener(new SettingsLongClickListener(this));
        this.hybridModeSwitch = findViewById(R.id.hybrid_mode_switch);
        // The switch gets case 7 as well, so a tap on the switch itself takes the same path as a
        // tap on the hybrid-mode row.
        this.hybridModeSwitch.setOnClickListener(new SettingsClickListener(this, 7));
        this.logSizeText = findViewById(R.id.settings_log_size);
        this.liveStreamModeText = findViewById(R.id.settings_live_stream_mode_value);

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        // Each receiver gets its case (0 hybrid mode, 1 live stream) and is kept in a field,
        // because onDestroy must unregister these same objects.
        this.hybridModeReceiver = new SettingsReceiver(this, 0);
        broadcasts.registerReceiver(this.hybridModeReceiver, new IntentFilter("com.tortavio.master.HYBRID_MODE_STATUS_CHANGED"));
        this.liveStreamReceiver = new SettingsReceiver(this, 1);
        broadcasts.registerReceiver(this.liveStreamReceiver, new IntentFilter("com.tortavio.master.LIVE_STREAM_STATE_CHANGED"));

        // Runs after every findViewById above, since both methods skip a view that is still null.
        updateStatusViews();
        updateLogSizes();
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        // Unregistering before super.onDestroy stops broadcasts from reaching a screen that is
        // going away; LocalBroadcastManager keeps a strong reference to each receiver until it is
        // removed.
        broadcasts.unregisterReceiver(this.hybridModeReceiver);
        broadcasts.unregisterReceiver(this.liveStreamReceiver);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The hybrid-mode test answers RESULT_OK only when it passed; only then the mode goes on.
        if (requestCode == HYBRID_TEST_REQUEST) {
            // A failed or cancelled test passes false, which turns the mode off even if it was on.
            setHybridMode(resultCode == RESULT_OK);
        }
    }

    /** The live-stream mode stored in the settings provider (0 off, 1, 2), 0 when unknown. */
    public final int currentLiveStreamMode() {
        Integer stored = LorbeDex.INSTANCE.getIntOrNull(this, 0, "live_stream_mode_v1");
        // A missing value becomes 0, and so does any stored number other than 1 or 2; for example,
        // a stored 3 reads as 0, which is off.
        int mode = stored != null ? stored : 0;
        return mode == 1 || mode == 2 ? mode : 0;
    }

    public final String getModeLabel(int mode) {
        // Any mode other than 1 or 2, a negative one included, gets the off label.
        switch (mode) {
            case 1:
                return getString(R.string.settings_livestream_mode_hide);
            case 2:
                return getString(R.string.settings_livestream_mode_protect);
            default:
                return getString(R.string.settings_livestream_mode_off);
        }
    }

    /** Shows the stored hybrid mode and live-stream mode in their rows. */
    public final void updateStatusViews() {
        if (this.hybridModeSwitch != null) {
            // The switch is set from the loaded config rather than left as it was, so it always
            // mirrors what loadGlobalConfig returns.
            this.hybridModeSwitch.setChecked(MappingManager.loadGlobalConfig().hybridMode);
        }
        if (this.liveStreamModeText != null) {
            this.liveStreamModeText.setText(getModeLabel(currentLiveStreamMode()));
        }
    }

    /** Shows how much the log folder holds. */
    public final void updateLogSizes() {
        long total = 0L;
        // A null folder (external storage not available) leaves the total at 0.
        File logDir = getExternalFilesDir("log");
        // listFiles does not recurse, and length() of a subfolder is not its contents' size, so
        // only files directly in the folder count; an unreadable folder also gives null and shows
        // 0.
        File[] files = logDir != null ? logDir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                total += file.length();
            }
        }
        if (this.logSizeText != null) {
            // formatFileSize renders the byte count in the device locale's size units.
            this.logSizeText.setText(Formatter.formatFileSize(this, total));
        }
    }

    /** Explains hybrid mode; its button starts the touch test, whose pass turns the mode on. */
    public final void showHybridModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.settings_hybrid_mode_title);
        builder.setMessage(R.string.settings_hybrid_mode_message);
        // The positive button goes to case 2 of SettingsDialogClickListener; the negative button
        // has no listener and only closes the dialog.
        builder.setPositiveButton(R.string.settings_hybrid_mode_start_test, new SettingsDialogClickListener(this, 2));
        builder.setNegativeButton(2131886221, null);
        builder.create().show();
    }

    /** Stores the hybrid mode in the global config, tells the engine and the floats. */
    public final void setHybridMode(boolean on) {
        // The whole config is loaded, one field is changed, and it is saved back, so every other
        // field keeps its stored value.
        GlobalConfig config = MappingManager.loadGlobalConfig();
        config.hybridMode = on;
        FileUtils.saveGlobalConfig(config);
        if (this.hybridModeSwitch != null) {
            this.hybridModeSwitch.setChecked(on);
        }
        // The engine command is queued on the bridge's worker instead of running on the UI thread;
        // it may reach the engine after the local broadcast below has been sent.
        BridgeClientHandler.instance.worker.execute(() -> BridgeClientHandler.instance.sendCommand("globalConfigUpdate"));
        Intent intent = new Intent("com.tortavio.master.HYBRID_MODE_STATUS_CHANGED");
        intent.putExtra("isOn", on);
        // This screen's own hybridModeReceiver hears this broadcast as well.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        AppLogger.verbose("SettingsActivity hybridMode=" + on);
    }

    /**
     * Hands the user's verdict on the pending self test ("pass", "blackbox", "visible"; null when
     * the dialog was cancelled) to the engine, which keeps the per-channel results.
     */
    public final void sendSelfTestResult(String result) {
        Bundle extras = new Bundle();
        extras.putString("extra_live_stream_session_id", this.pendingSessionId);
        extras.putString("extra_live_stream_channel", this.pendingChannel);
        // A cancelled dialog is reported as the word cancelled, so the engine always receives a
        // non-null result.
        extras.putString("extra_live_stream_result", result != null ? result : "cancelled");
        SupportToolsKt.sendCoreServiceAction(this, "com.tortavio.master.action.LIVE_STREAM_SELFTEST_RESULT", "liveStreamSelfTest", extras);
        // Cleared after sending, so a later call with no new test sends null ids.
        this.pendingSessionId = null;
        this.pendingChannel = null;
    }

    /**
     * Diagnostics from this process, with the engine's report when it answered (when it cannot be
     * asked, this process's alone); they can be copied.
     */
    public final void showLiveStreamDiagnostics() {
        int mode = currentLiveStreamMode();
        // Built from the folded mode; a stored 5, for example, appears as mode=0 with the off
        // label, and a null pendingChannel prints as null.
        String report = "mode=" + mode + " (" + getModeLabel(mode) + ")"
                + "\nhybridMode=" + MappingManager.loadGlobalConfig().hybridMode
                + "\napi=" + Build.VERSION.SDK_INT
                + "\ndevice=" + Build.MANUFACTURER + " " + Build.MODEL
                + "\npendingChannel=" + this.pendingChannel
                + (this.engineDiagnostics != null ? "\n" + this.engineDiagnostics : "");
        // The engine's report is used once: it is cleared here, so the next dialog shows only this
        // process's lines unless fresh diagnostics arrive.
        this.engineDiagnostics = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.settings_livestream_diagnostics_title);
        builder.setMessage(report);
        // The copy button receives the exact report string shown, through case 2 of
        // DialogClickListener.
        builder.setPositiveButton(R.string.settings_livestream_copy, new DialogClickListener(this, 2, report));
        builder.setNegativeButton(2131886221, null);
        builder.create().show();
    }
}
