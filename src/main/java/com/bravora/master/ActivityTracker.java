/*
 * Gives Android an Application.ActivityLifecycleCallbacks that has all seven callbacks left empty.
 * The system calls them on the main thread as activities are created, started, resumed, paused,
 * stopped, save their state and are destroyed. None of them reads or changes any state, so their
 * order does not matter and registering the object changes nothing about how activities run.
 */
package com.bravora.master;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity callbacks that L6App registers (kind 2). The first commit shows none of their
 * work, and nothing reads L6App.tracker or L6App.counter, so each callback does nothing.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final L6App app;

    public ActivityTracker(int kind, L6App app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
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
