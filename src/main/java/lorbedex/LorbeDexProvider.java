/*
 * A content provider that serves typed get, set and increment calls on one SharedPreferences file,
 * so several processes can share one set of values. Reads answer in a new Bundle. Writes commit
 * synchronously and then notify CONTENT_URI, so observers in other processes reload. call() is
 * synchronized, so a read-modify-write such as inc_int runs whole with respect to other calls on
 * this provider instance.
 */
package lorbedex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/**
 * The settings store shared by the app's processes (authority com.example.app.lorbedex, in the
 * main process), kept in SharedPreferences. Every method comes through call(): the key in extra
 * "key", a default in "default_value", the answer in "value". Every write notifies CONTENT_URI,
 * so the other processes load their cache again ("get_all").
 */
public class LorbeDexProvider extends ContentProvider {
    public static final String PREFS_NAME = "lorbedex";

    private SharedPreferences prefs() {
        // The file is private to the app's uid. The other processes reach it through call(), not
        // by opening it themselves.
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences prefs = prefs();
        // With no extras, key is null. The get_* and set_* cases also read extras directly, so
        // they need a non-null bundle.
        String key = extras != null ? extras.getString("key") : null;
        Bundle result = new Bundle();
        switch (method) {
            case "get_boolean":
                // The caller's default is used only when the key is absent. The answer always
                // comes back under "value".
                result.putBoolean("value", prefs.getBoolean(key, extras.getBoolean("default_value")));
                return result;
            case "get_int":
                result.putInt("value", prefs.getInt(key, extras.getInt("default_value")));
                return result;
            case "get_float":
                result.putFloat("value", prefs.getFloat(key, extras.getFloat("default_value")));
                return result;
            case "get_string":
                // get_string ignores "default_value", so a missing key answers null.
                result.putString("value", prefs.getString(key, null));
                return result;
            case "get_all":
                // Copies each entry by its runtime type. Values of any other type, such as string
                // sets, are left out of the snapshot.
                for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Boolean) {
                        result.putBoolean(entry.getKey(), (Boolean) value);
                    } else if (value instanceof Integer) {
                        result.putInt(entry.getKey(), (Integer) value);
                    } else if (value instanceof Float) {
                        result.putFloat(entry.getKey(), (Float) value);
                    } else if (value instanceof Long) {
                        result.putLong(entry.getKey(), (Long) value);
                    } else if (value instanceof String) {
                        result.putString(entry.getKey(), (String) value);
                    }
                }
                return result;
            case "set_boolean":
                // commit() writes before returning, so the notify below happens only after the
                // value is stored.
                prefs.edit().putBoolean(key, extras.getBoolean("value")).commit();
                break;
            case "set_int":
                prefs.edit().putInt(key, extras.getInt("value")).commit();
                break;
            case "set_float":
                prefs.edit().putFloat(key, extras.getFloat("value")).commit();
                break;
            case "set_string":
                // No "value" removes the key.
                if (extras.containsKey("value")) {
                    prefs.edit().putString(key, extras.getString("value")).commit();
                } else {
                    prefs.edit().remove(key).commit();
                }
                break;
            case "inc_int":
                // Adds one to the stored value, or to the default if the key is absent. Default 0
                // and no key gives 1. Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                int value = prefs.getInt(key, extras.getInt("default_value")) + 1;
                prefs.edit().putInt(key, value).commit();
                result.putInt("value", value);
                // inc_int notifies here because it returns early and never reaches the shared
                // notify below.
                getContext().getContentResolver().notifyChange(LorbeDexAuthority.CONTENT_URI, null);
                return result;
            default:
                // Unknown methods go to the base class and are not answered here.
                return super.call(method, arg, extras);
        }
        // Reached only by the set_* cases, after their commit.
        getContext().getContentResolver().notifyChange(LorbeDexAuthority.CONTENT_URI, null);
        // Writes answer null, so callers get no bundle back to confirm them.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor and row methods are inert; all data moves through call().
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
