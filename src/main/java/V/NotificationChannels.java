package V;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the inject-permission guide (NoticeAction, code 30001): calls of
 * API 26 kept apart by the compiler.
 */
public final class NotificationChannels {
    public static final String INJECT_PERMISSION_CHANNEL = "k2_inject_permission";

    private NotificationChannels() {
    }

    /** Nothing to prepare before the channel is made. */
    public static void register() {
    }

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(INJECT_PERMISSION_CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
