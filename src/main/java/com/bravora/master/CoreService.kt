/*
 * Runs as a started, non-bindable service that owns the bridge connection and the overlay floats
 * of its process. onCreate goes to the foreground, registers three receivers, builds the scene and
 * mapping-file float adapters, hooks two scene updaters into SceneManager and launches the
 * connection loop on its own coroutine scope. onStartCommand dispatches on the intent action. The
 * running flag ties the loop, delayWhileRunning and onDestroy together: onDestroy clears it,
 * unhooks everything onCreate added and cancels the scope before the bridge is shut down on a
 * separate thread.
 */
package com.bravora.master

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.bridge.BridgeClient
import app.bridge2.BridgeClientHandler
import app.bridge2.ViewServiceHelper
import app.livestream.LiveStreamController
import app.log.AppLogger
import app.macro.ui.MappingFileAdapter
import app.macro.ui.SceneListAdapter
import app.overlay.FloatBarManager
import app.overlay.MouseCursorManager
import app.overlay.OverlayHelper
import app.overlay.SceneManager
import app.overlay.liveStreamSelfTestTimeout
import app.tls.Analytics
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lorbedex.LorbeDex

/**
 * The engine: a foreground service in the ":engine" process that keeps the bridge to the input
 * server open (app.bridge.BridgeClient, ports 8704-8707 on loopback), hands its messages
 * to app.bridge2.BridgeClientHandler, sends the app's commands out (action BRIDGE_COMMAND) and
 * hosts the overlay floats. The other processes reach it through startForegroundService with the
 * actions below.
 */
class CoreService : Service() {

    /** The scene list of the "L6EditScenes" float, kept in step with SceneManager. */
    class SceneListFloat(@JvmField val adapter: SceneListAdapter) {
        /**
         * Hands the active scene's name and the full list straight to the adapter; the float
         * itself holds nothing but the adapter.
         */
        fun update(activeSceneName: String, scenes: List<*>) = adapter.updateScenes(activeSceneName, scenes)
    }

    /** The mapping-file list of the "L6EditScenes" float. */
    class MappingFileFloat(@JvmField val adapter: MappingFileAdapter) {
        /**
         * Works like SceneListFloat.update, but for the active mapping file and the file list.
         */
        fun update(activeFile: String, files: List<*>) = adapter.refresh(activeFile, files)
    }

