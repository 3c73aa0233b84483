/*
 * Walks the user through a stepped setup that ends with an auto-connect and an activation command
 * run through ConnectionViewModel's repository. Each step is a MembershipRowViews row; onCreate
 * builds the rows, adds the Xiaomi row to the step list only on Xiaomi devices, wires the buttons
 * and observes the status and connection view models. onCreate and onResume then choose the
 * current step from a runtime permission, system settings and saved flags. Reaching the last step
 * posts silentAutoConnectRunnable once, and leaving that step or destroying the activity removes
 * it. One loading dialog is reused for connecting and activating, and describeState adds a
 * snapshot of step, dialog, settings and counters to every log line.
 */
package com.bravora.master;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.tortavio.base.utils.SystemUtils;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.ArrayList;

import app.control.TaskRunnable;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import app.log.AppLogger;
import app.mapping.ui.ClickDispatchListener;
import app.mapping.MembershipRowViews;
import app.mapping.StatusViewModel;
import androidx.appcompat.app.AlertDialog;

public class WiredActivationActivity extends BaseEdgeToEdgeActivity {
    /**
     * Zero, used as the private preferences mode and as the default for the settings reads and
     * counters.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Step rows; step5 is always added last, and xiaomiStep joins the list only on Xiaomi devices.
     */
    public MembershipRowViews step1, step2, step3, step5, xiaomiStep;
    /**
     * Ordered steps shown to the user; a row's position here plus one is its step number. Example:
     * on a non-Xiaomi device the list is step1, step2, step3, step5, so step5 is number 4; on
     * Xiaomi it is number 5.
     */
    public final ArrayList steps = new ArrayList();
    /**
     * ThroneWired preferences, read for the per-step done flags keyed by each row's subtitle.
     */
    public SharedPreferences wiredPrefs;
    public SharedPreferences.Editor wiredPrefsEditor;
    /**
     * Basic preferences, read for the step2_xiaomi flag.
     */
    public SharedPreferences basicPrefs;

    public AlertDialog loadingDialog;
    public View loadingDialogView;

    /**
     * Step number of the expanded row, counted from 1 over steps; rows before it show the done
     * label.
     */
    public int currentStep = 1;
    /**
     * While true, startAutoConnect never submits a new connect request.
     */
    public boolean adbConnected = false;
    public StatusViewModel activationViewModel;
    public ConnectionViewModel commandViewModel;
    public boolean autoConnectPending = false;
    /**
     * Both request counters only increase; they appear in log lines so separate requests can be
     * told apart.
     */
    public int autoConnectRequestCount = INITIAL_STATE;
    public int activationCommandRequestCount = INITIAL_STATE;
    public boolean activationCommandInFlight = false;
    /**
     * Keeps the runnable from being posted twice while the last step is shown.
     */
    public boolean silentAutoConnectLoopActive = false;
    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable silentAutoConnectRunnable = new TaskRunnable(14, this);

