/*
 * Click listener for review-prompt dialog buttons that records the user's choice in BadgeTracker's
 * preferences. Mode 0 stores the current time as last_review_request_time. Any other mode sets
 * user_dismissed_review to true. Both writes use apply, which updates memory at once and writes to
 * disk asynchronously.
 */
package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BadgeTracker owner;

    public ReviewDialogListener(BadgeTracker clickHandler, int mode) {
        this.mode = mode;
        this.owner = clickHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0: {
                BadgeTracker clickHandler = this.owner;
                Intrinsics.checkNotNullParameter(clickHandler, "this$0");
                clickHandler.prefs.edit().putLong("last_review_request_time", System.currentTimeMillis()).apply();
                return;
            }
            default: {
                BadgeTracker clickHandler2 = this.owner;
                Intrinsics.checkNotNullParameter(clickHandler2, "this$0");
                clickHandler2.prefs.edit().putBoolean("user_dismissed_review", true).apply();
                return;
            }
        }
    }
}
