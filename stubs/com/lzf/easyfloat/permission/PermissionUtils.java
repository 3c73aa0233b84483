// Stand-in for EasyFloat's PermissionUtils (com.lzf.easyfloat.permission), written from this app's calls.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

/** The overlay permission and the battery-optimization exemption (static; INSTANCE for Java callers). */
public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {
    }

    /** True when the app may draw overlay windows. */
    public static boolean checkPermission(Context context) {
        // Only Settings.canDrawOverlays is asked here, which needs API 23; EasyFloat's own check
        // also covers older Android versions on several manufacturers' systems.
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system's overlay-permission screen for this app; when the activity is resumed
     * again, result is told whether the permission is now granted. Granted already: told at once.
     */
    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        Application application = activity.getApplication();
        ResultWatcher watcher = new ResultWatcher(activity, result);
        application.registerActivityLifecycleCallbacks(watcher);
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Log.w("EasyFloat", "no overlay permission screen", e);
            application.unregisterActivityLifecycleCallbacks(watcher);
            result.permissionResult(false);
        }
    }

    /** True when battery optimizations leave this app alone. */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Asks the user to exempt this app from battery optimizations (the system's list when asking is not offered). */
    public static void requestIgnoreBatteryOptimizationsPermission(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }

    /** Tells the result when the requesting activity comes back from the settings screen. */
    private static final class ResultWatcher implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final OnPermissionResult result;

        ResultWatcher(Activity activity, OnPermissionResult result) {
            this.activity = activity;
            this.result = result;
        }

        /**
         * EasyFloat waits for the settings screen's result through a fragment it adds; this stub
         * reports on the next resume of the requesting activity, whatever brought it back.
         */
        @Override
        public void onActivityResumed(Activity resumed) {
            if (resumed == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                result.permissionResult(checkPermission(activity));
            }
        }

        /**
         * If the activity is destroyed before it resumes, the watcher is dropped and the result is
         * never told.
         */
        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
        }
    }
}
