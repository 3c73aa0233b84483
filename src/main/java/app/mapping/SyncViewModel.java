/*
 * Starts repository-backed work in viewModelScope and exposes its state through MutableLiveData
 * fields. Each public method launches exactly one coroutine, directly or by forwarding, built from
 * a task class that is handed this view model together with the caller's arguments; launch returns
 * at once and every such coroutine is cancelled when the ViewModel is cleared. Most holders are
 * reachable under two names, a ...State field and an alias bound to the same object, so observers
 * of either name see every value.
 */
package app.mapping;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class SyncViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Bumped once per enqueueTask call and used as that call's request number, so the first call
     * yields 1; it is never reset.
     */
    public int requestCount;
    public int activeCount;
    public final AccountRepository repository = AccountRepository.DEFAULT;
    public final androidx.lifecycle.MutableLiveData connectingState = new androidx.lifecycle.MutableLiveData();
    /**
     * Assigned in the constructor to the same object as connectingState; the other plain-named
     * fields below pair with their ...State field the same way.
     */
    public final androidx.lifecycle.MutableLiveData connecting;
    public final androidx.lifecycle.MutableLiveData syncingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData syncing;
    public final androidx.lifecycle.MutableLiveData downloadingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData downloading;
    public final androidx.lifecycle.MutableLiveData uploadingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData uploading;
    public final androidx.lifecycle.MutableLiveData deletingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData deleting;
    public final androidx.lifecycle.MutableLiveData restoringState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData restoring;
    public final androidx.lifecycle.MutableLiveData refreshingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData refreshing;
    public final androidx.lifecycle.MutableLiveData authorizingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData authorizing;
    public final androidx.lifecycle.MutableLiveData subscribingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData subscribing;
    public final androidx.lifecycle.MutableLiveData verifyingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData verifying;
    public final androidx.lifecycle.MutableLiveData importingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData importing;
    public final androidx.lifecycle.MutableLiveData exportingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData exporting;
    /**
     * Has no second name, unlike the ...State fields around it.
     */
    public final androidx.lifecycle.MutableLiveData acceptingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData cancellingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData cancelling;
    /**
     * The names the cloud-mapping screen observes: the page of cloud configs, a new share code,
     * a batch of share codes, and the result of deleting a config (ContextPackageCall).
     */
    public final androidx.lifecycle.MutableLiveData filesPage = this.restoringState;
    /**
     * Initializers run in declaration order, so this reads verifyingState after it is created;
     * placed above it, it would capture null.
     */
    public final androidx.lifecycle.MutableLiveData deleteResult = this.verifyingState;
    /**
     * Same object as importingState, so a value posted to either reaches observers of both.
     */
    public final androidx.lifecycle.MutableLiveData downloadResult = this.importingState;
    /**
     * A holder of its own rather than an alias.
     */
    public final androidx.lifecycle.MutableLiveData errorMessage = new androidx.lifecycle.MutableLiveData();

    /**
     * Runs after every field initializer, so each ...State object already exists when its alias is
     * bound.
     */
    public SyncViewModel() {
        this.connecting = this.connectingState;
        this.syncing = this.syncingState;
        this.downloading = this.downloadingState;
        this.uploading = this.uploadingState;
        this.deleting = this.deletingState;
        this.restoring = this.restoringState;
        this.refreshing = this.refreshingState;
        this.authorizing = this.authorizingState;
        this.subscribing = this.subscribingState;
        this.verifying = this.verifyingState;
        this.importing = this.importingState;
        this.exporting = this.exportingState;
        this.cancelling = this.cancellingState;
    }

    public final void startSync(Context context, int timeout, boolean isActive) {
        // The returned Job is dropped; the work stops only when it finishes or viewModelScope is
        // cancelled.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ContextFlagCall(this, context, timeout, isActive, null));
    }

    public final int enqueueTask(Context context, String packageName, String version, int length, int count) {
        // Throws before the counter moves, so a null context leaves requestCount unchanged.
        Intrinsics.checkNotNullParameter(context, "context");
        this.requestCount++;
        // Read into a local so the number given to ContextStringsCall and the one returned are the
        // same value.
        int current = this.requestCount;
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ContextStringsCall(this, context, packageName, version, length, count, current, null));
        return current;
    }

    public final void clearUuidData(Context context, String uuid, String packageName) {
        // Both checks throw in the caller before any coroutine starts; context is passed on
        // unchecked.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresetMappingCoroutine(this, context, uuid, packageName, null));
    }

    public final void installApp(com.bravora.master.BaseEdgeToEdgeActivity activity, String appName, String packageName) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MappingConfigCoroutine(this, activity, appName, packageName, null));
    }

    public final void scheduleWork(int width, int height, Context context) {
        // The launch passes context first, then width and height, an order unlike this method's
        // parameters.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScreenSizeCoroutine(this, context, width, height, null));
    }

    /**
     * The page of cloud configs of one app, under the name the app detail screen calls.
     */
    public final int loadPage(Context context, String appName, String packageName, int page, int pageSize) {
        // Maps appName to packageName, packageName to version, page to length and pageSize to
        // count; e.g. loadPage(ctx, "A", "p", 2, 20) with requestCount 0 launches request 1 and
        // returns 1.
        return enqueueTask(context, appName, packageName, page, pageSize);
    }

    /**
     * The public presets of one app (edit-mapping-apps screen); the result goes to uploadingState.
     */
    public final void fetchPresetMapping(com.bravora.master.BaseEdgeToEdgeActivity activity, String appName, String packageName) {
        // Same path as installApp, so each call launches its own MappingConfigCoroutine even if
        // one for that app is still running.
        installApp(activity, appName, packageName);
    }

    /**
     * The public presets of one app (app detail screen); the result goes to uploadingState.
     */
    public final void loadMappingInfo(com.bravora.master.BaseEdgeToEdgeActivity activity, String appName, String packageName) {
        // Identical to fetchPresetMapping; both forward to installApp unchanged.
        installApp(activity, appName, packageName);
    }
}
