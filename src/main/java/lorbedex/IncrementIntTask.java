/*
 * Increments the "keySavedCount" counter in the settings provider through ContentResolver.call
 * and, when asked to, copies the new value into LorbeDex's process-local cache. It then posts the
 * result to the main thread through a DialogHelper that wraps the callback. The provider call runs
 * on whichever thread calls run(); only the callback delivery moves to the main looper.
 */
package lorbedex;

import app.crash.LambdaAction;
import app.log.AppLogger;
import app.ui.DialogHelper;

import android.content.Context;
import android.os.Bundle;

public final class IncrementIntTask implements Runnable {
    public final Context context;
    public final boolean cacheLocally;
    public final LambdaAction callback;

    public IncrementIntTask(Context context, boolean cacheLocally, LambdaAction callback) {
        this.context = context;
        this.cacheLocally = cacheLocally;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        LambdaAction callback = this.callback;
        Integer result = null;
        try {
            Bundle args = new Bundle();
            args.putString("key", "keySavedCount");
            args.putInt("default_value", 0);
            // The provider is given a default of 0. A null response, a response with no "value"
            // entry, or any exception all leave result null, and that null is still passed on to
            // the callback.
            Bundle response = context.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "inc_int", null, args);
            if (response != null && response.containsKey("value")) {
                result = response.getInt("value");
            }
        } catch (Exception e) {
            AppLogger.error("LorbeDexHelper: Failed to inc int for key=".concat("keySavedCount"), e);
        }
        // The cache is written only when a value came back, so a failed increment never touches
        // the map. registerObserver runs first so that the observer and the initial cache load are
        // set up before the value is stored.
        if (cacheLocally && result != null) {
            LorbeDex.INSTANCE.registerObserver(context);
            LorbeDex.cache.put("keySavedCount", result);
        }
        // The result is delivered to the callback on the main thread.
        LorbeDex.mainHandler.post(new DialogHelper(callback, 13, result));
    }
}