    companion object {
        const val INIT_MARKER = 0
        const val INITIAL_STATE = 0
        /**
         * Used both to create the notification channel and to build the notification, so the two
         * always name the same channel.
         */
        const val CHANNEL_ID = "core_service"
        /**
         * Matched in onStartCommand; the JSON to send travels in the extra_bridge_payload string
         * extra.
         */
        const val ACTION_BRIDGE_COMMAND = "com.tortavio.master.action.BRIDGE_COMMAND"
        const val ACTION_ENSURE_ALIVE = "com.tortavio.master.action.ENSURE_ALIVE"
        const val ACTION_MAPPING_FILE_CHANGED = "com.tortavio.master.action.MAPPING_FILE_CHANGED"
        const val ACTION_HIDE_FLOAT = "com.tortavio.master.action.HIDE_FLOAT"
        const val ACTION_SHOW_FLOAT = "com.tortavio.master.action.SHOW_FLOAT"
        const val ACTION_EXIT_ENGINE = "com.tortavio.master.action.EXIT_ENGINE"
        const val ACTION_LIVE_STREAM_DIAGNOSTICS = "com.tortavio.master.action.LIVE_STREAM_DIAGNOSTICS"
        const val ACTION_LIVE_STREAM_SELFTEST_START = "com.tortavio.master.action.LIVE_STREAM_SELFTEST_START"
        const val ACTION_LIVE_STREAM_SELFTEST_RESULT = "com.tortavio.master.action.LIVE_STREAM_SELFTEST_RESULT"

        /** Pause between two connection attempts while no server answers. */
        @JvmField var retryDelayMs = 3000L

        /** 1 while a CoreService of this process is created. */
        @JvmField var serviceState = 0

        /**
         * Keeps the bridge connected while the service runs: the handler gets this service as its
         * context, the client gets the handler as its listener, and a lost connection is dialled
         * again after retryDelayMs.
         */
        @JvmStatic
        suspend fun runConnectionLoop(service: CoreService) {
            // Each run assigns the context and the listener again, overwriting whatever an earlier
            // run set on these instances.
            val client = BridgeClient.instance
            val handler = BridgeClientHandler.instance
            handler.context = service
            client.listener = handler
            // Polls instead of waiting on the connection: while connected it checks every 500 ms,
            // otherwise it retries after retryDelayMs. Example: the link drops, and within 500 ms
            // the loop sees isConnected false and calls connect; on failure it pauses 3000 ms
            // before the next try. Clearing running ends the loop at most about 100 ms into a
            // pause.
            while (service.running) {
                if (!client.isConnected) {
                    // connect blocks, so it runs on the IO dispatcher instead of the Default
                    // threads of scope; its result is only logged, and isConnected is read again
                    // to pick the pause.
                    val connected = withContext(Dispatchers.IO) { client.connect() }
                    AppLogger.verbose("CoreService bridge connect: $connected")
                }
                service.delayWhileRunning(if (client.isConnected) 500L else retryDelayMs)
            }
        }

        /** The display or the configuration changed: the cursor and the full-screen floats follow. */
        @JvmStatic
        fun requestRefresh(service: CoreService, reason: Int) {
            // reason is only logged: every reason rebinds the cursor to this service and resizes
            // both full-screen floats.
            AppLogger.verbose("CoreService refresh, reason=$reason")
            MouseCursorManager.instance.bindContext(service)
            OverlayHelper.updateFloatSize(service, "L6KeymapContainer")
            OverlayHelper.updateFloatSize(service, "L6LabelContainer")
        }
    }

    /**
     * SupervisorJob stops a failing child (the CoreServiceCoroutine or the connection loop) from
     * cancelling the other; onDestroy cancels the whole scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Volatile because onCreate and onDestroy write it on the main thread, while the loop and
     * delayWhileRunning read it on Default threads.
     */
    @Volatile @JvmField var running = false
    @JvmField var connectionJob: Job? = null
    lateinit var floatEvents: SceneListFloat
    lateinit var floatHost: MappingFileFloat
    /**
     * Every receiver registered through register is kept here, so onDestroy can unregister each
     * one.
     */
    private val receivers = ArrayList<BroadcastReceiver>()
    /**
     * Fixed instances, so onDestroy removes exactly the objects that onCreate added to
     * SceneManager's two lists.
     */
    private val sceneUpdaters = arrayOf(CoreServiceSceneUpdater(this, 0), CoreServiceSceneUpdater(this, 1))

