/*
 * A Runnable whose meaning is chosen by kind, with first and second as untyped arguments that run
 * casts. Kind 5 shows a FloatToast. Every other kind runs the developer-settings probe, which
 * writes BackgroundExecutors.cachedTargetId, clears probeInFlight, then calls runOnMainThread with
 * the found index.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

import app.log.AppLogger;
import app.overlay.FloatToast;
import app.permission.BackgroundExecutors;
import app.permission.SupportToolsKt;
import kotlin.Pair;

/**
 * Work SupportToolsKt posts. Kind 5 shows a floating toast (first the context, second the text).
 * Kind 14, on the worker, probes which developer-options screen this device can open (first the
 * package manager, second the context), remembers its index, ends the probe and opens it on the
 * main thread.
 */
public final class ContextRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public ContextRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                FloatToast.show((Context) this.first, (String) this.second);
                return;
            // Any kind other than 5 takes this path, not only 14.
            default: {
                PackageManager packageManager = (PackageManager) this.first;
                Context context = (Context) this.second;
                List targets = SupportToolsKt.developmentSettingsIntents();
                // -1 means nothing was found. It stays -1 when no intent resolves or when the
                // probe throws.
                int found = -1;
                try {
                    // The first intent that resolves wins, so the list's order sets the priority.
                    // For example, if entries 0 and 2 resolve, 0 is kept.
                    for (int i = 0; i < targets.size(); i++) {
                        Intent intent = (Intent) ((Pair) targets.get(i)).getFirst();
                        if (intent.resolveActivity(packageManager) != null) {
                            found = i;
                            break;
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error("developer settings probe failed", e);
                } finally {
                    BackgroundExecutors.cachedTargetId = found;
                    BackgroundExecutors.probeInFlight.set(false);
                }
                // runOnMainThread posts the start to the main thread. An index of -1 makes
                // SettingsLaunchRunnable tell that the screen is missing.
                SupportToolsKt.runOnMainThread(context, found);
                return;
            }
        }
    }
}
