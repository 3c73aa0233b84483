/*
 * Passes both tracker lookups on to one static SupportToolsKt, so the tracker a caller gets does
 * not depend on which TrackerCompanion object it asked.
 */
package app.permission;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The factories of the two process-wide trackers (BadgeTracker.companion and its other names):
 * getInstance gives the badge tracker (mode 0), getSharedInstance the review tracker (mode 1).
 * The bodies are SupportToolsKt's; all companions share one instance of it, so one lock guards
 * each tracker.
 */
public final class TrackerCompanion {
    /**
     * Created once when the class loads; no instance of TrackerCompanion keeps state of its own.
     */
    static final SupportToolsKt FACTORY = new SupportToolsKt();

    public final BadgeTracker getInstance(Context context) {
        return FACTORY.getInstance(context);
    }

    public final BadgeTracker getSharedInstance(ContextWrapper context) {
        return FACTORY.getSharedInstance(context);
    }
}
