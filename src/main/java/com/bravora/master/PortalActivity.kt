/*
 * Runs the home screen: onCreate binds view models, views, LiveData observers, a local broadcast
 * receiver and click listeners, then sets up badge trackers and start-up dialogs. Lifecycle
 * callbacks keep the resumed flag and the silent-activation flags in step, so autoActivateSilently
 * starts only while the screen is in front, not yet connected, with ADB enabled and outside a
 * ten-second cooldown. stopSilentActivation, called from onPause and onDestroy, clears those flags
 * and every pending message on mainHandler. Dialog helpers build an exit prompt and a three-button
 * action dialog, and openEditMappingApps checks connection state and permissions before it
 * navigates.
 */
package com.bravora.master

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.mapping.MainViewModel
import app.mapping.SessionViewModel
import app.mapping.StatusViewModel
import app.mapping.SyncViewModel
import app.mapping.ui.ClickDispatcher
import app.mapping.ui.ClickDispatchListener
import app.overlay.ActionClickListener2
import app.permission.BadgeTracker
import app.permission.ExecutorHolder
import app.permission.PermissionManager
import app.permission.CommonUtils as RegionUtils
import app.tls.AppUtils
import app.tls.Analytics
import app.control.DelayedTask
import app.control.HybridModeTestingReceiver
import androidx.lifecycle.ViewModelProvider
import com.bravora.master.ConnectionViewModel as ActivationViewModel
import com.bravora.master.PortalActivityCallback as MultiCaseObserverCallback
import com.tortavio.master.models.ClientInfoProvider
import com.tortavio.master.utils.BadgeContainer
import com.lzf.easyfloat.permission.PermissionUtils
import kotlin.jvm.internal.Ref

class PortalActivity : BaseEdgeToEdgeActivity() {

    companion object {
        /**
         * ZERO is the fallback for the adb_enabled lookup, the seed of both holder arrays and the
         * case code of the first connection observer.
         */
        const val ZERO = 0
        const val initMarker = 0
    }

    lateinit var l6ViewModel: StatusViewModel
    lateinit var mappingViewModel: SyncViewModel
    lateinit var userViewModel: SessionViewModel
    lateinit var sharedViewModel: MainViewModel
    lateinit var activationViewModel: ActivationViewModel
    lateinit var permissionManager: PermissionManager
    lateinit var reviewManager: BadgeTracker
    lateinit var headerText: TextView
    lateinit var headerIcon: ImageView
    lateinit var activationCard: View
    lateinit var devicesLabel: TextView
    lateinit var devicesCard: View
    lateinit var addGameSmallButton: ImageButton
    lateinit var addGameButton: Button
    lateinit var appsGrid: RecyclerView
    lateinit var emptyStateText: TextView
    lateinit var tutorialButton: ImageButton
    lateinit var tutorialBackground: ImageView
    lateinit var accountButton: ImageButton
    lateinit var cloudMappingFilesButton: View
    lateinit var useShareCodeButton: View
    lateinit var shareCodeText: TextView
    lateinit var useShareCodeBadgeContainer: BadgeContainer
    lateinit var videoTutorialBadgeContainer: BadgeContainer
    lateinit var videoTutorialButton: View
    @JvmField
    var initialized = false
    /**
     * Single-element arrays can be handed to other objects while their one slot stays writable;
     * both start at zero.
     */
    val intHolder = intArrayOf(ZERO)
    val longHolder = longArrayOf(ZERO.toLong())

    @JvmField
    var resumed = false
    @JvmField
    var silentActivationInFlight = false
    @JvmField
    var silentActivationPending = false
    @JvmField
    var connectedState: Boolean? = null
    @JvmField
    var adbConnected = false
    /**
     * Wall-clock time of the last started silent attempt; because it starts at 0, the first
     * attempt always passes the cooldown.
     */
    var lastAutoActivationTime = 0L
    @JvmField
    var batteryOptimizationDialog: AlertDialog? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private var floatStatusReceiver: HybridModeTestingReceiver? = null

