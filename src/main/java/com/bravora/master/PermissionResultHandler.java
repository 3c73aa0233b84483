/*
 * Handles the Shizuku permission answer for ActivationMethodActivity. A grant for request code 123
 * marks the activity as waiting for direct activation and starts ActivationRunnable on a new
 * thread. A refusal clears that flag and shows a hint. That waiting flag is what lets the
 * activity's connection observer later move it to the portal.
 */
package com.bravora.master;

import app.log.AppLogger;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import java.util.concurrent.ExecutorService;
import rikka.shizuku.Shizuku;

public final class PermissionResultHandler implements Shizuku.OnRequestPermissionResultListener {
    public final ActivationMethodActivity activity;

    public PermissionResultHandler(ActivationMethodActivity activationMethodActivity) {
        this.activity = activationMethodActivity;
    }

    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        onPermissionResult(requestCode, grantResult);
    }

    public final void onPermissionResult(int i, int i2) {
        int i3 = ActivationMethodActivity.DEFAULT_METHOD;

        StringBuilder stringBuilder = new StringBuilder("ActivationMethodActivity onRequestPermissionResult requestCode=");
        stringBuilder.append(i);
        stringBuilder.append(" grantResult=");
        stringBuilder.append(i2);
        AppLogger.verbose(stringBuilder.toString());
        // Other request codes are only logged.
        if (i == 123) {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as a refusal.
            if (i2 == 0) {
                this.activity.waitingForDirectActivation = true;
                ExecutorService executor = AppExecutors.executor;
                SupportToolsKt.showToastById(this.activity, R.string.phase1_wireless_authorizing);
                AppLogger.verbose("executeShellCommand start");
                // The runnable gets its own new thread rather than AppExecutors' executor.
                new Thread(new ActivationRunnable(this.activity, 0)).start();
            } else {
                this.activity.waitingForDirectActivation = false;
                ExecutorService executor2 = AppExecutors.executor;
                SupportToolsKt.showToastById(this.activity, R.string.phase1_wireless_permission_hint);
            }
        }

    }
}
