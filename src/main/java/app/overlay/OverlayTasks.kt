/*
 * Top-level helpers that the overlay's Kotlin code calls, each forwarding to SceneManager,
 * KeymapContainer, OverlayHelper, MappingViewBinder, Analytics or the bridge to the engine.
 * Several start a coroutine body by calling invokeSuspend on a fresh instance, which runs it at
 * once on the calling thread without a scope. Scene setters go through SceneManager, so they also
 * notify its listeners on the main thread. Closing a panel is posted to the main thread through
 * the private MainThread handler.
 */
package app.overlay

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.bridge2.BridgeClientHandler
import app.log.AppLogger
import app.log.PanelState
import app.permission.SupportToolsKt
import app.tls.Analytics
import com.bravora.master.R
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.tortavio.base.mapping.MappingConfigData
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.utils.FileUtils

// The overlay's top-level helpers, as its Kotlin callers name them.

/** The float manager. */
fun getMarker(): KeymapContainer = KeymapContainer.instance

/**
 * Returns null when no scene in the list matches the selected scene name.
 */
fun getCurrentScene(): SceneData? = SceneManager.getCurrentScene()

fun getScenes(): List<SceneData> = SceneManager.scenes

/**
 * Setting the scenes or the name posts a listener notification through SceneManager when
 * notifications are enabled.
 */
fun setScenes(scenes: List<SceneData>) = SceneManager.setScenes(scenes)

fun getSceneName(): String = SceneManager.sceneName

fun setSceneName(name: String) = SceneManager.setSceneName(name)

fun getConfig(): MappingConfigData? = SceneManager.config

/** Runs the action for members; shows the membership float to others. */
fun showConfirmationOrRun(context: Context, text: String?, action: Function0<*>) =
    OverlayHelper.showConfirmationOrRun(context, text, action)

fun showMessage(context: Context, owner: Context, resId: Int) = SupportToolsKt.showToastById(context, resId)

/**
 * values is cast to a String-keyed map before logging, and null passes through as null.
 */
fun track(context: Context, category: String, action: String, values: Map<*, *>?) =
    Analytics.logEvent(context, category, action, values as Map<String, *>?)

fun describeMapping(context: Context, mapping: MappingData): String = MappingViewBinder.describeMapping(context, mapping)

fun showBindingAttributesDialog(mapping: MappingData, sceneSettings: Boolean) =
    MappingViewBinder.showAttributesFloat(mapping, sceneSettings)

fun getCursorOpacityOffset(context: Context): Int = OverlayHelper.getCursorOpacityOffset(context)

/** A snackbar on this view. */
fun View.showSnackbar(message: String) = SupportToolsKt.showSnackbar(this, message)

/** Shows the engine's pointer. */
fun showPointer(context: Context) {
    // invokeSuspend runs the body immediately on the caller's thread with Unit as its result, and
    // no completion is attached.
    ShowPointerCoroutine(context, null).invokeSuspend(Unit)
}

/** Hides the engine's pointer. */
fun hidePointer(context: Context) {
    // The float/pointer/OFF event is logged before the engine is told to hide the pointer.
    Analytics.logEvent(context, "float", "pointer", "OFF")
    BridgeClientHandler.instance.send2ServiceMessage("hidePointer")
}

/**
 * Only a ContextWrapper is bound to the cursor manager; any other context is ignored.
 */
fun bindCursorContext(context: Context) {
    (context as? ContextWrapper)?.let { MouseCursorManager.instance.bindContext(it) }
}

/** The mapping-type list opened over the shortcut reader: the engine stops reading keys meanwhile. */
fun persistCursorState() {
    ClearOverlayContinuation(2, null).invokeSuspend(Unit)
}

/** Sets the keep-alive flag and tells the engine to exit. */
fun cacheClearCoroutine() {
    CacheClearCoroutine(2, null).invokeSuspend(Unit)
}

/** Tells the engine the bar is hidden while the keymap is edited. */
fun keymapBarCoroutine(view: View) {
    // Logs the Hide state, then sends the same state to the engine.
    Analytics.logEvent(view.context, "float", "show_state", PanelState.Hide.toString())
    BridgeClientHandler.instance.sendFloatShowState(PanelState.Hide)
}

/** The settings panel's "hide this panel" item: closes the open panel. */
fun overlayClickTask() {
    val container = KeymapContainer.instance
    // Posted because float views are changed on the main thread; after the panels are hidden,
    // currentTag is cleared to the empty string.
    MainThread.post {
        OverlayHelper.hideFloats(container.panelTags)
        container.currentTag = ""
    }
}

/** The mapping-type list closed: the shortcut reader reads keys again (mouse keys as set). */
fun changeMappingTypeTask(context: Context) {
    LoadMouseShortcutSetting(context, null).invokeSuspend(Unit)
}

/** The reader closed: the engine stops reading shortcuts. */
fun shortcutReaderClosedTask() {
    ToggleOverlayContinuation(2, null).invokeSuspend(Unit)
}

/** A shortcut was saved: the engine stops reading shortcuts. */
suspend fun shortcutSavedSuspend(mouse: Boolean) {
    SetFloatEnabledAction(mouse, null).invokeSuspend(Unit)
}

/** Saves the global config edited in the settings panel and tells the engine. */
fun appActions() {
    // Nothing happens when there is no global config. The engine is notified only when the save
    // succeeds; otherwise the failure is logged.
    val config = KeymapContainer.instance.globalConfig ?: return
    if (FileUtils.saveGlobalConfig(config)) {
        BridgeClientHandler.instance.sendCommand("globalConfigUpdate")
    } else {
        AppLogger.error("Saving the global config failed")
    }
}

/** Draws the current scene again. */
fun refreshKeymapState() = KeymapContainer.instance.flush()

/** Binds the overlay host and loads the foreground app's keymap. */
fun loadKeymap(context: ContextWrapper) {
    // The context is stored first so that refresh runs with the new host.
    val container = KeymapContainer.instance
    container.context = context
    container.refresh()
}

/**
 * One main-looper handler shared by every post from this file.
 */
private object MainThread {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    fun post(action: () -> Unit) {
        handler.post(action)
    }
}
