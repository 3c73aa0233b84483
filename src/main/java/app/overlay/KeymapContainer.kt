/*
 * A process-wide singleton that holds the foreground app, the overlay's float tags and float build
 * state. It also turns the current scene's mappings into drawings, saved files and conflict
 * checks. start builds the label container and hands a generation number to its callbacks.
 * acceptBuild, markBuildReady and handleBuildFailure compare that number with the latest
 * generation under the instance lock, so a stale build cannot mark a newer one ready or failed.
 * Edits go through persistConfig, which writes the scenes and sets pending, then through
 * setMappings, which redraws on the main thread.
 */
package app.overlay

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import app.livestream.LiveStreamController
import app.log.AppLogger
import app.macro.ui.SceneListAdapter
import com.bravora.master.R
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.tortavio.base.mapping.GlobalConfig
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.MappingValidResult
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.utils.FileUtils
import com.tortavio.master.MappingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The overlay float manager (callers also name it AppConstants): holds the foreground app, the
 * float tags and the build generation of the label container, keymap container and bar floats,
 * and renders, persists and validates the mappings of the current scene.
 */
class KeymapContainer {
    companion object {
        @JvmStatic
        val instance: KeymapContainer by lazy { KeymapContainer() }

        @JvmStatic
        fun logBuildEvent(tag: String, view: View?, message: String) {
            AppLogger.verbose("$tag: $message (view=${view != null})")
        }

        @JvmStatic
        fun logRejection(tag: String, view: View?, message: String) = logBuildEvent(tag, view, message)

        @JvmStatic
        fun logReject(tag: String, view: View?, message: String) = logBuildEvent(tag, view, message)

        /** Checks the edited mapping against every other mapping of the current scene. */
        @JvmStatic
        fun validate(container: KeymapContainer, edited: MappingData, original: MappingData): MappingValidResult {
            // With no host context nothing can be checked, so the passing result, code 0 with an
            // empty message, is returned.
            val context = container.context ?: return MappingValidResult(0, "", null)
            for (existing in SceneManager.getCurrentScene()?.mappings.orEmpty()) {
                // The identity checks skip both the edited mapping and the one it replaces, so an
                // edit is never compared with itself or with its earlier state.
                if (existing === original || existing === edited) continue
                val result = MappingViewBinder.validateMapping(context, edited, existing)
                // The first conflict found is returned, and later mappings are not checked.
                if (!result.isVaild()) return result
            }
            return MappingValidResult(0, "", null)
        }
    }

    /** The overlay host (CoreService or the application). */
    @JvmField @Volatile var context: ContextWrapper? = null

    /** The foreground app whose keymap is shown. */
    @JvmField @Volatile var packageName: String = ""
    @JvmField @Volatile var appName: String = ""
    @JvmField @Volatile var appStateLoaded: Boolean = false
    @JvmField @Volatile var appState: Any? = null
    val currentPackage: String get() = packageName
    val clientName: String get() = packageName
    val settings: String get() = packageName
    val lastSaved: String get() = packageName
    val keymapName: String get() = packageName
    val labelMode: String get() = packageName
    val labelName: String get() = appName
    val labelSetting: String get() = appName

    @JvmField val floatsPrimary: List<String> = listOf("L6Bar", "L6KeymapContainer", "L6LabelContainer")
    @JvmField val panelTags: List<String> = listOf("L6EditScenes", "L6AddKey", "L6KeyList", "L6Settings")
    /**
     * The same list object as panelTags, not a copy.
     */
    @JvmField val floatsSecondary: List<String> = panelTags
    @JvmField val floatsTertiary: List<String> = listOf("L6MappingAttributes", "L6PathContainer", "L6SceneAttributes")
    /**
     * Every tag the overlay manages: the three core floats, the panels, the editor floats, then
     * the dialogs.
     */
    @JvmField val floats: List<String> = floatsPrimary + panelTags + floatsTertiary +
        listOf("L6ShortcutReader", "L6Confirmation", "L6ChangeMappingType", "L6LocationPicker", "L6SelectMappingFile")
    @JvmField val floatTags: List<String> = floats

