package app.mapping;

import android.content.Context;

/**
 * Each xState holder has a second final name for the same object; acceptingState has none.
 */
public final class SyncViewModel extends androidx.lifecycle.V_2 {
    public int requestCount;
    public int activeCount;
    public final AccountRepository repository = AccountRepository.DEFAULT;
    public final androidx.lifecycle.C_2 connectingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 connecting;
    public final androidx.lifecycle.C_2 syncingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 syncing;
    public final androidx.lifecycle.C_2 downloadingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 downloading;
    public final androidx.lifecycle.C_2 uploadingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 uploading;
    public final androidx.lifecycle.C_2 deletingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 deleting;
    public final androidx.lifecycle.C_2 restoringState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 restoring;
    public final androidx.lifecycle.C_2 refreshingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 refreshing;
    public final androidx.lifecycle.C_2 authorizingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 authorizing;
    public final androidx.lifecycle.C_2 subscribingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 subscribing;
    public final androidx.lifecycle.C_2 verifyingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 verifying;
    public final androidx.lifecycle.C_2 importingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 importing;
    public final androidx.lifecycle.C_2 exportingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 exporting;
    public final androidx.lifecycle.C_2 acceptingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 cancellingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 cancelling;

    /**
     * Field initialisers run before this body, so no alias can end up null.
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
        U3.u_2.j(androidx.lifecycle.P.e(this), null, new ContextFlagCall(this, context, timeout, isActive, null), 3);
    }

    public final int enqueueTask(Context context, String packageName, String version, int length, int count) {
        N3.i_2.e(context, "context");
        // Incremented before launch and returned, so the first call yields 1, later ones 2, 3 and
        // so on.
        this.requestCount++;
        int current = this.requestCount;
        // The local copy goes in, so later calls cannot change the number this task carries.
        U3.u_2.j(androidx.lifecycle.P.e(this), null, new ContextStringsCall(this, context, packageName, version, length, count, current, null), 3);
        return current;
    }

    public final void clearUuidData(Context context, String uuid, String packageName) {
        N3.i_2.e(uuid, "uuid");
        N3.i_2.e(packageName, "packageName");
        // Unlike uuid and packageName, context is passed on unchecked.
        U3.u_2.j(androidx.lifecycle.P.e(this), null, new PresetMappingCoroutine(this, context, uuid, packageName, null), 3);
    }

    public final void installApp(com.bravora.master.BaseEdgeToEdgeActivity activity, String appName, String packageName) {
        N3.i_2.e(appName, "appName");
        N3.i_2.e(packageName, "packageName");
        // activity goes through unchecked; only appName and packageName are checked.
        U3.u_2.j(androidx.lifecycle.P.e(this), null, new MappingConfigCoroutine(this, activity, appName, packageName, null), 3);
    }

    public final void scheduleWork(int width, int height, Context context) {
        // Parameters arrive as width, height, context, but the coroutine takes context, width,
        // height.
        U3.u_2.j(androidx.lifecycle.P.e(this), null, new ScreenSizeCoroutine(this, context, width, height, null), 3);
    }
}
