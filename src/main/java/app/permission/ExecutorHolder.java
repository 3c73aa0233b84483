/*
 * Gives the screens the shared AppExecutors executor under another name, plus a toast helper.
 */
package app.permission;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/** The screens' name for AppExecutors: the same executor, and a toast by string id. */
public final class ExecutorHolder {
    public static final ExecutorService executor = AppExecutors.executor;

    private ExecutorHolder() {
    }

    /**
     * Forwards to SupportToolsKt.showToastById with the same arguments.
     */
    public static void show(Context context, int resId) {
        SupportToolsKt.showToastById(context, resId);
    }
}
