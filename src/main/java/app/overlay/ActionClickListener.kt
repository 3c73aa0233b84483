/*
 * Routes clicks on overlay menu controls to one of several actions, chosen by the integer given at
 * construction. The bound view supplies the context, the tags and the child views. Branches open
 * popup menus anchored on the clicked view, start settings activities or confirmation flows,
 * delete the current scene and persist the config, toggle live streaming and refresh its label, or
 * clear mappings in the background. State lives behind getMarker and the scene and config
 * accessors, not in the listener. Codes without a branch show an unsupported-feature message.
 */
package app.overlay

import com.bravora.master.R
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import app.livestream.LiveStreamController
import app.log.AppLogger
import app.mapping.ResolutionSettings
import app.permission.SupportToolsKt.showToastById
import app.tls.Analytics
import com.tortavio.base.mapping.ActiveMode
import com.tortavio.base.mapping.BindingPolicy
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.mapping.key.Aiming
import com.bravora.master.AppDetailSettingsActivity
import com.bravora.master.ResolutionSettingsActivity
import com.lzf.easyfloat.EasyFloat
import lorbedex.LorbeDex.INSTANCE as LorbeDex
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * View.OnClickListener for various menu actions.
 */
class ActionClickListener(private val view: View, private val action: Int) : View.OnClickListener {
    @OptIn(DelicateCoroutinesApi::class)
    override fun onClick(v: View) {
        when (action) {
            0 -> { // Active mode menu
                (view.getTag(R.id.TAG_Shortcut) as? BindingEntry)?.let { entry ->
                    if (entry.useFallback) {
                        val ctx = v.context
                        val pm = PopupMenu(ctx, v)
                        // The slot-aware check is used when the entry has a slot; a null slot
                        // falls back to the shortcut-only check.
                        val restriction = entry.slot?.let { BindingPolicy.restriction(it, entry.shortcut) } ?: BindingPolicy.restriction(
                            entry.shortcut
                        )
                        if (restriction === BindingPolicy.Restriction.None) {
                            val currentMode = entry.resolveMode(entry.shortcut)
                            var index = 0
                            for (mode in ActiveMode.values()) {
                                // Item id and order equal the mode's position in
                                // ActiveMode.values(). The current mode gets a check mark and the
                                // others an em space, so the labels line up.
                                pm.menu.add(0, index, index, (if ((mode === currentMode)) "\u2713 " else "\u2003") + BindingLabels.modeName(ctx, mode))
                                index++
                            }
                            // Informational rows are disabled, use id -1 and are ordered after the
                            // last mode, so they sit below the selectable items.
                            pm.menu.add(0, -1, ActiveMode.values().size, ctx.getString(R.string.touch_mode_role_header, BindingLabels.roleName(ctx, entry.slot)))
                                .setEnabled(false)
                            val scene = getCurrentScene()
                            // Hint shown when the current scene has no aiming mapping
                            if (scene?.mappings?.any { it is Aiming } != true) {
                                pm.menu.add(0, -1, ActiveMode.values().size + 1, ctx.getString(R.string.touch_mode_aiming_missing))
                                    .setEnabled(false)
                            }
                            pm.setOnMenuItemClickListener(ActiveModeMenuListener(entry, view))
                        } else {
                            // Any restriction yields a single disabled row explaining it, so no
                            // mode can be picked. An unlisted restriction shows the role header
                            // text.
                            pm.menu.add(
                                0, -1, 0, ctx.getString(
                                    when (restriction) {
                                        BindingPolicy.Restriction.AimingSwitch -> R.string.touch_mode_action_not_allowed
                                        BindingPolicy.Restriction.Continuous -> R.string.touch_mode_continuous_not_allowed
                                        BindingPolicy.Restriction.Combination -> R.string.touch_mode_combo_not_allowed
                                        BindingPolicy.Restriction.LeftButton -> R.string.reserved_left_click
                                        BindingPolicy.Restriction.Empty -> R.string.empty
                                        else -> R.string.touch_mode_role_header
                                    }
                                )
                            ).setEnabled(false)
                        }
                        pm.show()
                    }
                }
            }

            1 -> { // App detail settings
                view.context.let { ctx ->
                    AppLogger.verbose("gotoDetailPage")
                    val intent = Intent(ctx, AppDetailSettingsActivity::class.java)
                    // The package comes from the marker's currentPackage under the app_package
                    // extra. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity
                    // context.
                    intent.putExtra("app_package", getMarker().currentPackage)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                }
            }

            2 -> {
                view.context.let { ctx ->
                    showConfirmationOrRun(ctx, null, SceneAddAction(view, 0))
                }
            }

            3 -> { // Delete current scene
                val currentName = getSceneName()
                // Works on a copy of the scene list. Scenes are matched by name, and only the
                // first match is removed.
                val scenesList = ArrayList<SceneData>(getScenes())
                val entryToRemove = scenesList.firstOrNull { it.sceneName == currentName }
                if (entryToRemove != null) {
                    scenesList.remove(entryToRemove)
                    // Default status moves to the first remaining scene. Example: [A default, B]
                    // with A current becomes [B default], and the current name becomes B. Deleting
                    // the last scene leaves an empty list and the name Scene.
                    if (entryToRemove.isDefault && scenesList.isNotEmpty()) {
                        scenesList[0].isDefault = true
                    }
                    setSceneName(scenesList.firstOrNull()?.sceneName ?: "Scene")
                }
                // Runs even when no scene matched, storing an unchanged copy.
                setScenes(scenesList)
                val config = getConfig()
                if (config != null) {
                    config.scenes = scenesList
                    val context = view.context
                    Analytics.logEvent(context, "float", "scene_action", "delete")
                    // Persisting happens only when a config is loaded. A failed write is only
                    // logged, and the in-memory deletion stays.
                    if (!getMarker().persistConfig("L6KeymapContainer")) {
                        AppLogger.error("Delete scene failure")
                    }
                }
                val selectedScene = getCurrentScene()
                if (selectedScene != null) {
                    val marker = getMarker()
                    marker.saveMappings(selectedScene.mappings)
                }
                EasyFloat.dismiss("L6Confirmation")
            }

            4 -> {
                val ctx = view.context
                val pm = PopupMenu(ctx, v)
                pm.menuInflater.inflate(R.menu.import_export_menu, pm.menu)
                pm.setOnMenuItemClickListener(MenuItemClickListener(ctx))
                pm.show()
            }

            5 -> {
                view.context.let { ctx ->
                    showConfirmationOrRun(ctx, null, MappingGsonProvider.firstFactory)
                }
            }

            6 -> { // Live stream mode toggle
                // A null mode counts as off (0). Turning on restores the value stored under
                // live_stream_last_mode_v1, and anything other than 1 or 2 becomes 2 on API 31 and
                // above, or 1 below. Example: stored 7 on API 30 gives 1. Any nonzero mode turns
                // off to 0.
                var mode = LiveStreamController.currentMode(view.context) ?: 0
                if (mode == 0) {
                    var newMode = LorbeDex.getIntValue(view.context, if (Build.VERSION.SDK_INT >= 31) 2 else 1, "live_stream_last_mode_v1")
                    if (newMode == 0 || (newMode != 0 && newMode != 1 && newMode != 2)) {
                        newMode = if (Build.VERSION.SDK_INT >= 31) 2 else 1
                    }
                    mode = newMode
                } else {
                    mode = 0
                }
                LiveStreamController.setMode(view.context, mode)
                view.findViewById<TextView?>(R.id.menu_wireless_mode_state)?.let { tv ->
                    val ctx = view.context
                    // The mode is read back from LiveStreamController. While off, the label shows
                    // OFF whatever the runtime state; otherwise runtime states 1, 4 and 5 get
                    // their own texts and the rest show ON.
                    val currentMode = LiveStreamController.currentMode(ctx) ?: 0
                    val runtimeState = LorbeDex.getIntValue(ctx, 0, "live_stream_runtime_v1")
                    when (if (currentMode == 0) 0 else runtimeState) {
                        1 -> tv.setText("...")
                        4 -> tv.setText("ON!")
                        5 -> tv.setText("!")
                        else -> tv.setText(if (currentMode == 0) "OFF" else "ON")
                    }
                }
            }

            7 -> {
                val ctx = view.context
                // Deletion is launched without being awaited, so the success toast appears before
                // deletion has finished.
                GlobalScope.launch {
                    DeleteFilesAction().invoke()
                }
                showToastById(ctx.applicationContext, R.string.clear_mappings_success)
            }

            8 -> { // Resolution settings
                // While isInfoDialogShown returns false, this opens the resolution screen;
                // otherwise it goes through the confirmation flow with SceneAddAction code 1.
                if (!ResolutionSettings.isInfoDialogShown(view.context)) {
                    val intent = Intent(view.context, ResolutionSettingsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    view.context.startActivity(intent)
                } else {
                    showConfirmationOrRun(view.context, null, SceneAddAction(view, 1))
                }
            }

            9 -> { // Resolution settings
                if (!ResolutionSettings.isInfoDialogShown(view.context)) {
                    val intent = Intent(view.context, ResolutionSettingsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    view.context.startActivity(intent)
                } else {
                    // Unlike code 8, this branch starts background setup directly, with no
                    // confirmation.
                    ResolutionSettings.startBackgroundSetup(view.context)
                }
            }

            10 -> { // Resolution settings
                val intent = Intent(view.context, ResolutionSettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
            }

            else -> { // Other actions
                view.context.let { ctx ->
                    showMessage(ctx, ctx, R.string.unsupported_feature)
                }
            }
        }
    }
}
