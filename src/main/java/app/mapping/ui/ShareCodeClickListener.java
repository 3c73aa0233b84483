/*
 * Click listener for rows of ShareCodeUsageAdapter, with the mode picked by the constructor's
 * argument order. Both modes mark the tag as read in the adapter's badge store when one is set,
 * and both pass the usage record on. They differ in order and target. Mode 0 calls clickListener
 * first and then marks the tag read. Mode 1 marks the tag read first and then calls
 * selectListener, but only when that listener is non-null.
 */
package app.mapping.ui;

import android.view.View;

import com.bravora.master.ShareCodeUsageHandler;
import com.tortavio.master.models.data.ShareCodeUsageResponse;

import app.permission.BadgeTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareCodeUsageAdapter owner;
    public final ShareCodeUsageResponse usage;
    public final String tag;

    /**
     * Response before tag selects mode 0, and tag before response selects mode 1.
     */
    public ShareCodeClickListener(ShareCodeUsageAdapter adapter, ShareCodeUsageResponse response, String str) {
        this.mode = 0;
        this.owner = adapter;
        this.usage = response;
        this.tag = str;
    }

    public ShareCodeClickListener(ShareCodeUsageAdapter adapter, String str, ShareCodeUsageResponse response) {
        this.mode = 1;
        this.owner = adapter;
        this.tag = str;
        this.usage = response;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ShareCodeUsageAdapter adapter = this.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ShareCodeUsageResponse response = this.usage;
                String key = this.tag;
                Intrinsics.checkNotNullParameter(key, "$tag");
                // clickListener is called with no null check, so mode 0 requires the adapter to
                // have one.
                adapter.clickListener.invoke(response);
                BadgeTracker badgeStore = adapter.badgeStore;
                // When no badge store is set, the read mark is simply skipped.
                if (badgeStore != null) {
                    badgeStore.markRead(key);
                }
                break;

            default:
                ShareCodeUsageAdapter adapter1 = this.owner;
                Intrinsics.checkNotNullParameter(adapter1, "this$0");
                String key1 = this.tag;
                Intrinsics.checkNotNullParameter(key1, "$tag");
                ShareCodeUsageResponse usageStats = this.usage;
                BadgeTracker badgeProvider = adapter1.badgeStore;
                // Because the tag is marked read before the handler runs, the handler already sees
                // it as read.
                if (badgeProvider != null) {
                    badgeProvider.markRead(key1);
                }
                ShareCodeUsageHandler statsHandler = adapter1.selectListener;
                if (statsHandler != null) {
                    statsHandler.invoke(usageStats);
                }
                break;
        }
    }
}
