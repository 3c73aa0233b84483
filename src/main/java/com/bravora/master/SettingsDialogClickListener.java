/*
 * Handles clicks for several SettingsActivity dialogs; the action field chosen at construction
 * decides what any click does, and the button argument is ignored. Actions 0 and 1 both find the
 * newest file in the external "log" directory that passes a CrashFileFilter2 built with their own
 * action number. Action 0 offers that file in a feedback dialog, and action 1 deletes it and
 * refreshes the shown log sizes. Action 2 opens the hybrid-mode test screen unless the status view
 * model reports false, action 3 hands a task to BackgroundRunner, and any other action sends a
 * self-test result with null.
 */
package com.bravora.master;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import app.overlay.TaskLambda;
import app.mapping.StatusViewModel;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 3 reaches the default branch.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsDialogClickListener(SettingsActivity settingsActivity, int i) {
        this.action = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file = null;
        SettingsActivity settingsActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = SettingsActivity.DEFAULT_MODE;
                // getExternalFilesDir can return null when shared storage is unavailable; then no
                // file is found and the not-found toast is shown.
                File externalFilesDir = settingsActivity.getExternalFilesDir("log");
                File[] fileArrListFiles = externalFilesDir != null ? externalFilesDir.listFiles(new CrashFileFilter2(0)) : null;
                // Pick the most recently modified log file
                if (fileArrListFiles != null && fileArrListFiles.length != 0) {
                    file = fileArrListFiles[0];
                    int length2 = fileArrListFiles.length - 1;
                    // With one file length2 is 0 and the scan is skipped; otherwise indices 1 to
                    // length2 inclusive are compared. Example: modification times [5, 9, 7] keep
                    // the file with 9, and because only a strictly newer time replaces the pick,
                    // ties keep the earlier file.
                    if (length2 != 0) {
                        long lastModified = file.lastModified();
                        IntIterator iterator = new IntProgression(1, length2, 1).iterator();
                        while (iterator.hasNext()) {
                            File file3 = fileArrListFiles[iterator.nextInt()];
                            long lastModified2 = file3.lastModified();
                            if (lastModified < lastModified2) {
                                file = file3;
                                lastModified = lastModified2;
                            }
                        }
                    }
                }
                // With no log file at all, action 0 only shows a toast instead of the
                // SettingsUpload feedback dialog.
                if (file != null) {
                    SupportToolsKt.showFeedbackDialog(settingsActivity, "SettingsUpload", file);
                    return;
                } else {
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.showToast(settingsActivity, settingsActivity.getString(2131886759));
                    return;
                }
            case 1:
                int i3 = SettingsActivity.DEFAULT_MODE;
                File externalFilesDir2 = settingsActivity.getExternalFilesDir("log");
                // Same newest-file search as action 0, but the filter is built with 1.
                File[] fileArrListFiles2 = externalFilesDir2 != null ? externalFilesDir2.listFiles(new CrashFileFilter2(1)) : null;
                // Pick the most recently modified log file
                if (fileArrListFiles2 != null && fileArrListFiles2.length != 0) {
                    file = fileArrListFiles2[0];
                    int length5 = fileArrListFiles2.length - 1;
                    if (length5 != 0) {
                        long lastModified = file.lastModified();
                        IntIterator iterator = new IntProgression(1, length5, 1).iterator();
                        while (iterator.hasNext()) {
                            File file4 = fileArrListFiles2[iterator.nextInt()];
                            long lastModified2 = file4.lastModified();
                            if (lastModified < lastModified2) {
                                file = file4;
                                lastModified = lastModified2;
                            }
                        }
                    }
                }
                // delete() is only tried when a file was found; a missing file and a failed delete
                // give the same error toast, and log sizes are refreshed only after a successful
                // delete.
                if (file != null && file.delete()) {
                    settingsActivity.updateLogSizes();
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.showToast(settingsActivity, settingsActivity.getString(2131886295));
                    return;
                } else {
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.showToast(settingsActivity, settingsActivity.getString(2131886403));
                    return;
                }
            case 2:
                int i4 = SettingsActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                StatusViewModel statusViewModel = settingsActivity.l6ViewModel;
                if (statusViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("l6ViewModel");
                    throw null;
                }
                // Only an explicit FALSE state blocks the test; a TRUE or null value opens it.
                if (Intrinsics.areEqual(statusViewModel.statusHolder.state.getValue(), Boolean.FALSE)) {
                    Toast.makeText(settingsActivity, settingsActivity.getString(2131886841), 0).show();
                    return;
                } else {
                    // The result returns to SettingsActivity under request code 1001.
                    settingsActivity.startActivityForResult(new Intent(settingsActivity, HybridModeTestActivity.class), 1001);
                    return;
                }
            case 3:
                int i5 = SettingsActivity.DEFAULT_MODE;
                // Action 3 only dispatches a TaskLambda bound to the activity through
                // BackgroundRunner.
                BackgroundRunner.execute(PortalLaunchAction.NOOP_FIFTH, new TaskLambda(13, settingsActivity));
                return;
            default:
                int i6 = SettingsActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Any remaining action reports the self-test result with a null argument.
                settingsActivity.sendSelfTestResult(null);
                return;
        }
    }
}