    /**
     * Returning null means the service cannot be bound; other processes only start it with
     * actions.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        serviceState = 1
        ViewServiceHelper.startCoreForeground(this, buildNotification())
        // The three receivers are CoreServiceBroadcastReceiver objects told apart by their kind,
        // each registered as not exported.
        register(CoreServiceBroadcastReceiver(this, 0), "com.tortavio.master.CLEAR_KEY_SAVED_COUNT")
        register(CoreServiceBroadcastReceiver(this, 1), Intent.ACTION_CONFIGURATION_CHANGED)
        register(CoreServiceBroadcastReceiver(this, 2), "com.tortavio.master.VIP_STATUS_UPDATED")

        // This service hosts the overlay floats of the engine process: their views take the app's theme.
        setTheme(R.style.AppTheme)
        val container = Analytics.getInstance()
        container.context = this
        // The scene list starts from a copy of SceneManager.scenes taken at this moment, so later
        // changes to that list do not reach the adapter by themselves.
        floatEvents = SceneListFloat(
            SceneListAdapter(ArrayList<Any?>(SceneManager.scenes), SceneActionHandler(this, 1), SceneActionHandler(this, 3), SceneActionHandler(this, 2))
        )
        container.sceneAdapter = floatEvents.adapter
        // The mapping-file list starts empty until MappingFileFloat.update refreshes it.
        floatHost = MappingFileFloat(MappingFileAdapter(ArrayList<Any?>(), SceneActionHandler(this, 0)))
        @Suppress("UNCHECKED_CAST")
        (SceneManager.listeners as MutableList<Any?>).add(sceneUpdaters[0])
        @Suppress("UNCHECKED_CAST")
        (SceneManager.pendingScenes as MutableList<Any?>).add(sceneUpdaters[1])
        MouseCursorManager.instance.bindContext(this)

        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CoreServiceCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // running must be true before the loop is launched, or runConnectionLoop would find it
        // false and return at once.
        running = true
        connectionJob = scope.launch { runConnectionLoop(this@CoreService) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a sticky restart the intent is null, so the action is null and only the log line
        // runs.
        val action = intent?.action
        AppLogger.verbose("CoreService action=$action reason=${intent?.getStringExtra("extra_reason")}")
        when (action) {
            ACTION_BRIDGE_COMMAND -> {
                val payload = intent?.getStringExtra("extra_bridge_payload")
                // A null or empty payload is never sent. Both that case and a refused send are
                // only logged, and the sender gets no reply.
                if (payload.isNullOrEmpty() || !BridgeClient.instance.send(payload)) {
                    AppLogger.verbose("CoreService bridge command not sent: $payload")
                }
            }
            ACTION_MAPPING_FILE_CHANGED -> onMappingFileChanged(intent?.getStringExtra("extra_package_name"))
            ACTION_HIDE_FLOAT -> OverlayHelper.hideFloats(Analytics.getInstance().floats)
            ACTION_SHOW_FLOAT -> FloatBarManager.refresh(Analytics.getInstance(), false)
            ACTION_LIVE_STREAM_DIAGNOSTICS -> {
                // The reply goes out through the bridge handler's sendBroadcastIntent, carrying
                // diagnostics=true and the text built by liveStreamReport.
                val reply = Intent("com.tortavio.master.LIVE_STREAM_STATE_CHANGED").putExtra("diagnostics", true)
                    .putExtra("diagnostics_report", liveStreamReport())
                BridgeClientHandler.instance.sendBroadcastIntent(reply)
            }
            ACTION_LIVE_STREAM_SELFTEST_START -> startLiveStreamSelfTest(intent?.getStringExtra("extra_live_stream_session_id"))
            // This branch matches only when intent has this action, so intent is non-null and the
            // !! cannot throw.
            ACTION_LIVE_STREAM_SELFTEST_RESULT -> finishLiveStreamSelfTest(intent!!)
            // Both the action constant and the bare name ACTION_EXIT stop the engine.
            ACTION_EXIT_ENGINE, "ACTION_EXIT" -> exitEngine()
            // The bridge is dropped; the connection loop dials again.
            "ACTION_RESTART" -> scope.launch { BridgeClient.instance.close() }
            // ENSURE_ALIVE and a restart by the system need nothing more than a running service.
            else -> {}
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the restart
        // comes with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        // Cleared first, so the connection loop and any delayWhileRunning pause stop at their next
        // check.
        running = false
        serviceState = 0
        @Suppress("UNCHECKED_CAST")
        (SceneManager.listeners as MutableList<Any?>).remove(sceneUpdaters[0])
        @Suppress("UNCHECKED_CAST")
        (SceneManager.pendingScenes as MutableList<Any?>).remove(sceneUpdaters[1])
        for (receiver in receivers) {
            unregisterReceiver(receiver)
        }
        receivers.clear()
        // Cancelling the scope also cancels the connection loop and any self-test timeout launched
        // by startLiveStreamSelfTest.
        scope.cancel()
        val handler = BridgeClientHandler.instance
        handler.stopHeartbeat()
        // The handler's context is dropped only while it still points to this service; a context
        // that other code has set is left in place.
        if (handler.context === this) {
            handler.context = null
        }
        // shutdown waits for the event loop to end: not on the main thread.
        Thread({ BridgeClient.instance.shutdown() }, "L6BridgeShutdown").start()
        super.onDestroy()
    }

    /** A suspending pause that ends early once the service stops. */
    suspend fun delayWhileRunning(ms: Long) {
        // Sleeps in slices of at most 100 ms and checks running between them. Example: ms = 250
        // sleeps 100, 100, then 50; if running turns false after the first slice, the pause ends
        // about 150 ms early. A zero or negative ms returns at once.
        var left = ms
        while (running && left > 0) {
            val step = minOf(left, 100L)
            delay(step)
            left -= step
        }
    }

