package com.bravora.master;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.log.AppLogger;

/**
 * Follows the app's activities for L6App (kind 2): how many are started (L6App.counter, 0 when
 * the app is in the background) and which one is in front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final L6App app;
    public WeakReference<Activity> resumed = new WeakReference<>(null);

    public ActivityTracker(int kind, L6App app) {
        this.kind = kind;
        this.app = app;
    }

    public final Activity currentActivity() {
        return this.resumed.get();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int started = this.app.counter != null ? this.app.counter : 0;
        this.app.counter = started + 1;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int started = this.app.counter != null ? this.app.counter : 0;
        this.app.counter = Math.max(0, started - 1);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.resumed = new WeakReference<>(activity);
        this.app.tracker = this;
        AppLogger.verbose("L6App resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (this.resumed.get() == activity) {
            this.resumed = new WeakReference<>(null);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
