/*
 * Reads and writes key/value settings held by the content provider at
 * LorbeDexAuthority.CONTENT_URI. In the process that CommonUtils.isMainProcess reports as main,
 * getters call the provider directly. Other processes read a static ConcurrentHashMap instead,
 * which registerObserver prepares by registering a ContentObserver and posting refreshTask.
 * Setters first update that cache synchronously in non-main processes. They then queue a provider
 * write on one lazily started writer thread. As a result, a non-main process can read back its own
 * new value before the provider has stored it.
 */
package lorbedex;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;


import app.overlay.BackgroundSettingsTask;
import app.log.AppLogger;
import app.permission.CommonUtils;
import app.ui.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class LorbeDex {
    public static final LorbeDex INSTANCE;
    /**
     * Cached values keyed by setting name, holding whatever type the setters stored. A missing
     * key, or a value of the wrong type, makes the getters fall back to their defaults.
     */
    public static final ConcurrentHashMap<String, Object> cache;
    public static final CountDownLatch readyLatch;
    public static final ArrayList<Runnable> pendingWrites;
    public static volatile Context appContext;
    /**
     * Set once, under the lock, in registerObserver; it is volatile so the unlocked first check
     * sees the update from other threads.
     */
    public static volatile boolean observerRegistered;
    /**
     * Once true, a cache miss in getIntOrNull returns the default instead of null, and
     * registerObserver stops posting refreshTask.
     */
    public static volatile boolean ready;
    /**
     * Keeps refreshTask from being posted again while the cache is still not ready.
     */
    public static volatile boolean refreshScheduled;
    /**
     * Main-looper handler that IncrementIntTask uses to deliver its result.
     */
    public static final Handler mainHandler;
    public static final BackgroundSettingsTask refreshTask;
    /**
     * Built on the first getHandler call, which is when the writer thread starts; Kotlin's default
     * lazy is synchronized, so only one writer thread is created.
     */
    public static final kotlin.Lazy writerHandler$delegate = kotlin.LazyKt.lazy(WriterHandlerFactory.WRITER_FACTORY);

    public LorbeDex() {
    }

    // Outside the provider's process values are served from the local cache.
    public final boolean getBoolean(Context context, String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (CommonUtils.isMainProcess(context)) {
            try {
                Bundle args = new Bundle();
                args.putString("key", key);
                args.putBoolean("default_value", defaultValue);
                ContentResolver contentResolver = context.getContentResolver();
                Bundle result = contentResolver.call(LorbeDexAuthority.CONTENT_URI, "get_boolean", null, args);
                // A null Bundle, for example when no provider answers, falls through to
                // defaultValue; exceptions are logged and also end at defaultValue.
                if (result != null) {
                    return result.getBoolean("value", defaultValue);
                }
            } catch (Exception e) {
                AppLogger.error("LorbeDexHelper: Failed to get boolean for key=".concat(key), e);
            }
        } else {
            registerObserver(context);
            Object cachedValue = cache.get(key);
            // A cached value of another type, such as an Integer 1 under this key, is ignored and
            // defaultValue is returned.
            if (cachedValue instanceof Boolean) {
                return ((Boolean) cachedValue).booleanValue();
            }
        }
        return defaultValue;
    }

    /** setBoolean as the settings screen calls it (statically). */
    public static void putBoolean(Context context, String key, boolean value) {
        INSTANCE.setBoolean(context, key, value);
    }

    public final void setBoolean(Context context, String key, boolean value) {
        // The application context is what gets stored in the queued action and in appContext,
        // rather than the caller's context.
        Context appCtx = context.getApplicationContext();
        Intrinsics.checkNotNull(appCtx);
        // True only outside the main process. There the cache is updated right away, so a
        // getBoolean called immediately afterwards already returns the new value, before the
        // writer thread has reached the provider.
        boolean useCache = !CommonUtils.isMainProcess(appCtx);
        if (useCache) {
            registerObserver(appCtx);
            cache.put(key, value);
        }
        getHandler().post(new DialogHelper(new SetBooleanAction(appCtx, key, useCache, value), key));
    }

    public final int getIntValue(Context context, int defaultValue, String key) {
        if (CommonUtils.isMainProcess(context)) {
            // getIntFromProvider returns null only when its call threw, and that case maps to
            // defaultValue, so unlike getIntOrNull this method never returns null.
            Integer repeat = getIntFromProvider(context, defaultValue, key);
            return repeat != null ? repeat : defaultValue;
        }
        registerObserver(context);
        Object cachedValue = cache.get(key);
        if (cachedValue instanceof Integer) {
            return ((Integer) cachedValue).intValue();
        }
        return defaultValue;
    }

    // Returns null while the cache has not been loaded and holds no value for the key.
    public final Integer getIntOrNull(Context context, int defaultValue, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (CommonUtils.isMainProcess(context)) {
            // In the main process null means the provider call threw; a missing provider response
            // yields defaultValue instead.
            return getIntFromProvider(context, defaultValue, key);
        }
        registerObserver(context);
        Object cachedValue = cache.get(key);
        Number number = null;
        if (cachedValue instanceof Integer) {
            number = (Integer) cachedValue;
        }
        if (number != null) {
            return Integer.valueOf(number.intValue());
        }
        // Example: with the key absent, this returns null while ready is false and defaultValue
        // once ready is true, which lets callers tell "not loaded yet" apart from "unset".
        if (ready) {
            return Integer.valueOf(defaultValue);
        }
        return null;
    }

    /** Static form of getIntOrNull: null while another process's cache has no value yet. */
    public static Integer getInt(Context context, int defaultValue, String key) {
        return INSTANCE.getIntOrNull(context, defaultValue, key);
    }

    public final void setInt(Context context, int value, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context appCtx = context.getApplicationContext();
        Intrinsics.checkNotNull(appCtx);
        boolean useCache = !CommonUtils.isMainProcess(appCtx);
        if (useCache) {
            registerObserver(appCtx);
            cache.put(key, value);
        }
        getHandler().post(new DialogHelper(new SetIntAction(appCtx, useCache, key, value), key));
    }

    public static String getStringValue(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (CommonUtils.isMainProcess(context)) {
            try {
                Bundle args = new Bundle();
                args.putString("key", key);
                ContentResolver contentResolver = context.getContentResolver();
                Bundle result = contentResolver.call(LorbeDexAuthority.CONTENT_URI, "get_string", null, args);
                if (result != null) {
                    // There is no default parameter, so an absent key gives null; every failure
                    // path of this method also returns null.
                    String string = result.getString("value", null);
                    if (string != null) {
                        return string;
                    }
                }
            } catch (Exception e) {
                AppLogger.error("LorbeDexHelper: Failed to get string for key=".concat(key), e);
            }
        } else {
            INSTANCE.registerObserver(context);
            Object cachedValue = cache.get(key);
            if (cachedValue instanceof String) {
                return (String) cachedValue;
            }
        }
        return null;
    }

    public final void setString(Context context, String key, String value) {
        Context appCtx = context.getApplicationContext();
        Intrinsics.checkNotNull(appCtx);
        boolean useCache = !CommonUtils.isMainProcess(appCtx);
        if (useCache) {
            registerObserver(appCtx);
            // A null value means deletion: the key is removed from the cache, and SetStringAction
            // sends the call without a "value" entry.
            if (value != null) {
                cache.put(key, value);
            } else {
                cache.remove(key);
            }
        }
        getHandler().post(new DialogHelper(new SetStringAction(appCtx, useCache, value, key), key));
    }

    public static Handler getHandler() {
        // The first call creates and starts the writer HandlerThread through WriterHandlerFactory.
        return (Handler) writerHandler$delegate.getValue();
    }

    // Registers the settings observer once and schedules the initial cache load.
    public final void registerObserver(Context context) {
        // Double-checked locking: the volatile flag avoids taking the lock on every read once the
        // observer is registered.
        if (!observerRegistered) {
            synchronized (this) {
                if (!observerRegistered) {
                    Context appCtx = appContext = context.getApplicationContext();
                    try {
                        ContentResolver contentResolver = appCtx.getContentResolver();
                        Handler handler = getHandler();
                        // Giving the observer the writer handler means its change callbacks run on
                        // the same thread as the queued writes.
                        ContentObserver contentObserver = new SettingsObserver(handler, 1);
                        // notifyForDescendants is false, so only changes reported for exactly
                        // CONTENT_URI reach the observer.
                        contentResolver.registerContentObserver(LorbeDexAuthority.CONTENT_URI, false, contentObserver);
                    } catch (Exception e) {
                        AppLogger.error("LorbeDexHelper: Failed to register settings observer", e);
                    }
                    // The flag is set even when registration threw, so a failed registration is
                    // logged once and not retried.
                    observerRegistered = true;
                }
            }
        }
        // The cache load is posted to the writer thread, so it runs after any writes that were
        // already queued there.
        if (!ready && !refreshScheduled) {
            refreshScheduled = true;
            getHandler().post(refreshTask);
        }
    }

    /**
     * Three outcomes: the provider's value; defaultValue when the response is null or has no
     * "value" entry; null only when the call threw.
     */
    public static Integer getIntFromProvider(Context context, int defaultValue, String key) {
        try {
            Bundle args = new Bundle();
            args.putString("key", key);
            args.putInt("default_value", defaultValue);
            ContentResolver contentResolver = context.getContentResolver();
            Bundle result = contentResolver.call(LorbeDexAuthority.CONTENT_URI, "get_int", null, args);
            return result != null ? Integer.valueOf(result.getInt("value", defaultValue)) : Integer.valueOf(defaultValue);
        } catch (Exception e) {
            AppLogger.error("LorbeDexHelper: Failed to get int for key=".concat(key), e);
            return null;
        }
    }

    static {
        // INSTANCE is created before the other statics, which is possible because the constructor
        // touches none of them.
        LorbeDex lorbeDex = new LorbeDex();
        INSTANCE = lorbeDex;
        cache = new ConcurrentHashMap<>();
        readyLatch = new CountDownLatch(1);
        pendingWrites = new ArrayList<>();
        // The main looper exists in every app process, so this handler can be built in non-main
        // processes too.
        mainHandler = new Handler(Looper.getMainLooper());
        refreshTask = new BackgroundSettingsTask(6);
    }
}
