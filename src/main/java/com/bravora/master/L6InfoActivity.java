/*
 * Builds a diagnostics screen. onCreate wires each button to a listener, prepares a
 * device-debugging dialog, observes the view model's live status and registers a local receiver
 * for shortcut updates. While the screen is resumed, statusPoller is posted on the main-thread
 * handler. onPause removes it and, when the dialog is open, runs launchCoroutine and closes the
 * dialog. onDestroy unregisters the receiver added in onCreate.
 */
package com.bravora.master;

import app.tls.Analytics;
import app.control.HybridModeTestingReceiver;
import app.control.TaskRunnable;
import app.overlay.FloatActionClickListener;
import app.permission.ExecutorHolder;
import app.permission.SupportToolsKt;
import app.mapping.StatusViewModel;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class L6InfoActivity extends BaseActivity {

  public HybridModeTestingReceiver receiver;
  public StatusViewModel l6ViewModel;
  public Dialog devicesDebuggingDialog;
  /**
   * Bound to the main looper, so the poller always runs on the UI thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final TaskRunnable statusPoller = new TaskRunnable(13, this);
  /** The refresh loop under the name the kill-app button re-posts it by. */
  public final Runnable taskRunnable = statusPoller;
  public static final int DEFAULT_STATE = 0;
  public static final int initMarker = 0;
  public static int flags;

  /** Turns device debugging and file logging off again (the dialog's button, a float action). */
  public static void closeDevicesDebugging() {
    launchCoroutine();
  }

  public static void handleInfoAction() {
    launchCoroutine();
  }

  /**
   * Launched in GlobalScope, so the coroutine is not cancelled when this activity is destroyed;
   * both static actions above go through here.
   */
  public static void launchCoroutine() {
    DisableAdsCoroutine block = new DisableAdsCoroutine(2, null);
    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
  }

  public final void captureAndShareLogcat(View view) {        Context context = view.getContext();
        // Uses the clicked view's context; when saving the log returns null, no dialog is shown.
        File file = SupportToolsKt.saveLogcat(context);
        if (file != null) {
            SupportToolsKt.showFeedbackDialog(this, "L6InfoUpload", file);
        }
    }

  @Override 
  public final void onCreate(Bundle bundle) {    super.onCreate(bundle);
    setContentView(R.layout.l6_info_activity);
    
    this.l6ViewModel = new StatusViewModel();
    // Built once per activity instance; because it ignores back presses and outside touches (set
    // below), it closes only when code dismisses it.
    this.devicesDebuggingDialog = new Dialog(this);
    Dialog dialog = this.devicesDebuggingDialog;
    dialog.setContentView(R.layout.devices_debugging_dialog);
    Dialog dialog2 = this.devicesDebuggingDialog;
    dialog2.setCancelable(false);
    Dialog dialog3 = this.devicesDebuggingDialog;
    Button button = (Button) dialog3.findViewById(R.id.dialog_btn);
    
    button.setOnClickListener(new L6InfoClickListener(this, 0));
    Dialog dialog4 = this.devicesDebuggingDialog;
    dialog4.setCanceledOnTouchOutside(false);
    
    Button button2 = (Button) findViewById(R.id.clear_cache_btn);
    button2.setOnClickListener(new FloatActionClickListener(14));
    
    
    Button button3 = (Button) findViewById(R.id.privacy_btn);
    button3.setOnClickListener(new FloatActionClickListener(15));
    Button button4 = (Button) findViewById(R.id.kick_btn);
    button4.setOnClickListener(new L6InfoClickListener(this, 1));
    StatusViewModel statusViewModel = this.l6ViewModel;
    // Status changes reach the observer only while this activity is at least started, since the
    // activity is passed as the lifecycle owner.
    LiveData liveStatus = statusViewModel.statusHolder.liveStatus;
    L6InfoStatusObserver statusObserver = new L6InfoStatusObserver(this);
    liveStatus.observe(this, new FunctionObserverWrapper(statusObserver, 0));
    
    Button button5 = (Button) findViewById(R.id.show_shortcut_status_btn);
    button5.setOnClickListener(new L6InfoClickListener(this, 2));
    Button button6 = (Button) findViewById(R.id.show_failed_keysLog_btn);
    button6.setOnClickListener(new FloatActionClickListener(this));
    Button button7 = (Button) findViewById(R.id.kill_app_btn);
    button7.setOnClickListener(new L6InfoClickListener(this, 3));
    this.receiver = new HybridModeTestingReceiver(4, this);
    IntentFilter intentFilter = new IntentFilter("com.tortavio.master.UPDATE_SHORTCUT");
    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
    HybridModeTestingReceiver hybridModeTestingReceiver = this.receiver;
    // Registered with LocalBroadcastManager, so only broadcasts sent through it in this process
    // arrive here; onDestroy unregisters it.
    localBroadcastManager.registerReceiver(hybridModeTestingReceiver, intentFilter);
    ExecutorService executor = ExecutorHolder.executor;
    // Logged on every creation, including recreation after a configuration change.
    Analytics.logEvent(this, "info", "showed", 1);
  }

  @Override
  public final void onPause() {
    super.onPause();
    Dialog dialog = devicesDebuggingDialog;
    // Leaving the screen with the dialog open still runs the same coroutine as
    // closeDevicesDebugging, and the dialog is dismissed so it does not stay up after the pause.
    if (dialog.isShowing()) {
      launchCoroutine();
      Dialog dialog2 = this.devicesDebuggingDialog;
      dialog2.dismiss();
    }
    // Stops the polling loop whenever the screen leaves the front; onResume posts it again.
    this.handler.removeCallbacks(this.statusPoller);
  }

  @Override
  public final void onResume() {    super.onResume();
    // Posted rather than run directly, so the first poll happens after onResume returns.
    this.handler.post(this.statusPoller);
  }

  @Override
  public final void onDestroy() {
    // Unregistered before super.onDestroy, pairing with the registration in onCreate.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
    super.onDestroy();
  }
}