    fun openEditMappingApps() {
        // Only an explicit false blocks; a null value, before the first connection update arrives,
        // lets the call go on.
        if (l6ViewModel.statusHolder.connected.value == false) {
            Toast.makeText(this, 2131886841, Toast.LENGTH_SHORT).show()
            return
        }
        // An empty list skips the check; otherwise any item whose check returns false opens the
        // permission dialog with PortalAction case 2, and the activity is not started.
        val items = permissionManager.items
        if (items.isNotEmpty()) {
            val needPermission = items.any { !it.grantedCheck() }
            if (needPermission) {
                permissionManager.showPermissionDialog(null, PortalAction(this, 2))
                return
            }
        }
        startActivity(Intent(this, EditMappingAppsActivity::class.java))
    }

    /**
     * Each guard logs its reason and returns; only when all of them pass does it stamp the time,
     * mark the attempt in flight, clear the pending flag and ask the repository to auto-connect
     * with false.
     */
    fun autoActivateSilently(trigger: String) {
        if (!resumed) {
            AppLogger.verbose("PortalActivity skip silent auto activation trigger=$trigger reason=not_resumed")
            return
        }
        if (isFinishing || isDestroyed) {
            AppLogger.verbose("PortalActivity skip silent auto activation trigger=$trigger reason=activity_finishing")
            return
        }
        if (silentActivationInFlight) {
            AppLogger.verbose("PortalActivity skip silent auto activation trigger=$trigger reason=in_flight")
            return
        }
        if (l6ViewModel.statusHolder.connected.value == true) {
            AppLogger.verbose("PortalActivity skip silent auto activation trigger=$trigger reason=already_connected")
            return
        }
        // A missing adb_enabled setting falls back to ZERO, so it counts as disabled.
        if (Settings.Secure.getInt(contentResolver, "adb_enabled", PortalActivity.ZERO) <= 0) {
            AppLogger.verbose("PortalActivity skip silent auto activation trigger=$trigger reason=adb_disabled")
            return
        }
        val now = System.currentTimeMillis()
        // Example: a previous start at 100000 ms and now at 104000 ms give an elapsed 4000, under
        // the limit, so the call is skipped and lastAutoActivationTime stays at 100000.
        val elapsed = now - lastAutoActivationTime
        // At most one silent activation attempt every 10 seconds
        if (elapsed < 10000L) {
            AppLogger.verbose("PortalActivity skip silent auto activation trigger=$trigger reason=cooldown elapsedMs=$elapsed")
            return
        }
        // The time is stamped only on a real start, so skipped calls never extend the cooldown.
        lastAutoActivationTime = now
        silentActivationInFlight = true
        silentActivationPending = false
        AppLogger.verbose("PortalActivity start silent auto activation trigger=$trigger adbConnected=$adbConnected")
        activationViewModel.repository.autoConnect(false)
    }

