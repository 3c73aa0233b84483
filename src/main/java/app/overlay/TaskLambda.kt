/*
 * Runs a deferred no-argument action that mode selects, applied to target, which each branch casts
 * to its own type. Most modes set one field of the target to a fixed value and return Unit. Others
 * show the keymap overlay, run application startup setup, exit the settings screen and stop its
 * services, call a stored function, clear saved startup entries, or return a list. A target of the
 * wrong type for its mode throws ClassCastException on invoke.
 */
package app.overlay

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import app.admob.AppOpenAdManager
import app.ads.AdManager
import app.diagnostics.AnrExitReporter
import app.permission.StartupDiagnostics
import app.permission.SupportToolsKt as SupportTools
import app.log.AppLogger
import app.tls.Analytics
import app.util.isAnalyticsDisabled
import androidx.lifecycle.enableSavedStateHandles
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.analytics
import com.tortavio.base.mapping.GlobalConfig
import com.tortavio.base.mapping.PollingRateLimit
import com.tortavio.base.mapping.TriggerType
import com.tortavio.base.mapping.key.FourWaySwipe
import com.tortavio.base.mapping.key.FreeLook
import com.tortavio.base.mapping.key.FreeLookStick
import com.tortavio.base.mapping.key.RecenterMode
import com.tortavio.base.mapping.key.RotationState
import com.tortavio.base.mapping.key.SimpleSwipe
import com.tortavio.base.mapping.key.StickMouse
import com.tortavio.base.mapping.key.StickType
import com.tortavio.base.mapping.key.Swipe
import com.tortavio.base.mapping.key.SwipeMode
import com.tortavio.base.mapping.key.cmd.MacroLoopType
import com.tortavio.base.mapping.key.cmd.ShortcutAction
import com.tortavio.base.mapping.key.cmd.ShortcutCommand
import com.bravora.master.CoreService
import com.bravora.master.KeymapStore
import com.bravora.master.L6App
import com.bravora.master.MultiWindowState
import com.bravora.master.PairService
import com.bravora.master.SettingsActivity
import com.umeng.commonsdk.UMConfigure
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Ref

