/*
 * Keeps per-tag read state in SharedPreferences under the keys tag_last_update, tag_last_read and
 * tag_update_count. markUpdated moves the update time forward, markRead sets the read time past
 * it, and getUpdateStatus compares the two, with each change posted as a (tag, status) Pair on the
 * tracker's MutableLiveData. A mode-1 tracker instead holds its Context and a Play review manager,
 * which showReviewPrompt's dialog is built around.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.bravora.master.DialogClickListener;
import com.bravora.master.R;

import kotlin.Pair;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class BadgeTracker {
    public static volatile BadgeTracker reviewInstance;
    public static volatile BadgeTracker badgeInstance;
    public static final TrackerCompanion companion = new TrackerCompanion();
    public static final TrackerCompanion secondaryCompanion = new TrackerCompanion();
    /** The same factories under the names the portal screens use. */
    public static final TrackerCompanion instances = companion;
    public static final TrackerCompanion reviewLock = secondaryCompanion;
    public final SharedPreferences prefs;
    /**
     * In mode 1 this is the Context passed in; otherwise it is the same MutableLiveData as
     * updates. markRead and markUpdated cast it to MutableLiveData, so those two need a tracker
     * built with a mode other than 1.
     */
    public final Object owner;
    public final Object updates;

    public BadgeTracker(Context context, int i) {
        switch (i) {
            case 1:
                this.owner = context;
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("review_manager", 0);
                this.prefs = sharedPreferences2;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                this.updates = ReviewManagerFactory.create(context);
                return;
            default:
                SharedPreferences sharedPreferences = context.getSharedPreferences("badge_manager_prefs", 0);
                this.prefs = sharedPreferences;
                this.updates = this.owner = new MutableLiveData();
                return;
        }
    }

    public static final void showReviewPrompt(BadgeTracker badgeTracker, Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.ad_review_prompt_title);
        alertDialogBuilder.setMessage(R.string.ad_review_prompt_message);
        alertDialogBuilder.setPositiveButton(R.string.ad_review_prompt_review, new DialogClickListener(badgeTracker, 4, activity));
        ReviewDialogListener reviewDialogListener = new ReviewDialogListener(badgeTracker, 0);
        AlertDialog.Builder alertParams = alertDialogBuilder;
        alertParams.setNeutralButton(R.string.ad_review_prompt_later, reviewDialogListener);
        alertDialogBuilder.setNegativeButton(R.string.ad_list_retry, new ReviewDialogListener(badgeTracker, 1));
        // Not cancelable, so back presses and outside taps cannot dismiss it; the dialog closes
        // only through one of its three buttons.
        alertParams.setCancelable(false);
        alertDialogBuilder.create().show();
    }

    public UpdateStatus getUpdateStatus(String tag) {
        String concat = tag.concat("_last_update");
        SharedPreferences sharedPreferences = this.prefs;
        // A tag is unread when last_update is strictly greater than last_read: with a positive
        // count the result is UpdateCount(count), with a count of 0 it is NoUpdateStatus, and
        // otherwise it is UpToDateStatus. Missing keys read as 0, so a tag never touched counts as
        // up to date.
        return sharedPreferences.getLong(concat, 0L) > sharedPreferences.getLong(tag.concat("_last_read"), 0L) ? sharedPreferences.getInt(tag.concat("_update_count"), 0) > 0 ? new UpdateCount(sharedPreferences.getInt(tag.concat("_update_count"), 0)) : NoUpdateStatus.INSTANCE : UpToDateStatus.INSTANCE;
    }

    public void markRead(String tag) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Storing last_update + 1 makes last_read strictly greater, so the tag reads as up to
        // date. For example, last_update 100 stores last_read 101; a later markUpdated(101) then
        // writes 101, which is still not greater than 101, so the tag stays read.
        edit.putLong(tag.concat("_last_read"), sharedPreferences.getLong(tag.concat("_last_update"), 0L) + 1);
        // apply writes to disk asynchronously but updates the in-memory prefs at once, so
        // getUpdateStatus below sees the new value; setValue must run on the main thread.
        edit.apply();
        ((MutableLiveData) this.owner).setValue(new Pair(tag, getUpdateStatus(tag)));
    }

    /** The review tracker of the app (mode 1). */
    public static BadgeTracker getSharedInstance(ContextWrapper context) {
        return companion.getSharedInstance(context);
    }

    /** markUpdated under the names ShareCodeUsageAdapter and the review request use. */
    public void recordUpdate(long timestamp, String tag) {
        markUpdated(timestamp, tag);
    }

    public void markUpdated(long timestamp, String tag) {
        String concat = tag.concat("_last_update");
        SharedPreferences sharedPreferences = this.prefs;
        if (timestamp > sharedPreferences.getLong(concat, 0L)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(tag.concat("_last_update"), timestamp);
            // The count is reset to 0 on every newer update, so getUpdateStatus then reports
            // NoUpdateStatus rather than UpdateCount unless the count is raised again.
            edit.putInt(tag.concat("_update_count"), 0);
            edit.apply();
            ((MutableLiveData) this.owner).setValue(new Pair(tag, getUpdateStatus(tag)));
        }
    }
}