    var keymapMode = false
    var currentTag = ""
    var refreshOnShow = true
    @JvmField var dirty = false
    /** The shortcut reader is open (callers also name it selecting and shortcutReaderShowing). */
    @JvmField @Volatile var shortcutReaderOpen = false
    var selecting: Boolean
        get() = shortcutReaderOpen
        set(value) { shortcutReaderOpen = value }
    var shortcutReaderShowing: Boolean
        get() = shortcutReaderOpen
        set(value) { shortcutReaderOpen = value }
    @JvmField var sceneAdapter: SceneListAdapter? = null
    val sceneListener: SceneListAdapter? get() = sceneAdapter
    @JvmField @Volatile var globalConfig: GlobalConfig? = null
    /** The mappings or the scene changed since they were last pushed to the engine. */
    @Volatile var pending = true
    /** The scene handlers' name for pending. */
    var modified: Boolean
        get() = pending
        set(value) { pending = value }
    @JvmField @Volatile var point: TrustedDisplayInfo? = null

    // Float build bookkeeping: one generation for each build of the three core floats.
    @Volatile var generation = 0L
    @Volatile var buildState = StepRunnable.IDLE
    @Volatile var target: String? = null
    @Volatile var buildPending = false
    @Volatile var buildStartTime = 0L
    @Volatile var buildTag = ""
    /**
     * Starts at -1 so that no generation counts as up to date before a build is first marked
     * ready.
     */
    @Volatile private var readyGeneration = -1L
    /**
     * 0 means never run, which lets the first shouldRun call through.
     */
    @Volatile private var lastRun = 0L
    @Volatile var liveSessionId: String? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other jobs, and Main
     * dispatch runs the watchdog and delayed blocks on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getScreenPoint(context: Context): Point? {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
        val size = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(size)
        // A display that reports zero in either axis gives null rather than an unusable point.
        return if (size.x > 0 && size.y > 0) size else null
    }

    /** Builds the label container, then (through its callbacks) the keymap container and the bar. */
    fun start() {
        // Without a host context nothing is built and the generation does not advance.
        val ctx = context ?: return
        // The settings panel binds its controls to the saved global config.
        globalConfig = MappingManager.loadGlobalConfig()
        // The generation is bumped and BUILDING is set in one locked block, so any callback still
        // holding the previous number now fails acceptBuild. For example, generation 4 becomes 5,
        // and a late callback carrying 4 is refused.
        val gen = synchronized(this) {
            generation += 1
            buildState = StepRunnable.BUILDING
            buildPending = true
            buildStartTime = SystemClock.elapsedRealtime()
            buildTag = "L6LabelContainer"
            target = packageName
            generation
        }
        // The old core floats are dismissed before the new label container is shown, so the new
        // float does not meet an earlier one under the same tag.
        runOnMain {
            OverlayHelper.dismissFloats(floatsPrimary)
            EasyFloat.with(ctx)
                .setLayout(R.layout.float_label_container)
                .setDragEnable(false)
                .setAnimator(null)
                .setImmersionStatusBar(true)
                .setShowPattern(ShowPattern.BACKGROUND)
                .setNotTouchable(true)
                .setTag("L6LabelContainer")
                .setLocation(0, 0)
                .setMatchParent(true, true)
                .registerCallback(FloatCallbackRegistrar2(this, gen, ctx))
                .show()
        }
        // The watchdog runs on the main dispatcher with this build's generation.
        scope.launch { runFloatBuildWatchdog(gen) }
    }

    fun acceptBuild(generation: Long, tag: String): Boolean = synchronized(this) {
        // True only while this generation is the latest and still building. buildTag then records
        // the float step the build has reached.
        val current = generation == this.generation && buildState == StepRunnable.BUILDING
        if (current) buildTag = tag
        current
    }

