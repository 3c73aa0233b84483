/*
 * Wraps one of several service actions as a Callable, chosen by kind. Kind 0 fetches app data for
 * an AppInfo's id, and kind 1 queries the data store with a string. Kind 2 returns the app
 * instance id only when analytics-storage consent allows it. Every other kind runs a Runnable and
 * returns a preset result. The two-argument constructor fixes kind 3, the only kind that toString
 * describes.
 */
package app.control;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    /**
     * Its type depends on kind: AppInfo for 0 and 2, String for 1, and a Runnable otherwise.
     */
    public final Object payload;
    /**
     * A ServiceBinder for kinds 0 and 1, a MeasurementService for kind 2, and the value returned
     * after the Runnable otherwise.
     */
    public final Object target;


    public TaskCallable(Object owner, int payloadType, Object content) {
        this.kind = payloadType;
        this.payload = content;
        this.target = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ServiceBinder binder = (ServiceBinder) this.target;
                binder.service.ensureReady();
                return new ResultHolder(binder.service.getAppData(((AppInfo) this.payload).appId));
            }
            case 1: {
                ServiceBinder binder = (ServiceBinder) this.target;
                binder.service.ensureReady();
                DataStore store = binder.service.dataStore;
                MeasurementService.checkInitialized(store);
                return store.queryForApp((String) this.payload);
            }
            case 2: {
                AppInfo appInfo = (AppInfo) this.payload;
                String appId = appInfo.appId;
                // An empty app id throws here, before any consent lookup.
                Preconditions.checkNotEmpty(appId);
                MeasurementService measurementService = (MeasurementService) this.target;
                ConsentState consentState = measurementService.getConsent(appId);
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                String instanceId;
                // Both the stored consent for the app and the consent built from the AppInfo
                // setting must grant analytics storage; if either denies it, the denial is logged
                // and null is returned.
                if (consentState.isGranted(consentType) && ConsentState.fromSetting(100, appInfo.consentSetting).isGranted(consentType)) {
                    instanceId = measurementService.getIdentity(appInfo).getInstanceId();
                } else {
                    measurementService.getLogger().debug.log("Analytics storage consent denied. Returning null app instance id");
                    instanceId = null;
                }
                return instanceId;
            }
            // Kind 3 and every unrecognized kind land here, so the payload must be a Runnable.
            default:
                ((Runnable) this.payload).run();
                return this.target;
        }
    }

    public final String toString() {
        switch (kind) {
            case 3:
                return "Callable(task: " + (Runnable) payload + ", result: " + target + ")";
        }
        return super.toString();
    }

    /**
     * Pairs a Runnable with the value call() returns after running it, fixing kind at 3.
     */
    public TaskCallable(Runnable task, Object result) {
        kind = 3;
        this.payload = task;
        this.target = result;
    }
}