    /**
     * Another mapping file became the package's user.json: the overlay reloads it when that app is
     * the one on screen, and the engine is told to read it again.
     */
    fun onMappingFileChanged(packageName: String?) {
        // A null or blank name does nothing at all: no reload and no command to the engine.
        if (packageName.isNullOrBlank()) {
            return
        }
        val container = Analytics.getInstance()
        // Only the app on screen gets its overlay reloaded; for any other package, only the engine
        // is told.
        val onScreen = packageName == container.packageName
        if (onScreen) {
            // If loadMappingConfig returns null, null is stored in SceneManager.config and the
            // scene steps below are skipped.
            val config = FileUtils.getInstance().loadMappingConfig(packageName, "user.json")
            SceneManager.config = config
            val scenes: List<SceneData>? = config?.scenes
            if (scenes != null) {
                // notifyEnabled is false only while setScenes runs, and it is true again before
                // the default scene is chosen below.
                SceneManager.notifyEnabled = false
                SceneManager.setScenes(scenes)
                SceneManager.notifyEnabled = true
                // Every scene marked default is selected in turn, so with two defaults the later
                // one in the list wins; with none, the scene name stays as it was.
                for (scene in scenes) {
                    if (scene.isDefault) {
                        SceneManager.setSceneName(scene.sceneName)
                    }
                }
                // The mappings of whichever scene is now current go to the overlay container; if
                // there is no current scene, they are left unchanged.
                SceneManager.getCurrentScene()?.let { container.setMappings(it.mappings) }
            }
        }
        // Sent for every non-blank package, whether or not it is on screen.
        sendToEngine(hashMapOf("command" to "mappingConfigUpdate", "packageName" to packageName))
        if (onScreen) {
            // Sent after the reload, so it carries the scene name that was just chosen.
            sendToEngine(hashMapOf("command" to "activateScene", "sceneName" to SceneManager.sceneName))
        }
    }

    /** This service is in the engine process: commands go straight to the bridge. */
    fun sendToEngine(command: Map<String, Any?>): Boolean {
        // Serialised with the bridge handler's jsonParser; when send returns false the command is
        // dropped after a log line, and the caller sees false.
        val json = BridgeClientHandler.instance.jsonParser.toJson(command)
        val sent = BridgeClient.instance.send(json)
        if (!sent) {
            AppLogger.verbose("CoreService command not sent (no bridge): $json")
        }
        return sent
    }

    /** Settings started a live-stream self test: the overlay holds its session until the verdict or the watchdog. */
    private fun startLiveStreamSelfTest(sessionId: String?) {
        // A null or empty session id starts nothing.
        if (sessionId.isNullOrEmpty()) {
            return
        }
        val container = Analytics.getInstance()
        // The id is stored both in the container and in LiveStreamController;
        // finishLiveStreamSelfTest accepts a result only for the id kept in the container.
        container.liveSessionId = sessionId
        LiveStreamController.currentSession = sessionId
        // The timeout runs in this service's scope, so the cancel in onDestroy ends it too.
        scope.launch { container.liveStreamSelfTestTimeout(sessionId) }
    }