    fun isCurrent(generation: Long, tag: String) = acceptBuild(generation, tag)

    fun isCurrentGeneration(generation: Long, tag: String) = acceptBuild(generation, tag)

    /** Returns true when the failed build is the current one; the caller then dismisses all floats. */
    fun handleBuildFailure(tag: String, message: String, generation: Long): Boolean = synchronized(this) {
        AppLogger.error("$tag build failed generation=$generation: $message")
        // A failure from an older generation, or one that arrives after the build has finished,
        // changes nothing and returns false, so it cannot tear down a newer build's floats.
        if (generation != this.generation || buildState != StepRunnable.BUILDING) return false
        buildState = StepRunnable.IDLE
        buildPending = false
        buildTag = ""
        true
    }

    fun logFailure(tag: String, message: String, generation: Long) = handleBuildFailure(tag, message, generation)

    fun markFailed(tag: String, message: String, generation: Long) = handleBuildFailure(tag, message, generation)

    fun markBuildReady(generation: Long): Boolean = synchronized(this) {
        // Only the current, still-building generation can finish. readyGeneration then makes
        // isUpToDateFor true for exactly this number.
        if (generation != this.generation || buildState != StepRunnable.BUILDING) return false
        buildState = StepRunnable.IDLE
        buildPending = false
        buildStartTime = 0L
        readyGeneration = generation
        true
    }

    /**
     * Unlike acceptBuild, this check and the two below take no lock and ignore the build state, so
     * a finished build still counts as valid.
     */
    fun isValidFor(generation: Long) = generation == this.generation

    fun isUpToDateFor(generation: Long) = generation == readyGeneration

    fun shouldShow(generation: Long) = context != null && generation == this.generation

    /** At most one run in each interval (ms). */
    fun shouldRun(interval: Long): Boolean = synchronized(this) {
        val now = SystemClock.elapsedRealtime()
        // With interval 500, calls at 1000 ms and 1300 ms return true and then false, and a call
        // at 1600 ms runs and becomes the new reference. A refused call does not move lastRun.
        if (lastRun != 0L && now - lastRun < interval) return false
        lastRun = now
        true
    }

    /** Runs the block on the main thread after the delay, if the build is still this generation. */
    fun postForGeneration(generation: Long, delayMs: Long, block: suspend () -> Unit) {
        scope.launch {
            if (delayMs > 0) delay(delayMs)
            // The generation is checked after the delay, not before, so a build started during the
            // wait makes the block skip.
            if (generation == this@KeymapContainer.generation) block()
        }
    }

    fun postDelayed(generation: Long, delayMs: Long, block: suspend () -> Unit) = postForGeneration(generation, delayMs, block)

    fun resetLiveStream() {
        // Clears both the local session id and the controller's current session.
        liveSessionId = null
        LiveStreamController.currentSession = null
    }

    /**
     * A float counts as present when EasyFloat returns a view for its tag.
     */
    fun hasFloat(tag: String) = EasyFloat.getFloatView(tag) != null

    fun isFloatShowing(tag: String) = hasFloat(tag)

    fun hasTag(tag: String) = hasFloat(tag)

    /** Draws the mappings into the keymap and label containers. */
    fun setMappings(mappings: List<MappingData>) = runOnMain { KeymapOverlays.refreshKeymap(this, mappings) }

    fun applyMappings(mappings: List<MappingData>) = setMappings(mappings)

    /** Writes the scenes, marks them for the engine and draws the mappings again. */
    fun saveMappings(mappings: List<MappingData>) {
        // Saving comes before drawing, and drawing happens even if the save fails, since the
        // Boolean from persistConfig is ignored.
        persistConfig("L6KeymapContainer")
        setMappings(mappings)
    }

    fun save(mappings: List<MappingData>) = saveMappings(mappings)

