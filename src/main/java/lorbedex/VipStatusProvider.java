/*
 * A content provider in one process that owns two JSON snapshots, membership and init data, each
 * stored with a stamp that only rises, so readers can compare versions. Every write goes through
 * store(), which commits before anything is announced, so an observer that hears of a membership
 * change reads the new value. Only membership writes notify and broadcast; init data changes are
 * silent, so readers must ask get_init_data for them. call() is synchronized, which keeps each
 * stamp-and-write atomic within this provider.
 */
package lorbedex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * The membership and the init data shared by the main and the engine process (authority
 * com.example.app.vipstatus), kept in SharedPreferences with the time of their last change.
 * Methods through call(): get_membership, set_membership (extra "membership_json"),
 * clear_membership, get_init_data and set_init_data (extra "init_data_json", what the server last
 * answered the main process). A membership change notifies CONTENT_URI and is broadcast
 * as com.tortavio.master.VIP_STATUS_UPDATED to this app's own receivers.
 */
public class VipStatusProvider extends ContentProvider {
    public static final String PREFS_NAME = "vipstatus";

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences prefs = prefs();
        Bundle result = new Bundle();
        switch (method) {
            case "get_membership":
                // Null if membership was never set or has been cleared.
                result.putString("membership_json", prefs.getString("membership_json", null));
                // 0 means no write has happened yet, since store() never returns a stamp below 1.
                result.putLong("membership_updated_at", prefs.getLong("membership_updated_at", 0L));
                return result;
            case "set_membership":
            case "clear_membership": {
                // clear_membership stores null. So does set_membership without extras or without
                // the key, which makes it act as a clear.
                String json = "set_membership".equals(method) && extras != null ? extras.getString("membership_json") : null;
                long updatedAt = store(prefs, "membership", json);
                getContext().getContentResolver().notifyChange(VipStatusAuthority.CONTENT_URI, null);
                Intent intent = new Intent("com.tortavio.master.VIP_STATUS_UPDATED");
                // Limiting the intent to this package keeps other apps from receiving the
                // broadcast.
                intent.setPackage(getContext().getPackageName());
                // A null JSON extra tells receivers that the membership was cleared.
                intent.putExtra("membership_json", json);
                intent.putExtra("membership_updated_at", updatedAt);
                getContext().sendBroadcast(intent);
                result.putLong("membership_updated_at", updatedAt);
                return result;
            }
            case "get_init_data":
                result.putString("init_data_json", prefs.getString("init_data_json", null));
                result.putLong("init_data_updated_at", prefs.getLong("init_data_updated_at", 0L));
                return result;
            case "set_init_data":
                // Stamped like membership, but nothing is notified or broadcast.
                result.putLong("init_data_updated_at", store(prefs, "init_data", extras != null ? extras.getString("init_data_json") : null));
                return result;
            default:
                return super.call(method, arg, extras);
        }
    }

    /**
     * Keeps name_json with name_updated_at, a time never older than the last change, so readers
     * can drop stale snapshots; returns that time.
     */
    private static long store(SharedPreferences prefs, String name, String json) {
        // If the last stamp is 5000 and the clock reads 4000 after being set back, the new stamp
        // is 5001. If the clock reads 6000, the stamp is 6000.
        long updatedAt = Math.max(System.currentTimeMillis(), prefs.getLong(name + "_updated_at", 0L) + 1);
        // Putting a null string removes the JSON key, while the stamp is still written. commit()
        // makes both visible before this returns.
        prefs.edit().putString(name + "_json", json).putLong(name + "_updated_at", updatedAt).commit();
        return updatedAt;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
