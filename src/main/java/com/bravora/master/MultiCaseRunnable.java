/*
 * A Runnable that switches on kind over an untyped target; only kind 13 does anything, and it
 * casts the target to EditMappingAppsActivity.
 */
package com.bravora.master;

import android.view.View;

/**
 * UI-thread step run after background work; kind 13: the installed apps of EditMappingAppsActivity
 * have been refreshed, so its progress bar goes away (the list itself follows its LiveData).
 */
public final class MultiCaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiCaseRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 13) {
            EditMappingAppsActivity activity = (EditMappingAppsActivity) this.target;
            // A null loadingProgress is skipped, so the step never touches a missing view.
            if (activity.loadingProgress != null) {
                activity.loadingProgress.setVisibility(View.GONE);
            }
        }
    }
}
