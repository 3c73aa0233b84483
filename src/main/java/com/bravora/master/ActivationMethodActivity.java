/*
 * Presents the screen for choosing how to activate, wiring each option card to a click handler and
 * keeping a non-cancelable progress dialog ready for status checks. onCreate builds that dialog,
 * observes the StatusViewModel status LiveData and registers a Shizuku permission-result listener.
 * onDestroy removes the listener and closes both dialogs, so registration and removal must stay
 * paired. waitingForDirectActivation survives recreation through the saved-instance Bundle, and
 * startConnection passes the chosen method on to ConnectionActivity.
 */
package com.bravora.master;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashSet;

import com.tortavio.base.utils.SystemUtils;

import app.overlay.ShortcutClickListener2;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import app.log.AppLogger;
import app.ads.AdRestrictionUtils;
import androidx.lifecycle.ViewModelProvider;
import rikka.shizuku.Shizuku;
import app.mapping.StatusViewModel;

public class ActivationMethodActivity extends BaseEdgeToEdgeActivity {
    public static final int DEFAULT_METHOD = 0;
    public AlertDialog waitingDialog;
    public AlertDialog pendingDialog;
    public View waitingView;
    public boolean waitingForDirectActivation = false;
    public boolean hasStarted = false;
    public boolean hasNavigatedToPortal = false;
    public final PermissionResultHandler shizukuListener = new PermissionResultHandler(this);

    /**
     * Waits on the drainer thread, not on the process itself, for up to timeoutMs. Because
     * Thread.join(0) waits without limit, a zero timeout means no timeout, and a negative one
     * makes join throw IllegalArgumentException. If the thread is still alive afterwards, the
     * process is destroyed, the thread is interrupted and an exception is thrown, so no exit code
     * is returned for a timed-out run.
     */
    public static int waitForProcess(Process process, long timeoutMs) throws Exception {
        Thread drainer = new Thread(new StreamDrainer(10, process));
        drainer.start();
        drainer.join(timeoutMs);
        if (drainer.isAlive()) {
            process.destroy();
            drainer.interrupt();
            throw new Exception("Process timed out after " + timeoutMs + "ms");
        }
        return process.exitValue();
    }

    public final void dismissPendingDialog() {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        pendingDialog = null;
    }

    /**
     * Only hides the dialog and keeps the reference, unlike dismissPendingDialog, so
     * showWaitingDialog can show the same instance again.
     */
    public final void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Method 1 on API 30 or later also starts PairService as a foreground service first. Method 1
     * on API 29, or method 2 on any level, only opens ConnectionActivity with the method in
     * extra_activation_method.
     */
    public final void startConnection(int method) {
        if (method == 1 && Build.VERSION.SDK_INT >= 30) {
            ContextCompat.startForegroundService(this, new Intent(this, PairService.class));
        }
        Intent intent = new Intent(this, ConnectionActivity.class);
        intent.putExtra("extra_activation_method", method);
        startActivity(intent);
    }

    /**
     * Does nothing until onCreate has built the dialog and its view. It switches the message to
     * the status-check text and hides the send button (8 is View.GONE). It then shows the dialog
     * only while the activity is not finishing or destroyed and the dialog is not already up.
     */
    public final void showWaitingDialog() {
        if (waitingDialog != null && waitingView != null) {
            ((TextView) waitingView.findViewById(R.id.message_waiting_dialog)).setText(R.string.check_activating_status);
            ((Button) waitingView.findViewById(R.id.button_send_activation)).setVisibility(8);
            if (!isFinishing() && !isDestroyed() && !waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_connection);
        setTitle(R.string.action_start);

        // Restores the flag written by onSaveInstanceState, so the key string must match in both
        // places.
        if (savedInstanceState != null) {
            waitingForDirectActivation = savedInstanceState.getBoolean("waiting_for_direct_activation", false);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        waitingView = getLayoutInflater().inflate(R.layout.layout_activation_progress, null);

        Button sendButton = waitingView.findViewById(R.id.button_send_activation);
        sendButton.setOnClickListener(new ActivationClickListener(this, 4));

        ImageButton cancelBtn = waitingView.findViewById(R.id.ibtn_cancel_on_dialog);
        cancelBtn.setOnClickListener(new ActivationClickListener(this, 5));

        AlertDialog.Builder params = builder;
        params.setView(waitingView);
        // Back presses and outside touches do not close this dialog; it closes only through code
        // such as dismissWaitingDialog.
        params.setCancelable(false);
        waitingDialog = builder.create();

        StatusViewModel statusViewModel = new ViewModelProvider(this).get(StatusViewModel.class);
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        statusViewModel.statusHolder.statusLiveData.observe(this, new CallbackObserver(this, 0));

        Shizuku.addRequestPermissionResultListener(shizukuListener);

        View shortcutCard = findViewById(R.id.card_shortcut);
        TextView shortcutDesc = findViewById(R.id.tv_restricted_desc);
        boolean androidBelow11 = Build.VERSION.SDK_INT < 30;
        HashSet systemEntries = SystemUtils.entries;
        boolean isHuawei;
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        boolean mfgHuawei = manufacturer.contains("huawei");
        String brand = Build.BRAND.toLowerCase();
        boolean brandHuawei = brand.contains("huawei");
        isHuawei = mfgHuawei || brandHuawei;
        // The shortcut card is dimmed to 40% opacity and explained when the device is below API 30
        // or its manufacturer or brand contains the checked name. The platform message wins when
        // both apply, so a matching device on API 29 shows the platform text. The API flag is also
        // handed to the card's click listener.
        if (androidBelow11 || isHuawei) {
            shortcutCard.setAlpha(0.4f);
            shortcutDesc.setVisibility(View.VISIBLE);
            if (androidBelow11) {
                shortcutDesc.setText(R.string.shortcut_unsupported_platform);
            } else {
                shortcutDesc.setText(R.string.shortcut_unsupported_mfg);
            }
            shortcutCard.setOnClickListener(new ShortcutClickListener2(this, androidBelow11));
        } else {
            shortcutCard.setOnClickListener(new ActivationClickListener(this, 0));
        }

        findViewById(R.id.card_app_build_in_guide).setOnClickListener(new ActivationClickListener(this, 1));
        findViewById(R.id.card_googlepay_help).setOnClickListener(new ActivationClickListener(this, 7));

        View linuxCard = findViewById(R.id.card_linux);
        if (AdRestrictionUtils.isRestricted(this)) {
            linuxCard.setVisibility(View.GONE);
        } else {
            linuxCard.setOnClickListener(new ActivationClickListener(this, 3));
        }

        findViewById(R.id.card_macos).setOnClickListener(new ActivationClickListener(this, 2));
        findViewById(R.id.card_manage_memberships).setOnClickListener(new ActivationClickListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        // Removal is wrapped because it can throw UnsupportedOperationException; the error is
        // logged so the dialogs are still dismissed and super.onDestroy still runs.
        try {
            PermissionResultHandler listener = shizukuListener;
            Shizuku.removeRequestPermissionResultListener(listener);
        } catch (UnsupportedOperationException ex) {
            AppLogger.error("remove Shizuku listener error", ex);
        }
        dismissWaitingDialog();
        dismissPendingDialog();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("waiting_for_direct_activation", waitingForDirectActivation);
    }
}