    /**
     * Reads the two system settings afresh on each call, so every log line shows developer options
     * and adb as they are at that moment; each is reported true only for a value above 0.
     */
    public final String describeState() {
        boolean dialogShowing = loadingDialog != null && loadingDialog.isShowing();
        return "step=" + currentStep
                + " connected=" + adbConnected
                + " dialogShowing=" + dialogShowing
                + " finishing=" + isFinishing()
                + " destroyed=" + isDestroyed()
                + " dev=" + (Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", INITIAL_STATE) > 0)
                + " adb=" + (Settings.Secure.getInt(getContentResolver(), "adb_enabled", INITIAL_STATE) > 0)
                + " autoConnectRequestCount=" + autoConnectRequestCount
                + " activationCommandRequestCount=" + activationCommandRequestCount
                + " activationCommandInFlight=" + activationCommandInFlight
                + " silentAutoConnectLoopActive=" + silentAutoConnectLoopActive;
    }

    /**
     * Every event is logged with the ThroneWired prefix followed by the state snapshot.
     */
    public final void logEvent(String event) {
        AppLogger.verbose("ThroneWired " + event + " " + describeState());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492909);
        setTitle(2131887043);
        SharedPreferences sharedPreferencesSharedPreferences = getSharedPreferences("ThroneWired", INITIAL_STATE);
        this.wiredPrefs = sharedPreferencesSharedPreferences;
        this.wiredPrefsEditor = sharedPreferencesSharedPreferences.edit();
        this.basicPrefs = getSharedPreferences("Basic", INITIAL_STATE);
        StatusViewModel statusViewModel = (StatusViewModel) new ViewModelProvider(this).get(StatusViewModel.class);
        this.activationViewModel = statusViewModel;
        // An already-true activation state closes the screen before the dialog, observers or step
        // rows exist; onDestroy copes with that because its dialog helpers check for null.
        if (Boolean.TRUE.equals(statusViewModel.statusHolder.state.getValue())) {
            finish();
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The dialog layout is inflated once and kept, so later calls can change its text and
        // button visibility.
        View viewInflate = getLayoutInflater().inflate(2131492941, null);
        this.loadingDialogView = viewInflate;
        ((Button) viewInflate.findViewById(app.rider.R.id.negativeBtn)).setOnClickListener(new WiredClickListener(this, 7));
        ((ImageButton) this.loadingDialogView.findViewById(app.rider.R.id.cancelBtn)).setOnClickListener(new WiredClickListener(this, 8));
        alertDialogBuilder.setView(this.loadingDialogView);
        // Not cancelable: back presses and outside taps do not dismiss it, leaving its own buttons
        // and hideLoadingDialog to close it.
        alertDialogBuilder.setCancelable(false);
        this.loadingDialog = alertDialogBuilder.create();
        logEvent("onCreate after createLoadingDialog");
        this.activationViewModel.statusHolder.state.observe(this, new WiredObserver(this, 0));
        this.step1 = new MembershipRowViews();
        this.step2 = new MembershipRowViews();
        this.step3 = new MembershipRowViews();
        this.xiaomiStep = new MembershipRowViews();
        this.step5 = new MembershipRowViews();
        this.step1.subtitle = "tw_step1";
        this.step1.topRow = (LinearLayout) findViewById(app.rider.R.id.step1TopRow);
        this.step1.label = (TextView) findViewById(app.rider.R.id.step1Number);
        this.step1.bottomRow = (LinearLayout) findViewById(app.rider.R.id.step1Bottom);
        this.step2.subtitle = "tw_step2";
        this.step2.topRow = (LinearLayout) findViewById(app.rider.R.id.step2TopRow);
        this.step2.label = (TextView) findViewById(app.rider.R.id.step2Number);
        this.step2.bottomRow = (LinearLayout) findViewById(app.rider.R.id.step2Bottom);
        this.step3.subtitle = "tw_step3";
        this.step3.topRow = (LinearLayout) findViewById(app.rider.R.id.step3TopRow);
        this.step3.label = (TextView) findViewById(app.rider.R.id.step3Number);
        this.step3.bottomRow = (LinearLayout) findViewById(app.rider.R.id.step3Bottom);
        this.xiaomiStep.subtitle = "step2_xiaomi";
        this.xiaomiStep.topRow = (LinearLayout) findViewById(app.rider.R.id.step2XiaomiTopRow);
        this.xiaomiStep.label = (TextView) findViewById(app.rider.R.id.step2XiaomiNumber);
        this.xiaomiStep.bottomRow = (LinearLayout) findViewById(app.rider.R.id.step2XiaomiBottom);
        this.step5.subtitle = "tw_step5";
        this.step5.topRow = (LinearLayout) findViewById(app.rider.R.id.step5TopRow);
        this.step5.label = (TextView) findViewById(app.rider.R.id.step5Number);
        this.step5.bottomRow = (LinearLayout) findViewById(app.rider.R.id.step5Bottom);
        this.steps.add(this.step1);
        this.steps.add(this.step2);
        this.steps.add(this.step3);
        // On other devices the Xiaomi row is hidden and left out of steps, so step numbers and
        // currentStep skip it.
        if (!SystemUtils.isXiaomi()) {
            this.xiaomiStep.topRow.setVisibility(8);
        } else {
            this.steps.add(this.xiaomiStep);
        }
        this.steps.add(this.step5);
        ((Button) findViewById(app.rider.R.id.btnOpenWireless)).setOnClickListener(new WiredClickListener(this, 5));
        findViewById(app.rider.R.id.btnSkipStep).setOnClickListener(new WiredClickListener(this, 3));
        ((TextView) findViewById(app.rider.R.id.title1)).setOnClickListener(new WiredClickListener(this, 1));
        findViewById(app.rider.R.id.btnStep1).setOnClickListener(new ClickDispatchListener(this, 17, this.step2));
        findViewById(app.rider.R.id.btnOpenDebugger).setOnClickListener(new WiredClickListener(this, 6));
        ((TextView) findViewById(app.rider.R.id.title2)).setOnClickListener(new WiredClickListener(this, 1));
        findViewById(app.rider.R.id.btnStep2).setOnClickListener(new ClickDispatchListener(this, 17, this.step3));
        findViewById(app.rider.R.id.btnOpenPairing).setOnClickListener(new WiredClickListener(this, 2));
        ((TextView) findViewById(app.rider.R.id.title3)).setOnClickListener(new WiredClickListener(this, 1));
        findViewById(app.rider.R.id.btnStep3).setOnClickListener(new WiredClickListener(this, 0));
        ConnectionViewModel connectionViewModel = (ConnectionViewModel) new ViewModelProvider(this).get(ConnectionViewModel.class);
        this.commandViewModel = connectionViewModel;
        connectionViewModel.repository.resetActivationTransientState("WiredActivationActivity.initStep5");
        AppLogger.verbose("ThroneWired resetActivationTransientState done " + describeState());
        this.commandViewModel.repository.getCommandOutput().observe(this, new WiredObserver(this, 1));
        this.commandViewModel.repository.getConnectAdb().observe(this, new WiredObserver(this, 2));
        findViewById(app.rider.R.id.btnConnectSelf).setOnClickListener(new WiredClickListener(this, 4));
        ((TextView) findViewById(app.rider.R.id.title5)).setOnClickListener(new WiredClickListener(this, 1));
        // The first step is chosen only after every row and listener exists, because
        // setCurrentStep may start the silent loop.
        setCurrentStep(determineCurrentStep());
    }

    @Override
    public final void onDestroy() {
        logEvent("onDestroy before hideLoadingDialog");
        // The loop is stopped before the dialog is hidden, so no queued runnable is left for a
        // destroyed activity.
        stopSilentAutoConnectLoop();
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        logEvent("onResume before setCurrentStep");
        // Re-evaluated on each resume, so changes made in system settings while away move the
        // screen to the matching step.
        setCurrentStep(determineCurrentStep());
    }

    /**
     * The request counter grows even for calls that are skipped. When already connected,
     * autoRunActivation decides between running activation at once, with trigger already_connected
     * plus the source, and returning; otherwise the dialog is optionally shown with the connecting
     * text and its negative button hidden, and then autoConnect is submitted.
     */
    public final void startAutoConnect(String source, boolean showLoadingDialog, boolean showToastOnError, boolean autoRunActivation) {
        autoConnectRequestCount += 1;
        AppLogger.verbose("ThroneWired startAutoConnect source=" + source + " showDialogWhileConnecting=" + showLoadingDialog + " notifyOnFailure=" + showToastOnError + " requestCount=" + autoConnectRequestCount + " " + describeState());
        if (this.adbConnected) {
            if (autoRunActivation) {
                AppLogger.verbose("ThroneWired skip autoConnect and run activation directly because adb already connected source=" + source + " " + describeState());
                runActivationCommand("already_connected_" + source);
                return;
            } else {
                AppLogger.verbose("ThroneWired skip autoConnect because adb already connected source=" + source + " " + describeState());
                return;
            }
        }
        if (showLoadingDialog && this.loadingDialog != null && this.loadingDialogView != null) {
            ((TextView) this.loadingDialogView.findViewById(app.rider.R.id.tv_content)).setText(2131887066);
            ((Button) this.loadingDialogView.findViewById(app.rider.R.id.negativeBtn)).setVisibility(8);
            // show() is skipped when the activity is finishing or destroyed or the dialog is
            // already up, so a dialog is never shown over an activity that is going away.
            if (!isFinishing() && !isDestroyed() && !this.loadingDialog.isShowing()) {
                this.loadingDialog.show();
            }
            logEvent("showLoadingDialog");
        }
        this.commandViewModel.repository.autoConnect(showToastOnError);
        AppLogger.verbose("ThroneWired autoConnect submitted source=" + source + " requestCount=" + autoConnectRequestCount + " " + describeState());
    }

    /**
     * A row missing from steps gives indexOf -1 and so currentStep 0, which expands no row and
     * marks none done.
     */
    public final void setCurrentStep(MembershipRowViews step) {
        this.currentStep = this.steps.indexOf(step) + 1;
        updateStepViews();
    }

    /**
     * Checks in order: permission missing gives step1; developer options off with no saved
     * tw_step2 flag gives step2; adb on or a saved tw_step3 flag gives the Xiaomi row on Xiaomi
     * without step2_xiaomi, else step5; anything else gives step3. Example: permission granted,
     * developer options on, adb off and no tw_step3 flag returns step3.
     */
    public final MembershipRowViews determineCurrentStep() {
        if (!PermissionUtils.checkPermission(this)) {
            return this.step1;
        }
        boolean devEnabled = Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", INITIAL_STATE) > 0;
        if (!devEnabled && !this.wiredPrefs.getBoolean(this.step2.subtitle, false)) {
            return this.step2;
        }
        boolean adbEnabled = Settings.Secure.getInt(getContentResolver(), "adb_enabled", INITIAL_STATE) > 0;
        if (adbEnabled || this.wiredPrefs.getBoolean(this.step3.subtitle, false)) {
            if (SystemUtils.isXiaomi() && !this.basicPrefs.getBoolean("step2_xiaomi", false)) {
                return this.xiaomiStep;
            }
            return this.step5;
        }
        return this.step3;
    }

    public final void updateStepViews() {
        // Only the current row's bottom part is VISIBLE and every other is GONE; earlier rows get
        // the done label and the rest show their number. Example: with currentStep 3, rows 1 and 2
        // show done, row 3 is expanded and later rows keep their numbers.
        for (int index = 0; index < this.steps.size(); index++) {
            MembershipRowViews step = (MembershipRowViews) this.steps.get(index);
            int stepIndex = index + 1;
            step.bottomRow.setVisibility((stepIndex == this.currentStep) ? 0 : 8);
            if (stepIndex < this.currentStep) {
                step.label.setText(2131886407);
            } else {
                step.label.setText(String.valueOf(stepIndex));
            }
        }
        logEvent("updateSteps");
        if (this.step5 != null && this.currentStep == this.steps.indexOf(this.step5) + 1) {
            // On the last step keep retrying the connection silently
            if (this.silentAutoConnectLoopActive) {
                return;
            }
            // The flag is set before posting, so a second update while still on this step returns
            // early instead of posting again.
            this.silentAutoConnectLoopActive = true;
            AppLogger.verbose("ThroneWired startSilentAutoConnectLoop intervalMs=15000 " + describeState());
            this.handler.post(this.silentAutoConnectRunnable);
            return;
        }
        stopSilentAutoConnectLoop();
    }

    /**
     * Attaches the same WiredClickListener mode 1 that onCreate sets on every step title.
     */
    public final void bindStepClick(int viewId) {
        ((TextView) findViewById(viewId)).setOnClickListener(new WiredClickListener(this, 1));
    }

    /**
     * removeCallbacks runs in both branches, so a queued runnable is dropped even when the flag
     * was already false; only a real stop is logged.
     */
    public final void stopSilentAutoConnectLoop() {
        if (this.silentAutoConnectLoopActive) {
            this.silentAutoConnectLoopActive = false;
            this.handler.removeCallbacks(this.silentAutoConnectRunnable);
            AppLogger.verbose("ThroneWired stopSilentAutoConnectLoop " + describeState());
        } else {
            this.handler.removeCallbacks(this.silentAutoConnectRunnable);
        }
    }

    /**
     * Checks for a missing dialog, so it also works from onDestroy when onCreate returned early.
     */
    public final void hideLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        logEvent("hideLoadingDialog");
    }

