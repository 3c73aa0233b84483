/*
 * Callback with two jobs chosen by action. Action 0 refreshes client status, writes whether the
 * check passed into a one-element boolean array, and reports the result through a
 * BridgeClientHandler. Any other action shows a notice for a ReportLevel, a code and a message.
 * Code 30001 while online shows a full-screen guide float and possibly a notification,
 * rate-limited by a shared timestamp. Every other case shows a toast with a resource message
 * picked by code. Nothing is shown when the shared Analytics context is null.
 */
package app.bridge2;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import V.NotificationChannels;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import app.log.AppLogger;
import app.log.ReportLevel;
import app.overlay.KeymapContainer;
import app.permission.FloatCallbackRegistrar;
import app.permission.SharedState;
import app.permission.SupportToolsKt;
import app.tls.Analytics;
import app.ui.CallbackAdapter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import com.bravora.master.ConnectionActivity;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.base.utils.SystemUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;

import java.io.Serializable;

public final class NoticeAction implements Function0 {

    /**
     * A value of 0 selects the status check, and any other value selects the notice.
     */
    public final int action;
    /**
     * These are untyped holders cast inside invoke. For action 0 they must be a
     * BridgeClientHandler, a Context and a boolean[]. Otherwise they must be a ReportLevel, a code
     * String and a message String. A wrong type throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Serializable third;

    public NoticeAction(Object first, Object second, Serializable third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        Serializable third = this.third;
        switch (this.action) {
            case 0:
                BridgeClientHandler bridgeClientHandler = (BridgeClientHandler) first;
                Context context = (Context) second;
                ClientInfoProvider.refreshStatus(context);
                // The result goes back to the caller through element 0, so the array must have
                // length at least 1.
                boolean[] result = (boolean[]) third;
                result[0] = ClientInfoProvider.isCheckPassed(context);
                AppLogger.verbose("handleCheck pass=" + result[0]);
                bridgeClientHandler.sendPass(result[0]);
                return null;
            default:
                KeymapContainer appConstants = Analytics.getInstance();
                ReportLevel type = (ReportLevel) first;
                String code = (String) second;
                String message = (String) third;
                appConstants.getClass();
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(message, "msg");
                AppLogger.verbose("showNotice " + type + ", " + code + ", " + message);
                // Everything below needs this context. If it is null, the call only logs and
                // returns null.
                ContextWrapper contextWrapper = appConstants.context;
                if (contextWrapper != null) {
                    // The guide path needs both code 30001 and an online device. Code 30001 while
                    // offline falls through to the toast branch.
                    if (code.equals("30001") && SystemUtils.isOnline()) {
                        ClientInfoProvider.setStep2XiaomiEnabled(contextWrapper, false);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Show the guide at most once every five minutes.
                        if (currentTimeMillis - SharedState.timestamp >= 300000) {
                            // The static timestamp is stored before anything is shown, so a
                            // failure below still starts the rate-limit window for every later
                            // call.
                            SharedState.timestamp = currentTimeMillis;
                            // The float is full screen and not draggable. ShowPattern.ALL_TIME
                            // keeps it visible whether or not the app is in the foreground.
                            EasyFloat.Companion.with(contextWrapper).setLayout(2131492920, new CallbackAdapter(9, contextWrapper)).setDragEnable(false).setLocation(0, 0).setMatchParent(true, true).setAnimator(null).setImmersionStatusBar(true).setShowPattern(ShowPattern.ALL_TIME).setTag("L6Notice").registerCallback(new FloatCallbackRegistrar(contextWrapper)).show();
                            // The notification is posted only when notifications are enabled for
                            // the app, but the float above is shown either way.
                            if (NotificationManagerCompat.from(contextWrapper).areNotificationsEnabled()) {
                                try {
                                    NotificationManager notificationManager = (NotificationManager) contextWrapper.getSystemService(NotificationManager.class);
                                    if (notificationManager != null) {
                                        // Notification channels exist only on API 26 and later, so
                                        // older versions skip the channel setup.
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            NotificationChannels.register();
                                            notificationManager.createNotificationChannel(NotificationChannels.createChannel(contextWrapper.getString(2131887104)));
                                        }
                                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to
                                        // start an activity from a non-activity context. 201326592
                                        // is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
                                        PendingIntent activity = PendingIntent.getActivity(contextWrapper, 0, new Intent(contextWrapper, (Class<?>) ConnectionActivity.class).addFlags(268435456), 201326592);
                                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(contextWrapper, "k2_inject_permission");
                                        notificationBuilder.setContentTitle(contextWrapper.getString(2131886479));
                                        notificationBuilder.setContentText(contextWrapper.getString(2131886478));
                                        BigTextStyle bigTextStyle = new BigTextStyle();
                                        bigTextStyle.bigText(contextWrapper.getString(2131886478));
                                        notificationBuilder.setStyle(bigTextStyle);
                                        notificationBuilder.setSmallIcon(2131231050);
                                        // Priority 1 is PRIORITY_HIGH.
                                        notificationBuilder.setPriority(1);
                                        notificationBuilder.setContentIntent(activity);
                                        notificationBuilder.setAutoCancel(true);
                                        Notification builtNotification = notificationBuilder.build();
                                        Intrinsics.checkNotNullExpressionValue(builtNotification, "build(...)");
                                        // The fixed id 1001 means a later guide replaces this
                                        // notification instead of adding another one.
                                        notificationManager.notify(1001, builtNotification);
                                    }
                                } catch (Exception e) {
                                    AppLogger.error("InjectPermissionGuide failed to post notification", e);
                                }
                            }
                        }
                    } else {
                        Context applicationContext = contextWrapper.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // The switch matches on the hash and then confirms with equals. Any other
                        // code, including one whose hash collides, gets the default resource
                        // string, so the incoming message text is always replaced.
                        switch (code.hashCode()) {
                            case 46730162:
                                if (code.equals("10001")) {
                                    message = contextWrapper.getString(2131886333);
                                } else {
                                    message = contextWrapper.getString(2131887081);
                                }
                                break;
                            case 47653683:
                                if (code.equals("20001")) {
                                    message = contextWrapper.getString(2131886347);
                                } else {
                                    message = contextWrapper.getString(2131887081);
                                }
                                break;
                            case 48577204:
                                if (code.equals("30001")) {
                                    message = contextWrapper.getString(2131886477);
                                } else {
                                    message = contextWrapper.getString(2131887081);
                                }
                                break;
                            default:
                                message = contextWrapper.getString(2131887081);
                                break;
                        }
                        // The toast shows the chosen message, a separator and a second resource
                        // string, and is posted on the application context.
                        SupportToolsKt.showToast(applicationContext, message + " - " + contextWrapper.getString(2131886125));
                    }
                }
                return null;
        }
    }
}
