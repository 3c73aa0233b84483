/*
 * Click actions for L6InfoActivity, chosen by kind. Kind 0 closes device debugging and hides its
 * dialog, and kind 1 starts a background service task and shows that dialog. Kind 2 sends an exit
 * to the bridge when the device is connected. Other kinds clear old log files and reschedule the
 * activity's task runnable. A branch whose activity field was never set throws Kotlin's
 * uninitialized-property exception.
 */
package com.bravora.master;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.bridge2.BridgeClientHandler;
import app.permission.SupportToolsKt;
import app.mapping.StatusViewModel;
import com.tortavio.master.MappingManager;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Intrinsics;

public final class L6InfoClickListener implements View.OnClickListener {

    public final int kind;
    public final L6InfoActivity activity;

    public L6InfoClickListener(L6InfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        L6InfoActivity activity = this.activity;

        switch (this.kind) {
            case 0: {
                int defaultState = L6InfoActivity.DEFAULT_STATE;
                // closeDevicesDebugging is static and runs before the dialog check, so it still
                // takes effect when the dialog field is unset.
                L6InfoActivity.closeDevicesDebugging();

                Dialog dialog = activity.devicesDebuggingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("devicesDebuggingDialog");
                return;
            }

            case 1: {
                int defaultState = L6InfoActivity.DEFAULT_STATE;
                StartServiceContinuation task = new StartServiceContinuation(2, null);

                // Launch the task in a standalone coroutine on the default dispatcher
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // (3 & 1) != 0 is always true, so the second argument is emptyContext itself.
                CoroutineContext context = CoroutineContextKt.newCoroutineContext(emptyContext, (3 & 1) != 0 ? emptyContext : null);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The default dispatcher is added only when the context is not already it and
                // holds no element for the key ContinuationInterceptor.Key.
                CoroutineContext launchContext = context != dispatcher && context.get(ContinuationInterceptor.Key) == null ? context.plus(dispatcher) : context;
                // GlobalScope ties the coroutine to no lifecycle, so it keeps running after the
                // activity finishes. The dialog and toast below appear at once, without waiting
                // for it.
                BuildersKt.launch(GlobalScope.INSTANCE, launchContext, CoroutineStart.DEFAULT, task);

                Dialog dialog = activity.devicesDebuggingDialog;
                if (dialog != null) {
                    dialog.show();
                    Toast.makeText(activity, activity.getString(R.string.git_pulling_control), Toast.LENGTH_SHORT).show();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("devicesDebuggingDialog");
                return;
            }

            case 2: {
                int defaultState = L6InfoActivity.DEFAULT_STATE;
                StatusViewModel statusViewModel = activity.l6ViewModel;
                if (statusViewModel != null) {
                    // Only a status value equal to TRUE counts; null or false gets the
                    // disconnected toast.
                    if (Intrinsics.areEqual(statusViewModel.statusHolder.connected.getValue(), Boolean.TRUE)) {
                        MappingManager.getInstance().getClass();
                        // Both flag calls finish before sendExit, so the flags are already set
                        // when the exit is sent to the bridge.
                        MappingManager.setMappingFlag();

                        MappingManager.getInstance().getClass();
                        MappingManager.checkUpdateFlag();

                        BridgeClientHandler.instance.sendExit();
                        Toast.makeText(activity, activity.getString(R.string.uninstall_confirm_message), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(activity, activity.getString(R.string.hybrid_ime_test_disconnected), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("l6ViewModel");
                }

                return;
            }

            default: {
                int defaultState = L6InfoActivity.DEFAULT_STATE;
                // removeCallbacks drops any pending post of taskRunnable first, so repeated clicks
                // leave a single queued run after the old logs are deleted, not a stack of runs.
                activity.handler.removeCallbacks(activity.taskRunnable);
                SupportToolsKt.deleteOldLogFiles(activity);
                activity.handler.post(activity.taskRunnable);
                return;
            }
        }
    }
}
