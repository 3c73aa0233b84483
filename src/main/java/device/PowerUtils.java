/*
 * Reports whether battery optimization can touch the app, judged by platform level alone.
 */
package device;

import android.content.Context;
import android.os.Build;

/**
 * Whether the system leaves the app's background work alone without any battery setting.
 */
public final class PowerUtils {
    private PowerUtils() {
    }

    /** Before Android 6 there is no battery optimization (Doze), so every app is exempt. */
    public static boolean isExempt(Context context) {
        // From level 23 up this returns false, even if the user has exempted the app.
        return Build.VERSION.SDK_INT < 23;
    }
}
