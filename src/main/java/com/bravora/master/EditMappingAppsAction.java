/*
 * Zero-argument Kotlin function whose mode picks the work: 0 asks MappingManager to refresh the
 * installed apps for the activity on the calling thread, any other value posts MultiCaseRunnable
 * 13 for the activity to its UI thread; both return Unit.
 */
package com.bravora.master;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.tortavio.master.MappingManager;

public final class EditMappingAppsAction extends Lambda implements Function0 {
    public final EditMappingAppsActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                MappingManager mappingManager = MappingManager.getInstance();
                EditMappingAppsActivity editMappingAppsActivity = this.activity;
                mappingManager.getClass();
                MappingManager.refreshInstalledApps(editMappingAppsActivity);
                return Unit.INSTANCE;
            }
            default: {
                Activity activity = this.activity;
                // runOnUiThread runs the runnable at once when already on the UI thread and
                // otherwise queues it.
                activity.runOnUiThread(new MultiCaseRunnable(13, activity));
                return Unit.INSTANCE;
            }
        }
    }

    public EditMappingAppsAction(EditMappingAppsActivity editMappingAppsActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.mode = i;
        this.activity = editMappingAppsActivity;
    }
}