    /**
     * Shows the dialog with the activating text, then calls d_2.a first; the command string
     * resource is sent through the repository only when that call returns false.
     */
    public final void runActivationCommand(String trigger) {
        this.activationCommandRequestCount += 1;
        // Counter and flag change before the dialog and logs, so every following log line already
        // reports the new request.
        this.activationCommandInFlight = true;
        if (this.loadingDialog != null && this.loadingDialogView != null) {
            ((TextView) this.loadingDialogView.findViewById(app.rider.R.id.tv_content)).setText(2131886117);
            ((Button) this.loadingDialogView.findViewById(app.rider.R.id.negativeBtn)).setVisibility(8);
            if (!isFinishing() && !isDestroyed() && !this.loadingDialog.isShowing()) {
                this.loadingDialog.show();
            }
            logEvent("showActivatingDialog");
        }
        AppLogger.verbose("ThroneWired scripting start " + describeState());
        String command = getString(2131886111);
        AppLogger.verbose("ThroneWired runActivationCommand trigger=" + trigger + " requestCount=" + this.activationCommandRequestCount + " cmd=" + command + " " + describeState());
        // The key passed is ClientInfoProvider, the literal with its dots removed.
        boolean providerHandled = d_2.a(this, "Client.Info.Provider".replace(".", ""));
        AppLogger.verbose("ThroneWired providerHandled=" + providerHandled + " trigger=" + trigger + " requestCount=" + this.activationCommandRequestCount + " " + describeState());
        // A true result only logs the skip; in both cases the dialog is left showing by this
        // method.
        if (!providerHandled) {
            ConnectionViewModel connectionViewModel = this.commandViewModel;
            connectionViewModel.getClass();
            Intrinsics.checkNotNullParameter(command, "command");
            connectionViewModel.repository.executeCommand(command);
            AppLogger.verbose("ThroneWired execute submitted command=" + command + " trigger=" + trigger + " requestCount=" + this.activationCommandRequestCount + " " + describeState());
            return;
        }
        AppLogger.verbose("ThroneWired execute skipped because provider handled trigger=" + trigger + " requestCount=" + this.activationCommandRequestCount + " " + describeState());
    }
}
