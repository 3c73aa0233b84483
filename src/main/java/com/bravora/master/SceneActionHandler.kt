/*
 * Carries out selections made in CoreService's floating keymap and scene menus, as a one-argument
 * function whose branch is fixed by the action code. Code 0 activates a mapping file and reloads
 * scenes from user.json. Code 1 switches the current scene, code 2 empties a scene's mappings, and
 * any other code opens a full-screen scene settings float. Codes 1 and 2, and code 0 when
 * activation succeeds, log an analytics event, set Analytics' modified flag and push scene
 * mappings into Analytics. The settings float gets the scene's values in Ref holders that
 * SceneCallbackRegistrar shares.
 */
package com.bravora.master

import com.tortavio.base.mapping.SceneData
import com.tortavio.base.utils.FileUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import kotlin.jvm.internal.Ref
import app.log.AppLogger
import app.tls.Analytics
import app.overlay.BackgroundSettingsTask
import app.cursor.CursorManager
import app.overlay.SceneCallbackRegistrar
import app.overlay.SceneManager
import app.tls.Analytics as EventTracker

class SceneActionHandler(
    val service: CoreService,
    val action: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                val selectedMappingFile = p1 as String
                val keymapStore = KeymapStore.getInstance()
                val clientName = Analytics.getInstance().clientName
                // When activateKeymap returns false, nothing else happens and the scene state
                // stays as it was.
                if (keymapStore.activateKeymap(clientName, selectedMappingFile)) {
                    Analytics.getInstance().modified = true
                    EventTracker.logEvent(service, "float", "config_action", "change")
                    CursorManager.update(service, Analytics.getInstance().clientName, selectedMappingFile)
                    KeymapStore.getInstance()
                    // Scenes are loaded from the client's user.json after activation, not from the
                    // selected file name.
                    val config = FileUtils.getInstance().loadSceneConfig(Analytics.getInstance().clientName, "user.json")
                    SceneManager.config = config
                    val scenes = config.scenes
                    if (scenes != null) {
                        // notifyEnabled is off only while setScenes runs, and it is turned back on
                        // before the default scene is chosen.
                        SceneManager.notifyEnabled = false
                        SceneManager.setScenes(scenes)
                        SceneManager.notifyEnabled = true
                        // The loop does not stop at the first match, so when several scenes are
                        // marked default, the last one in the list becomes current; when none is,
                        // setSceneName is not called here.
                        for (scene in scenes) {
                            if (scene.isDefault) {
                                SceneManager.setSceneName(scene.sceneName)
                            }
                        }
                        // The selected file name is stored as pendingName before
                        // BackgroundSettingsTask code 1 is posted to SceneManager's main handler.
                        SceneManager.pendingName = selectedMappingFile
                        SceneManager.mainHandler.post(BackgroundSettingsTask(1))
                        val currentScene = SceneManager.getCurrentScene()
                        if (currentScene != null) {
                            // Mappings are pushed only when a current scene resolves; a null scene
                            // leaves the mappings in Analytics unchanged.
                            Analytics.getInstance().setMappings(currentScene.mappings)
                        }
                    }
                }
                return Unit
            }

            1 -> {
                val selectedScene = p1 as SceneData
                EventTracker.logEvent(service, "float", "scene_action", "change")
                // The scene is chosen by name, and the mappings pushed are those of whatever scene
                // getCurrentScene returns afterwards.
                SceneManager.setSceneName(selectedScene.sceneName)
                Analytics.getInstance().modified = true
                val scene = SceneManager.getCurrentScene()
                if (scene != null) {
                    Analytics.getInstance().setMappings(scene.mappings)
                }
                return Unit
            }

            2 -> {
                val selectedScene = p1 as SceneData
                EventTracker.logEvent(service, "float", "scene_action", "clear")
                // A new empty list replaces the mappings instead of the old list being emptied in
                // place.
                selectedScene.mappings = ArrayList()
                Analytics.getInstance().modified = true
                // Analytics gets the empty list only when the cleared scene is the current one;
                // clearing any other scene changes only that scene's own data.
                if (selectedScene.sceneName == SceneManager.sceneName) {
                    Analytics.getInstance().setMappings(selectedScene.mappings)
                }
                // refreshFloat is called for the keymap container in every case, and a false
                // return is logged as a failed clear.
                if (!Analytics.getInstance().refreshFloat("L6KeymapContainer")) {
                    AppLogger.error("Clear scene failure")
                }
                return Unit
            }

            else -> {
                val selectedScene = p1 as SceneData
                EventTracker.logEvent(service, "float", "scene_action", "setting")
                // Each editable scene field is copied into a Ref holder, so the registrar's
                // callbacks share changeable copies of them; settingsChanged starts out false.
                val crosshair = Ref.ObjectRef<Any?>()
                crosshair.element = selectedScene.crosshair
                val isDefault = Ref.BooleanRef()
                isDefault.element = selectedScene.isDefault
                val shortcut = Ref.ObjectRef<Any?>()
                shortcut.element = selectedScene.shortcut
                val sceneDescription = Ref.ObjectRef<Any?>()
                sceneDescription.element = selectedScene.sceneDescription
                val enableRandomOffset = Ref.BooleanRef()
                enableRandomOffset.element = selectedScene.enableRandomOffset
                val randomOffset = Ref.FloatRef()
                randomOffset.element = selectedScene.randomOffset
                val enableMouseScrollToSwipe = Ref.BooleanRef()
                enableMouseScrollToSwipe.element = selectedScene.enableMouseScrollToSwipe
                val hideInfo = Ref.BooleanRef()
                hideInfo.element = selectedScene.hideInfo
                val settingsChanged = Ref.BooleanRef()
                val ctx = Analytics.getInstance().context
                // With no context in Analytics, the settings float is not shown, and the call
                // still returns Unit.
                if (ctx != null) {
                    // The float fills the screen, cannot be dragged, has no animator, accepts text
                    // input, uses the BACKGROUND show pattern and is tagged L6SceneAttributes.
                    EasyFloat.with(ctx)
                        .setLayout(R.layout.l6_scene_settings)
                        .setDragEnable(false)
                        .setAnimator(null)
                        .setImmersionStatusBar(true)
                        .setLocation(0, 0)
                        .hasEditText(true)
                        .setMatchParent(true, true)
                        .setShowPattern(ShowPattern.BACKGROUND)
                        .setTag("L6SceneAttributes")
                        .registerCallback(
                            SceneCallbackRegistrar(
                                selectedScene, ctx,
                                crosshair, isDefault, enableMouseScrollToSwipe,
                                enableRandomOffset, randomOffset,
                                shortcut, hideInfo, sceneDescription,
                                settingsChanged
                            )
                        )
                        .show()
                }
                return Unit
            }
        }
    }
}
