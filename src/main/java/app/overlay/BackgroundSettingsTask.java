/*
 * A Runnable whose kind, fixed at construction, picks one of several separate background jobs.
 * Kinds 0 and 1 notify SceneManager listener lists with the current or pending scene values. Kind
 * 2 kills the app's own process, and kinds 3 to 5 each report hybrid mode testing as off. Any
 * other kind loads the full settings snapshot from the LorbeDex provider into its shared cache,
 * marks the cache ready, releases threads waiting on the latch and replays the writes queued
 * before that point.
 */
package app.overlay;

import android.content.Context;
import android.os.BaseBundle;

import com.bravora.master.CoreService;
import com.bravora.master.HybridModeTestActivity;

import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;
import lorbedex.LorbeDex;
import lorbedex.LorbeDexAuthority;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundSettingsTask implements Runnable {
    public final int kind;

    public BackgroundSettingsTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Each listener receives the scenes and the current scene name, in list order; a
                // listener that throws stops the ones after it.
                for (Function2 listener : (ArrayList<Function2>) SceneManager.listeners) {
                    listener.invoke(SceneManager.scenes, SceneManager.sceneName);
                }
                break;
            case 1:
                // Same pattern for the pending list: each listener receives pendingTarget and
                // pendingName.
                for (Function2 listener : (ArrayList<Function2>) SceneManager.pendingScenes) {
                    listener.invoke(SceneManager.pendingTarget, SceneManager.pendingName);
                }
                break;
            case 2:
                int i = CoreService.serviceState;
                // Kills this app's own process by its pid, so nothing queued after this task in
                // the process runs.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case 3:
                int i2 = HybridModeTestActivity.testState;
                // Kinds 3, 4 and 5 behave identically, each sending false for hybrid mode testing.
                BridgeClientHandler.INSTANCE.sendHybridModeTesting(false);
                break;
            case 4:
                int i3 = HybridModeTestActivity.testState;
                BridgeClientHandler.INSTANCE.sendHybridModeTesting(false);
                break;
            case 5:
                int i4 = HybridModeTestActivity.testState;
                BridgeClientHandler.INSTANCE.sendHybridModeTesting(false);
                break;
            default:
                // Loads a snapshot of all float settings from the settings provider
                Context context = LorbeDex.appContext;
                // Without an app context nothing is loaded, and refreshScheduled keeps its value
                // because the finally block sits inside this check.
                if (context != null) {
                    try {
                        // A null result from the "get_all" call skips the ready handling, so this
                        // run neither sets ready nor releases waiters on readyLatch.
                        BaseBundle baseBundleCall = context.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "get_all", null, null);
                        if (baseBundleCall != null) {
                            for (String str : baseBundleCall.keySet()) {
                                Object obj = baseBundleCall.get(str);
                                // A key whose value is null in the bundle is not written, so it
                                // keeps any old cached value, because the retain step below still
                                // keeps that key.
                                if (obj != null) {
                                    ConcurrentHashMap concurrentHashMap = LorbeDex.cache;
                                    Intrinsics.checkNotNull(str);
                                    concurrentHashMap.put(str, obj);
                                }
                            }
                            Set cachedKeys = ((AbstractMap) LorbeDex.cache).keySet();
                            Set<String> keys = baseBundleCall.keySet();
                            Intrinsics.checkNotNullExpressionValue(keys, "keySet(...)");
                            // Removes cached keys that are absent from the snapshot. For example,
                            // a cache holding a, b and c with a snapshot of a and b ends up
                            // holding only a and b.
                            cachedKeys.retainAll(keys);
                            ArrayList pendingWrites = LorbeDex.pendingWrites;
                            List arrayList;
                            // Setting ready and draining the queue under the pendingWrites lock
                            // means a writer that checks ready under the same lock either sees
                            // true or has its write included in this copy.
                            synchronized (pendingWrites) {
                                LorbeDex.ready = true;
                                arrayList = CollectionsKt.toList(pendingWrites);
                                pendingWrites.clear();
                            }
                            // The latch is counted down after ready is set, so threads released by
                            // it already observe the flag as true.
                            LorbeDex.readyLatch.countDown();
                            for (Runnable runnable : (List<Runnable>) arrayList) {
                                // Queued writes are posted to the main handler in queue order,
                                // outside the lock.
                                LorbeDex.mainHandler.post(runnable);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.error("LorbeDexHelper: Failed to load settings snapshot", e);
                    } finally {
                        // Cleared in finally, so another refresh can be scheduled even after the
                        // load throws.
                        LorbeDex.refreshScheduled = false;
                    }
                }
                break;
        }
    }
}
