/*
 * Runnable for the shared executor that starts one entry of the developer-options intent list and
 * shows a toast with the outcome. The entry's Boolean marks a fallback screen that needs the
 * build-number hint. A failed start clears BackgroundExecutors.cachedTargetId.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;

import com.bravora.master.R;

import java.util.List;

import app.log.AppLogger;
import kotlin.Pair;

/**
 * Opens the developer-options screen found by the probe (kind 1): entry index of
 * SupportToolsKt.developmentSettingsIntents(). A generic fallback screen (device info, settings)
 * comes with the hint to tap the build number; a failed start forgets the entry, so the next call
 * probes again.
 */
public final class SettingsLaunchRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final Context context;

    public SettingsLaunchRunnable(int index, int kind, Context context) {
        this.index = index;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        List targets = SupportToolsKt.developmentSettingsIntents();
        // An index of -1, which is the unknown value, or one past the list end only gives the
        // not-opened toast.
        if (this.index < 0 || this.index >= targets.size()) {
            SupportToolsKt.showToastById(this.context, R.string.developer_options_not_opened);
            return;
        }
        Pair target = (Pair) targets.get(this.index);
        // The copy carries the new-task flag, so the intent held in the list is left unchanged;
        // the flag is needed to start an activity from a non-Activity context.
        Intent intent = new Intent((Intent) target.getFirst());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
            // Boolean.TRUE.equals also handles a null second value, which counts as no hint.
            if (Boolean.TRUE.equals(target.getSecond())) {
                SupportToolsKt.showToastById(this.context, R.string.label_tap_the_build_number_seven_times);
            }
        } catch (Exception e) {
            AppLogger.error("startDevelopmentSettingsActivity failed", e);
            // Setting -1 here makes the next request probe again instead of reusing an entry that
            // failed.
            BackgroundExecutors.cachedTargetId = -1;
            SupportToolsKt.showToastById(this.context, R.string.developer_options_not_opened);
        }
    }
}