class TaskLambda(
    // Selects which deferred action runs
    val mode: Int,
    val target: Any?,                // invocation target (the object whose call is deferred)
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {   // Invokes with no arguments; returns the action's result (Unit for most modes)

    /**
     * Mode 15 is for suppliers that return a List.
     */
    constructor(supplier: () -> Any?) : this(15, supplier)

    /**
     * Modes 15 and the default return a list, and every other mode returns Unit.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val l6Config = (target as GlobalConfig)
            // The limit is set before the overlay is shown, so the overlay gets the config with it
            // already applied.
            l6Config.pollingRateLimit = PollingRateLimit.Hz500

            KeymapOverlayLauncher.showKeymapOverlay(l6Config)
            Unit
        }

        1 -> {
            // The value is written through the shared ObjectRef, so any holder of the same ref
            // sees Sync after invoke.
            val triggerRef = (target as Ref.ObjectRef<Any?>)
            triggerRef.element = TriggerType.Sync
            Unit
        }

        // Saved-state handles are enabled only when the owner is also a SavedStateRegistryOwner;
        // otherwise nothing happens.
        2 -> {
            (target as androidx.lifecycle.ViewModelStoreOwner).let { if (it is androidx.savedstate.SavedStateRegistryOwner) it.enableSavedStateHandles() }
        }

        3 -> {
            val btn = (target as ShortcutCommand)
            btn.action = ShortcutAction.DownAndUp
            Unit
        }

        4 -> {
            val rotationState = (target as RotationState)
            rotationState.loopType = MacroLoopType.Hold
            Unit
        }

        5 -> {
            val editor = (target as FourWaySwipe)
            editor.mode = SwipeMode.SwipeThenHold
            Unit
        }

        6 -> {
            val cameraModeToUse = (target as FreeLook)
            cameraModeToUse.recenterMode = RecenterMode.Default
            Unit
        }

        7 -> {
            val cameraModeToUse = (target as FreeLookStick)
            cameraModeToUse.recenterMode = RecenterMode.Default
            Unit
        }

        8 -> {
            val editor = (target as SimpleSwipe)
            editor.mode = SwipeMode.SwipeThenHold
            Unit
        }

        9 -> {
            val editor = (target as StickMouse)
            editor.stickType = StickType.RStick
            Unit
        }

        10 -> {
            val editor = (target as Swipe)
            editor.mode = SwipeMode.SwipeThenHold
            Unit
        }

        11 -> {
            val state = (target as MultiWindowState)
            state.multiWindowDialogShown = false
            Unit
        }

        12 -> {
            val l6App = (target as L6App)
            // Firebase is initialized before its analytics are used, and collection is turned off
            // when isAnalyticsDisabled returns true.
            FirebaseApp.initializeApp(l6App)
            Firebase.analytics.setAnalyticsCollectionEnabled(!isAnalyticsDisabled(l6App))
            // Initialize analytics
            UMConfigure.init(l6App, "YOUR_UMENG_APP_KEY", L6App.deviceInfo.ch, 1, "")

            // Initialize the app-open ad manager if ads are enabled
            val adManager = AdManager.getInstance()
            // The app-open ad manager is created and registered for activity lifecycle callbacks
            // only when ads are enabled.
            if (adManager.getEnable()) {
                val manager = AdManager.getInstance()
                l6App.appOpenAdManager = AppOpenAdManager(l6App, manager)
                l6App.registerActivityLifecycleCallbacks(l6App.appOpenAdManager)
            }

            // Retrieve SharedPreferences for application metadata and check for version updates
            val prefs = l6App.getSharedPreferences("L6App", Context.MODE_PRIVATE)
            val currentVersion = 100412200
            // A missing key defaults to currentVersion, so a fresh install isn't treated as an
            // update. Only a stored lower value runs onAppUpdated; a missing key is stored as the
            // current version.
            val storedVersion = prefs.getInt("last_version", currentVersion)
            // If current version is newer than stored version, handle update
            if (currentVersion > storedVersion) {
                // A stored value below currentVersion runs onAppUpdated and sets justUpdated once,
                // then is overwritten. A stored value above currentVersion is left as it is and no
                // update work runs.
                AppLogger.verbose("L6App update")
                KeymapStore.getInstance().onAppUpdated()
                // Set a global flag indicating update occurred
                L6App.justUpdated = true
                prefs.edit().putInt("last_version", currentVersion).apply()
            } else if (!prefs.contains("last_version")) {
                prefs.edit().putInt("last_version", currentVersion).apply()
            }

            val g = l6App
            // Each report has its own try block, so a failure is logged and startup continues.
            try {
                StartupDiagnostics.reportUnexpectedApplication(g)
            } catch (t: Throwable) {
                // If reporting fails, log the error
                AppLogger.error("StartupDiagnostics failed to report unexpected Application", t)
            }
            // The ANR exit report runs only on API level 30 (R) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    AnrExitReporter.report(g)
                } catch (t: Throwable) {
                    AppLogger.error("StartupDiagnostics failed to report ANR exit info", t)
                }
            }
            Unit
        }

        13 -> {
            val settings = (target as SettingsActivity)

            // Pending keymap data is flushed before the exit action is sent and the services are
            // stopped.
            Analytics.keymapContainer().flush()

            SupportTools.sendCoreServiceAction(settings, "com.tortavio.master.action.EXIT_ENGINE", "exitApplication", null)


            // Finish this Activity and its parents
            settings.finishAffinity()

            // Explicitly stop CoreService and PairService
            settings.stopService(Intent(settings, CoreService::class.java))
            // The stopService calls come after finishAffinity; finishing does not happen at once,
            // so the activity still serves as the Context for these intents.
            settings.stopService(Intent(settings, PairService::class.java))
            Unit
        }

        14 -> {
            (target as () -> Any?).invoke()
            // The stored function's result is discarded.
            Unit
        }

        15 -> {
            try {
                (target as () -> Any?)() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                // Only SSLPeerUnverifiedException becomes an empty list. Other exceptions, and a
                // result that is not a List (ClassCastException), propagate.
                emptyList<Any?>()
            }
        }

        16 -> {
            (target as SharedPreferences).edit().remove("application_class").remove("process_name").remove("version_code").remove("recorded_at").apply()
            // apply writes asynchronously, so the removals may not be on disk yet when invoke
            // returns.
            Unit
        }

        else -> {
            // handshake is null for a connection without TLS, and the !! then throws
            // NullPointerException. Otherwise each peer certificate is cast to X509Certificate,
            // which throws if one is not.
            val certificateInfo = (target as okhttp3.internal.connection.RealConnection).handshake()
            (certificateInfo!!.peerCertificates as Iterable<*>).map { it as X509Certificate }
        }
    }
}
