/*
 * Shows the pairing float from a foreground service, so it stays on screen over the system
 * settings, and ends the session once the pairing flow moves on. onCreate builds a
 * ConnectionViewModel and four PairServiceObserver instances, kinds 0 to 3, for the pairing port,
 * the pair result, the adb connection and the activation loading state; onDestroy removes the same
 * four. Each start with ShowPairWindow begins port discovery and posts PairWindowRunnable to the
 * main thread. returnToConnection dismisses the float and stops the service, which leads to
 * onDestroy.
 */
package com.bravora.master;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.lzf.easyfloat.EasyFloat;

import java.util.HashMap;

import app.bridge2.ViewServiceHelper;
import app.log.AppLogger;
import app.mapping.StatusHolder;

/**
 * Foreground service that keeps the wireless-debugging pairing float ("pair" window) on screen
 * while the user is in the system settings: the pairing code and the discovered port are entered
 * there. Started with the extra action "ShowPairWindow" it shows the float (and, with
 * openDevelopmentSettingsAfterShow, opens the developer settings once the float is up). A pair
 * result, the adb connection and the activation each bring the connection screen back.
 */
public final class PairService extends Service {
    public static final int defaultRequestCode = 0;
    /**
     * Used both for the channel created in buildNotification and for the builder, so the two
     * always match.
     */
    public static final String CHANNEL_ID = "pair_service";

    /**
     * The same tag names the float in both dismiss calls, in onDestroy and in returnToConnection.
     */
    public final String floatTag = "PairWindow";
    /**
     * Runs the window runnable on the main thread; onDestroy drops every callback still pending on
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ConnectionViewModel viewModel;
    /** Analytics parameters of this pairing session. */
    public HashMap statMap;
    /** The observers below act only once created is set (values replayed before are dropped). */
    public boolean created;
    public boolean resumed;
    public boolean stopping;
    public boolean openSettingsRequested;
    public boolean openSettingsHandled;
    public boolean openSettingsAfterShow;
    public boolean settingsOpened;
    public boolean connectRequestActive;
    /** Set by the float's pair button while its pair request waits for a result. */
    public boolean pairing;

    public PairServiceObserver portObserver;
    public PairServiceObserver pairObserver;
    public PairServiceObserver connectObserver;
    public PairServiceObserver activationObserver;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ViewServiceHelper.startPairForeground(this, buildNotification());
        this.statMap = new HashMap();
        // The key is band; Build.BRAND and the API level are both stored as strings.
        this.statMap.put("band", Build.BRAND);
        this.statMap.put("api", String.valueOf(Build.VERSION.SDK_INT));
        this.viewModel = new ConnectionViewModel(getApplication());
        this.portObserver = new PairServiceObserver(this, 0);
        this.pairObserver = new PairServiceObserver(this, 1);
        this.connectObserver = new PairServiceObserver(this, 2);
        this.activationObserver = new PairServiceObserver(this, 3);
        // observeForever binds these observers to no lifecycle, so onDestroy must remove each one
        // by the same reference.
        this.viewModel.repository.getPairingPort().observeForever(this.portObserver);
        this.viewModel.repository.getPairAdb().observeForever(this.pairObserver);
        this.viewModel.repository.getConnectAdb().observeForever(this.connectObserver);
        StatusHolder.instance.loadingState.observeForever(this.activationObserver);
        // Set last because observeForever hands any value already held to the observer at once,
        // during the calls above; with created still false, those replays are dropped.
        this.created = true;
        AppLogger.verbose("PairService created");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Every start marks the service resumed and not stopping, whatever its action.
        this.resumed = true;
        this.stopping = false;
        // A null intent or any other action leaves the float alone. START_NOT_STICKY means the
        // system does not recreate the service after it is killed.
        String action = intent != null ? intent.getStringExtra("action") : null;
        if ("ShowPairWindow".equals(action)) {
            boolean openSettings = intent.getBooleanExtra("openDevelopmentSettingsAfterShow", false);
            this.openSettingsAfterShow = openSettings;
            // Reset so that each show request starts with the settings not yet opened.
            this.settingsOpened = false;
            // Port discovery starts before the float is posted, so its result can reach
            // portObserver while the float is coming up.
            this.viewModel.repository.discoverPairingPort();
            this.mainHandler.post(new PairWindowRunnable(this, openSettings));
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        this.stopping = true;
        this.resumed = false;
        this.created = false;
        // Pending window runnables are dropped before the observers are removed, so none of them
        // runs after onDestroy.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.viewModel.repository.getPairingPort().removeObserver(this.portObserver);
        this.viewModel.repository.getPairAdb().removeObserver(this.pairObserver);
        this.viewModel.repository.getConnectAdb().removeObserver(this.connectObserver);
        StatusHolder.instance.loadingState.removeObserver(this.activationObserver);
        EasyFloat.dismiss(this.floatTag, true);
        super.onDestroy();
    }

    /** Logs where and how the pairing float stands, for the given event. */
    public final void logFloatState(View view, String event) {
        // A missing view is logged as "no view" instead of being measured.
        if (view == null) {
            AppLogger.verbose("PairService float " + event + ": no view");
            return;
        }
        // getLocationOnScreen fills location with x first, then y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        AppLogger.verbose("PairService float " + event + ": shown=" + view.isShown() + " attached=" + view.isAttachedToWindow()
                + " size=" + view.getWidth() + "x" + view.getHeight() + " at=" + location[0] + "," + location[1]);
    }

    /** Closes the float, brings the connection screen to the front and stops this service. */
    public final void returnToConnection() {
        AppLogger.verbose("PairService returnToConnection");
        this.stopping = true;
        EasyFloat.dismiss(this.floatTag, false);
        Intent intent = new Intent(this, ConnectionActivity.class);
        // NEW_TASK is needed to start an activity from a service; REORDER_TO_FRONT brings an
        // existing ConnectionActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // stopSelf leads to onDestroy, which removes the observers and dismisses the float by tag
        // again.
        stopSelf();
    }

    public final Notification buildNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.title_pair), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, ConnectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_IMMUTABLE: tapping the notification opens ConnectionActivity in
        // a new task.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getString(R.string.title_pair))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }
}