    /**
     * The user's verdict on the self test of the session in flight is kept for the stored mode
     * (this process's cached mode may predate a change made in settings) and the channel; a
     * cancelled test keeps nothing. Either ends the session.
     */
    private fun finishLiveStreamSelfTest(intent: Intent) {
        val container = Analytics.getInstance()
        val sessionId = intent.getStringExtra("extra_live_stream_session_id")
        // A result without an id, or for another session, is logged and ignored, and the running
        // session is not reset.
        if (sessionId == null || sessionId != container.liveSessionId) {
            AppLogger.verbose("CoreService self-test result of no running session: $sessionId")
            return
        }
        val channel = intent.getStringExtra("extra_live_stream_channel")
        val result = intent.getStringExtra("extra_live_stream_result")
        // Only a verdict with a channel is recorded. A missing channel or result, or "cancelled",
        // records nothing but still ends the session below.
        if (channel != null && result != null && result != "cancelled") {
            // The mode is read fresh from LorbeDex, with 0 as the default.
            LiveStreamController.recordSelfTest(this, LorbeDex.INSTANCE.getIntValue(this, 0, "live_stream_mode_v1"), channel, result)
        }
        container.resetLiveStream()
    }

    /** The engine's side of the live-stream diagnostics, which the settings screen shows. */
    private fun liveStreamReport(): String {
        // Example with mode 1, runtime 0 and no session: the lines engine.mode=1, engine.runtime=0
        // and engine.selfTestSession=null, because StringBuilder prints a null id as null.
        val report = StringBuilder("engine.mode=").append(LorbeDex.INSTANCE.getIntValue(this, 0, "live_stream_mode_v1"))
            .append("\nengine.runtime=").append(LorbeDex.INSTANCE.getIntValue(this, 0, "live_stream_runtime_v1"))
            .append("\nengine.selfTestSession=").append(Analytics.getInstance().liveSessionId)
        // Only modes 1 and 2 are reported.
        for (mode in 1..2) {
            report.append("\nmode").append(mode).append(".result=").append(LiveStreamController.selfTestResult(this, mode))
        }
        // One line per channel from the stored stats, in the map's iteration order.
        for ((channel, stats) in LiveStreamController.loadChannelStats(this)) {
            report.append("\n").append(channel).append(": visible=").append(stats.visibleCount).append(" hidden=").append(stats.hiddenCount)
        }
        return report.toString()
    }

    private fun exitEngine() {
        // The exit command goes out first, while the bridge is still open; stopSelf then leads to
        // onDestroy, which shuts the bridge down.
        sendToEngine(hashMapOf("command" to "exit"))
        OverlayHelper.dismissFloats(Analytics.getInstance().floats)
        stopSelf()
    }

    private fun register(receiver: BroadcastReceiver, action: String) {
        // Registered as not exported, so the receivers get no broadcasts from other apps; the list
        // lets onDestroy undo each registration.
        ContextCompat.registerReceiver(this, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        receivers.add(receiver)
    }

    private fun buildNotification(): Notification {
        val key = ForegroundNotificationKey(
            getString(R.string.app_name),
            getString(R.string.notification_permission_desc),
            getString(R.string.exit),
            getString(R.string.label_retry)
        )
        val manager = getSystemService(NotificationManager::class.java)
        // Notification channels exist only from API 26; below that, NotificationCompat ignores the
        // channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, key.title, NotificationManager.IMPORTANCE_LOW))
        }
        // PendingIntentFactory kinds 0, 1 and 2 give the tap, exit and retry intents, and each
        // invoke result is cast to PendingIntent. The notification is ongoing, so the user cannot
        // swipe it away.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(key.title)
            .setContentText(key.text)
            .setContentIntent(PendingIntentFactory(this, 0).invoke() as PendingIntent)
            .addAction(0, key.exitAction, PendingIntentFactory(this, 1).invoke() as PendingIntent)
            .addAction(0, key.restartAction, PendingIntentFactory(this, 2).invoke() as PendingIntent)
            .setOngoing(true)
            .build()
    }
}
