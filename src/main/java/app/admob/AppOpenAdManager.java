package app.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravora.master.SplashActivity;

import app.ads.AdManager;

/**
 * Shows an app-open ad when the app comes back to the front (through AdManager's app-open spot,
 * which applies the cool-downs and says when no ad is available). The splash screen shows its
 * own ad and is skipped.
 */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final AdManager adManager;
    public int startedActivities;
    public boolean returningToForeground;

    public AppOpenAdManager(Application application, AdManager adManager) {
        this.application = application;
        this.adManager = adManager;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.startedActivities++;
        if (this.startedActivities == 1 && this.returningToForeground && !(activity instanceof SplashActivity)) {
            this.adManager.showAdIfAvailable("app_open_spot", activity, null);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.startedActivities = Math.max(0, this.startedActivities - 1);
        if (this.startedActivities == 0) {
            this.returningToForeground = !activity.isChangingConfigurations();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