    /** Draws the current scene again from scratch (after a style or size change). */
    fun flush() {
        RenderStateHolder.renderSignature = null
        // Nothing is drawn when there is no current scene.
        SceneManager.getCurrentScene()?.let { setMappings(it.mappings) }
    }

    /** Writes the scenes of the current mapping file to the app's user.json. */
    fun persistConfig(tag: String): Boolean {
        val config = SceneManager.config
        // Both a loaded config and a known package are required. A failure is logged under the
        // caller's tag and leaves pending as it was.
        if (config == null || packageName.isEmpty()) {
            AppLogger.error("$tag: no mapping config to save")
            return false
        }
        // The config's scenes are set to SceneManager's current list before writing, so scene
        // edits reach the file.
        config.scenes = SceneManager.scenes
        if (!MappingManager.saveUserMapping(packageName, config)) {
            AppLogger.error("$tag: saving the mapping config failed")
            return false
        }
        // pending is set only after a successful write, which marks the scenes for the engine
        // push.
        pending = true
        return true
    }

    fun saveMapping(tag: String) = persistConfig(tag)

    fun saveActiveMappingConfigData(tag: String) = persistConfig(tag)

    /** Loads the app's user.json again (after a preset or cloud download) and shows its default scene. */
    fun refresh() {
        if (packageName.isEmpty()) return
        // Nothing changes if the file cannot be loaded.
        val config = FileUtils.getInstance().loadMappingConfig(packageName, "user.json") ?: return
        SceneManager.config = config
        SceneManager.setScenes(config.scenes)
        (config.scenes.firstOrNull { it.isDefault } ?: config.scenes.firstOrNull())?.let { SceneManager.setSceneName(it.sceneName) }
        pending = true
        // flush is used rather than setMappings so that the render signature is cleared before the
        // redraw.
        flush()
    }

    fun sync() = refresh()

    /** Draws the float again; true when it exists. */
    fun refreshFloat(tag: String): Boolean {
        if (!hasFloat(tag)) return false
        // Only the two containers are redrawn; any other tag just reports whether it exists.
        if (tag == "L6KeymapContainer" || tag == "L6LabelContainer") flush()
        return true
    }

    /** Shows again what the position picker hid. */
    fun onLocationPickerDismissed() = runOnMain {
        EasyFloat.show("L6Bar")
        // Only the container that matches keymapMode is shown, and the other stays hidden.
        if (keymapMode) EasyFloat.show("L6KeymapContainer") else EasyFloat.show("L6LabelContainer")
        if (currentTag.isNotEmpty()) EasyFloat.show(currentTag)
        // Editor floats are shown again only if they still exist.
        floatsTertiary.forEach { if (hasFloat(it)) EasyFloat.show(it) }
    }

    fun onPickerDismissed() = onLocationPickerDismissed()

    /** A location was picked: the floats the picker hid come back. */
    fun save() = onLocationPickerDismissed()

    /** Global toggle, hide-L6 and scene shortcuts must not clash with the shortcuts of the current scene. */
    fun validateShortcut(shortcut: Shortcut): MappingValidResult {
        // An unset shortcut passes at once.
        if (!shortcut.isValid) return MappingValidResult(0, "", null)
        val message = context?.getString(R.string.shortcut_conflict) ?: ""
        for (mapping in SceneManager.getCurrentScene()?.mappings.orEmpty()) {
            // A clash with a mapping returns -101 together with that mapping, so the caller can
            // point at it; basicEquals decides the match.
            if (mapping.shortcuts.any { it.basicEquals(shortcut) }) return MappingValidResult(-101, message, mapping)
        }
        // A clash with a scene's own shortcut has no mapping to return, so the result carries
        // null.
        if (SceneManager.scenes.any { it.shortcut?.basicEquals(shortcut) == true }) return MappingValidResult(-101, message, null)
        return MappingValidResult(0, "", null)
    }

    private fun runOnMain(action: () -> Unit) {
        // The action runs inline when already on the main thread, keeping its order with the
        // caller's next lines; otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
