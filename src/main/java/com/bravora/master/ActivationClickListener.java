/*
 * Routes every click on the activation screen to one action, picked by the integer given at
 * construction. The actions are: start a connection in mode 1, 2 or 3; activate through Shizuku;
 * activate through root; close the waiting dialog; or open WiredActivationActivity. Both
 * activation paths share the activity's waitingForDirectActivation flag, which blocks a second
 * start while one is running. The shell work never runs on the click thread; a new thread running
 * ActivationRunnable with action 0 (Shizuku) or 1 (root) does it.
 */
package com.bravora.master;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ExecutorService;

import moe.shizuku.server.IShizukuService;
import rikka.shizuku.Shizuku;
import androidx.appcompat.app.AlertDialog;
import app.log.AppLogger;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

public final class ActivationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 6 falls to the default branch, which
     * starts connection mode 3.
     */
    public final int action;
    public final ActivationMethodActivity activity;

    public ActivationClickListener(ActivationMethodActivity activationMethodActivity, int i) {
        this.action = i;
        this.activity = activationMethodActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivationMethodActivity activationMethodActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = ActivationMethodActivity.DEFAULT_METHOD;
                activationMethodActivity.startConnection(1);
                return;
            case 1:
                int i2 = ActivationMethodActivity.DEFAULT_METHOD;
                activationMethodActivity.startConnection(2);
                return;
            case 2:
                // Ignoring the click while the flag is set keeps a double tap from starting two
                // activation threads or two permission requests.
                if (activationMethodActivity.waitingForDirectActivation) {
                    return;
                }
                IBinder binder = Shizuku.getBinder();
                // A null binder means no Shizuku service is connected, and a failed ping means the
                // service has died. In both cases the user only gets a confirm dialog, with a
                // ShizukuLauncher as the confirm action.
                if (binder == null || !binder.pingBinder()) {
                    AppLogger.verbose("Shizuku is not running");
                    ExecutorService executor = AppExecutors.executor;
                    ShizukuLauncher shizukuLauncher = new ShizukuLauncher(activationMethodActivity);
                    SupportToolsKt.showConfirmDialog(activationMethodActivity, activationMethodActivity.getString(2131886959), activationMethodActivity.getString(2131886859), shizukuLauncher);
                    return;
                }
                try {
                    int permission;
                    // Permission becomes 0 when granted and -1 otherwise. The local check is tried
                    // first, and only when it does not report 0 is the service asked, its boolean
                    // mapped onto the same 0 and -1.
                    if (Shizuku.checkSelfPermission() != 0) {
                        boolean granted;
                        try {
                            // asInterface gives null for a missing binder, and the check below
                            // turns that into an IllegalStateException for the outer catch; the
                            // same pattern repeats twice further down.
                            IShizukuService shizukuBinderRef = IShizukuService.Stub.asInterface(Shizuku.getBinder());
                            if (shizukuBinderRef == null) {
                                throw new IllegalStateException("binder haven't been received");
                            }
                            granted = shizukuBinderRef.checkSelfPermission();
                        } catch (RemoteException e) {
                            // The RemoteException is wrapped so it also reaches the outer catch,
                            // which clears the flag and shows the error toast.
                            throw new RuntimeException(e);
                        }
                        permission = granted ? 0 : -1;
                    } else {
                        permission = 0;
                    }
                    boolean z;
                    // The rationale is fixed to false when permission is already granted;
                    // otherwise the local answer is tried first and the service second.
                    if (Shizuku.checkSelfPermission() == 0) {
                        z = false;
                    } else if (Shizuku.shouldShowRequestPermissionRationale()) {
                        z = true;
                    } else {
                        try {
                            IShizukuService shizukuBinderRef = IShizukuService.Stub.asInterface(Shizuku.getBinder());
                            if (shizukuBinderRef == null) {
                                throw new IllegalStateException("binder haven't been received");
                            }
                            z = shizukuBinderRef.shouldShowRequestPermissionRationale();
                            // Shizuku keeps the answer itself.
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    AppLogger.verbose("requestShizukuPermission permission=" + permission + " rationale=" + z);
                    // Granted: the flag is set before the thread starts, so clicks arriving while
                    // the script runs are ignored.
                    if (permission == 0) {
                        activationMethodActivity.waitingForDirectActivation = true;
                        ExecutorService executor2 = AppExecutors.executor;
                        SupportToolsKt.showToastById(activationMethodActivity, 2131886116);
                        AppLogger.verbose("executeShellCommand start");
                        new Thread(new ActivationRunnable(activationMethodActivity, 0)).start();
                        return;
                    }
                    // Not granted but a rationale is wanted: no request is made and the flag is
                    // cleared, so the user can tap again.
                    if (z) {
                        activationMethodActivity.waitingForDirectActivation = false;
                        ExecutorService executor3 = AppExecutors.executor;
                        SupportToolsKt.showToastById(activationMethodActivity, 2131886835);
                        return;
                    }
                    // Not granted and no rationale: permission is requested with request code 123
                    // and the flag is left set; nothing in this branch clears it again.
                    activationMethodActivity.waitingForDirectActivation = true;
                    try {
                        IShizukuService shizukuBinderRef = IShizukuService.Stub.asInterface(Shizuku.getBinder());
                        if (shizukuBinderRef == null) {
                            throw new IllegalStateException("binder haven't been received");
                        }
                        shizukuBinderRef.requestPermission(123);
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                    return;
                } catch (Exception e) {
                    activationMethodActivity.waitingForDirectActivation = false;
                    AppLogger.error("Error checking Shizuku permission", e);
                    ExecutorService executor4 = AppExecutors.executor;
                    SupportToolsKt.showToastById(activationMethodActivity, 2131886253);
                    return;
                }
            case 3:
                if (activationMethodActivity.waitingForDirectActivation) {
                    return;
                }
                // The flag is set before the dialog and the thread, so repeated clicks on the root
                // path are dropped.
                activationMethodActivity.waitingForDirectActivation = true;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activationMethodActivity);
                View inflate = activationMethodActivity.getLayoutInflater().inflate(2131492949, (ViewGroup) null);
                AlertDialog.Builder alertParams = alertDialogBuilder;
                alertParams.setView(inflate);
                // Kept on the activity as pendingDialog because ActivationRunnable closes it
                // through dismissPendingDialog when the root command ends. It is not cancelable,
                // so the user cannot close it while the command runs.
                activationMethodActivity.pendingDialog = alertDialogBuilder.create();
                activationMethodActivity.pendingDialog.setCancelable(false);
                // A dialog may only be shown on a live activity; the thread below starts even when
                // the dialog is not shown.
                if (!activationMethodActivity.isFinishing() && !activationMethodActivity.isDestroyed()) {
                    activationMethodActivity.pendingDialog.show();
                }
                new Thread(new ActivationRunnable(activationMethodActivity, 1)).start();
                return;
            case 4:
                int i8 = ActivationMethodActivity.DEFAULT_METHOD;
                activationMethodActivity.dismissWaitingDialog();
                return;
            case 5:
                int i9 = ActivationMethodActivity.DEFAULT_METHOD;
                activationMethodActivity.dismissWaitingDialog();
                return;
            case 6:
                int i10 = ActivationMethodActivity.DEFAULT_METHOD;
                activationMethodActivity.getClass();
                activationMethodActivity.startActivity(new Intent(activationMethodActivity, WiredActivationActivity.class));
                return;
            default:
                int i11 = ActivationMethodActivity.DEFAULT_METHOD;
                activationMethodActivity.startConnection(3);
                return;
        }
    }
}
