/*
 * Static forwarders to the CommonUtils process checks. They add no logic, so their results are
 * exactly those of CommonUtils.
 */
package util;

import android.content.Context;

import app.permission.CommonUtils;

/** The process checks of CommonUtils under the name L6App calls them by. */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static boolean isMainProcess(Context context) {
        return CommonUtils.isMainProcess(context);
    }

    public static String currentProcessName(Context context) {
        return CommonUtils.currentProcessName(context);
    }
}