    fun showExitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(2131886398)
        builder.setMessage(2131886350)
        // The positive button goes to PortalDialogClickListener case 1; the negative button has no
        // listener and only closes the dialog.
        builder.setPositiveButton(android.R.string.yes, PortalDialogClickListener(this, 1))
        builder.setNegativeButton(android.R.string.no, null)
        builder.setIcon(2131231062)
        builder.create().show()
    }

    /**
     * Builds and shows a non-cancelable dialog, then reworks its buttons after show(), because
     * getButton can return null before the dialog is shown.
     */
    fun createActionDialog(
        titleRes: Int,
        messageRes: Int,
        positiveAction: () -> Unit,
        neutralAction: () -> Unit,
        clickAction: () -> Unit,
        dismissAction: PortalAction?,
    ): AlertDialog {
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(titleRes)
            setMessage(messageRes)
            setPositiveButton(2131886221, DialogClickListener3(positiveAction))
            setNeutralButton(2131886635, null)
            setNegativeButton(2131886427, null)
            setCancelable(false)
        }.create()
        dialog.show()
        // -1, -2 and -3 are the AlertDialog ids of the positive, negative and neutral buttons;
        // each lookup is null-checked.
        dialog.getButton(-1)?.setTextColor(getColor(2131100453))
        dialog.getButton(-2)?.setTextColor(getColor(2131100451))
        val neutralButton = dialog.getButton(-3)
        neutralButton?.setTextColor(getColor(2131100451))
        // The neutral button starts disabled, and a DelayedTask holding an IntRef of 6, the button
        // and its own main-looper handler is posted at once.
        neutralButton?.isEnabled = false
        val holder = Ref.IntRef().apply { element = 6 }
        val handler = Handler(Looper.getMainLooper())
        val task = DelayedTask(holder, neutralButton, this, handler, 7)
        handler.post(task)
        // Setting a button's click listener after show() replaces the dialog's own handler for
        // that button, so a tap no longer dismisses the dialog by itself.
        neutralButton?.setOnClickListener(ClickDispatchListener(neutralAction, dialog))
        dialog.getButton(-1)?.setOnClickListener(ActionClickListener2(clickAction))
        // The dismiss callback receives the same handler and task together with dismissAction,
        // which may be null.
        dialog.setOnDismissListener(DismissCallback(handler, task, dismissAction))
        return dialog
    }

    /**
     * Does nothing, and logs nothing, unless one of the two flags is set; otherwise it clears both
     * and removes every callback and message on mainHandler, since a null token matches all of
     * them.
     */
    fun stopSilentActivation(reason: String) {
        if (!silentActivationInFlight && !silentActivationPending) return
        AppLogger.verbose("PortalActivity stop silent auto activation reason=$reason")
        silentActivationInFlight = false
        silentActivationPending = false
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Every returning activity, whatever its request and result codes, triggers a permission
     * refresh and ensureStarted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionManager.refresh()
        AppUtils.ensureStarted(this)
    }

    /**
     * Order matters: view models and views are lateinit, so they must be assigned before the
     * observers and listeners below use them, or the read throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492901)
        (application as? L6App)?.initialize()
        l6ViewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
        mappingViewModel = ViewModelProvider(this).get(SyncViewModel::class.java)
        userViewModel = ViewModelProvider(this).get(SessionViewModel::class.java)
        sharedViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        activationViewModel = ViewModelProvider(this).get(ActivationViewModel::class.java)
        permissionManager = PermissionManager(this)
        reviewManager = BadgeTracker.getSharedInstance(this)
        AppUtils.ensureStarted(this)
        headerText = findViewById(R.id.headerTitle)
        headerIcon = findViewById(R.id.headerIcon)
        activationCard = findViewById(R.id.activationCard)
        devicesLabel = findViewById(R.id.devicesLabel)
        devicesCard = findViewById(R.id.devicesCard)
        accountButton = findViewById(R.id.accountButton)
        cloudMappingFilesButton = findViewById(R.id.cloudMappingFilesButton)
        useShareCodeButton = findViewById(R.id.useShareCodeButton)
        shareCodeText = findViewById(R.id.shareCodeText)
        useShareCodeBadgeContainer = findViewById(R.id.useShareCodeBadgeContainer)
        videoTutorialBadgeContainer = findViewById(R.id.videoTutorialBadgeContainer)
        videoTutorialButton = findViewById(R.id.videoTutorialButton)
        appsGrid = findViewById(R.id.appsGrid)
        emptyStateText = findViewById(R.id.emptyStateText)
        addGameSmallButton = findViewById(R.id.addGameSmallButton)
        addGameButton = findViewById(R.id.addGameButton)
        tutorialButton = findViewById(R.id.tutorialButton)
        tutorialBackground = findViewById(2131297381)
        // Orientation 1 is vertical, and the list is not reversed.
        appsGrid.layoutManager = LinearLayoutManager(this, 1, false)
        // setRenderEffect exists only from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            tutorialBackground.setRenderEffect(RenderEffectFactory.createEffect())
        }
        val receiver = HybridModeTestingReceiver(5, this)
        floatStatusReceiver = receiver
        // Registered with the local broadcast manager for a single action; the matching unregister
        // is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter("com.tortavio.master.UPDATE_FLOAT_STATUS")
        )
        // Six observers wrap PortalActivityCallback with case codes 0 to 5, while user info uses
        // MultiCaseObserver; all of them follow this activity's lifecycle.
        l6ViewModel.statusHolder.connected.observe(this, FunctionObserverAdapter(MultiCaseObserverCallback(this, ZERO), 4))
        activationViewModel.repository.getConnectAdb().observe(this, FunctionObserverAdapter(MultiCaseObserverCallback(this, 1), 4))
        l6ViewModel.statusHolder.serviceState.observe(this, FunctionObserverAdapter(MultiCaseObserverCallback(this, 2), 4))
        l6ViewModel.statusHolder.deviceState.observe(this, FunctionObserverAdapter(MultiCaseObserverCallback(this, 3), 4))
        userViewModel.stateStore.userInfo.observe(this, MultiCaseObserver(2, this))
        mappingViewModel.cancelling.observe(this, FunctionObserverAdapter(MultiCaseObserverCallback(this, 4), 4))
        mappingViewModel.restoring.observe(this, FunctionObserverAdapter(MultiCaseObserverCallback(this, 5), 4))
        // Every click target shares PortalClickListener and is told apart by its case code.
        activationCard.setOnClickListener(PortalClickListener(this, 18))
        devicesCard.setOnClickListener(PortalClickListener(this, 19))
        addGameSmallButton.setOnClickListener(PortalClickListener(this, 20))
        addGameButton.setOnClickListener(PortalClickListener(this, 21))
        tutorialButton.setOnClickListener(PortalClickListener(this, 22))
        findViewById<View>(R.id.navPortal).setOnClickListener(PortalClickListener(this, 0))
        findViewById<View>(R.id.navGame).setOnClickListener(PortalClickListener(this, 1))
        findViewById<View>(R.id.navMapping).setOnClickListener(PortalClickListener(this, 2))
        findViewById<View>(R.id.navLab).setOnClickListener(PortalClickListener(this, 3))
        accountButton.setOnClickListener(PortalClickListener(this, 4))
        val topHelpButton = findViewById<ImageButton>(R.id.topHelpButton)
        topHelpButton.setOnClickListener(PortalClickListener(this, 13))
        findViewById<ImageButton>(R.id.topDeveloperToolsButton).setOnClickListener(PortalClickListener(this, 14))
        findViewById<TextView>(R.id.versionText).apply {
            text = "0.4.1220"
            setOnClickListener(PortalClickListener(this@PortalActivity, 15))
        }
        findViewById<View>(R.id.myCoupons).setOnClickListener(PortalClickListener(this, 16))
        findViewById<View>(R.id.shareButton).setOnClickListener(PortalClickListener(this, 17))
        // Back presses go to CallbackRegistry case 1 while this activity is at least started.
        onBackPressedDispatcher.addCallback(this, CallbackRegistry(this, 1))
        val videoTutorial = ClientInfoProvider.getInitData(this).videoTutorial
        val tracker = BadgeTracker.instances
        // With no videoTutorial in the init data, the badge is hidden (8 is GONE); otherwise it is
        // shown (0 is VISIBLE) and wired to the link and update time for the current region.
        if (videoTutorial == null) {
            videoTutorialBadgeContainer.visibility = 8
        } else {
            videoTutorialBadgeContainer.visibility = 0
            val videoTutorialTracker = tracker.getInstance(this)
            videoTutorialBadgeContainer.tag = "video_tutorial"
            videoTutorialBadgeContainer.bind(this, videoTutorialTracker)
            val updateTime = if (RegionUtils.isCnRegion()) videoTutorial.cnUpdateTime else videoTutorial.gbUpdateTime
            val link = if (RegionUtils.isCnRegion()) videoTutorial.cnLink else videoTutorial.gbLink
            videoTutorialButton.setOnClickListener(
                ClickDispatcher(
                    videoTutorialTracker,
                    this,
                    link
                )
            )
            // markUpdated runs before getUpdateStatus, so the badge reflects the update time read
            // at this launch.
            videoTutorialTracker.markUpdated(updateTime, "video_tutorial")
            videoTutorialBadgeContainer.setBadge(videoTutorialTracker.getUpdateStatus("video_tutorial"))
        }
        val newTracker = tracker.getInstance(this)
        val newContainer = findViewById<BadgeContainer>(R.id.infoBadgeContainer)
        newContainer.tag = "version"
        newContainer.bind(this, newTracker)
        val currentVersion = "0.4.1220"
        val newestVersion = ClientInfoProvider.getInitData(this).newestVersion
        // This is a plain String comparison: any newestVersion that sorts after the built-in
        // string marks the version badge updated with the current time, and anything else marks it
        // read.
        if (currentVersion.compareTo(newestVersion) < 0) {
            newTracker.markUpdated(System.currentTimeMillis(), "version")
        } else {
            newTracker.markRead("version")
        }
        newContainer.setBadge(newTracker.getUpdateStatus("version"))
        val shareCodeTracker = tracker.getInstance(this)
        useShareCodeBadgeContainer.tag = "share_code_usage_portal"
        useShareCodeBadgeContainer.bind(this, shareCodeTracker)
        // Logged-in users get sync work scheduled here; only logged-out users get the share-code
        // click listener from this method.
        if (ClientInfoProvider.isLoggedIn(this)) {
            mappingViewModel.scheduleWork(1, 20, this)
        } else {
            useShareCodeButton.setOnClickListener(PortalClickListener(this, 11))
        }
        // In the same way, only logged-out users get the cloud mapping files listener, and
        // logged-in users get a task enqueued.
        if (ClientInfoProvider.isLoggedIn(this)) {
            mappingViewModel.enqueueTask(this, null, null, 1, 1)
        } else {
            cloudMappingFilesButton.setOnClickListener(PortalClickListener(this, 8))
        }
        ClientInfoProvider.getInitData(this)
        // Only the mapping tab stays visible.
        findViewById<View>(R.id.navPortal).visibility = View.GONE
        findViewById<View>(R.id.navGame).visibility = View.GONE
        findViewById<View>(R.id.navLab).visibility = View.GONE
        findViewById<View>(R.id.navMapping).visibility = View.VISIBLE
        // The dialog is non-cancelable and its positive button has no listener; the show listener
        // is attached before show() so that it runs for this display.
        if (ClientInfoProvider.getInitData(this).enableForceUpdate) {
            AlertDialog.Builder(this).apply {
                setTitle(2131887040)
                setMessage(2131886861)
                setPositiveButton(android.R.string.yes, null)
                setIcon(2131231062)
                setCancelable(false)
            }.create().apply {
                setOnShowListener(DialogShowListener(this, this@PortalActivity))
                show()
            }
        }
        // Either casing of the exit extra opens the exit dialog; onNewIntent repeats this check
        // for later intents.
        if (intent.getBooleanExtra("exit", false) || intent.getBooleanExtra("EXIT", false)) {
            showExitDialog()
        }
        val executor = ExecutorHolder.executor
        // A null connection value is reported as N.
        val appStatus = if (l6ViewModel.statusHolder.connected.value == true) "Y" else "N"
        Analytics.logEvent(this, "home", "showed", appStatus)
        val prefs = reviewManager.prefs
        // Read, increment, write on shared preferences, and apply() saves asynchronously; the
        // first launch reads the default 0 and stores 1.
        val count = prefs.getInt("app_launch_count", 0)
        prefs.edit().putInt("app_launch_count", count + 1).apply()
    }

    override fun onDestroy() {
        // Silent activation is stopped before the receiver is released and before the superclass
        // tears down.
        stopSilentActivation("onDestroy")
        floatStatusReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        floatStatusReceiver = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this intent instead of the launch intent.
        setIntent(intent)
        if (intent.getBooleanExtra("exit", false) || intent.getBooleanExtra("EXIT", false)) {
            showExitDialog()
        }
    }

    override fun onPause() {
        // resumed drops before the stop call, so no new silent attempt can start from here on.
        resumed = false
        stopSilentActivation("onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // resumed must be true before autoActivateSilently runs, because its first guard checks
        // it.
        resumed = true
        (application as? L6App)?.attachActivity(this, null)
        if (PermissionUtils.isIgnoringBatteryOptimizations(this)) {
            batteryOptimizationDialog?.dismiss()
        }
        permissionManager.refresh()
        AppUtils.ensureStarted(this)
        // Logged-in users re-run both sync calls on every resume, not only in onCreate.
        if (ClientInfoProvider.isLoggedIn(this)) {
            mappingViewModel.scheduleWork(1, 20, this)
            mappingViewModel.enqueueTask(this, null, null, 1, 1)
        }
        autoActivateSilently("onResume")
    }
}

/** A permission row's granted check, read from PermissionManager's untyped item list. */
private fun Any?.grantedCheck(): Boolean =
    ((this as app.permission.PermissionItem).grantedCheck as Function0<*>).invoke() as Boolean
