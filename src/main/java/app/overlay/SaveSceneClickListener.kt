/*
 * Commits the values edited in the scene attributes float window into a SceneData when save is
 * clicked. The edited values sit in Ref holders, so their latest values are read at click time. A
 * changed shortcut must pass validation first. All fields are then copied, the default flag is
 * made exclusive if needed, the mapping is saved, the scene listener is told and the window is
 * closed.
 */
package app.overlay

import app.tls.Analytics
import android.view.View
import app.log.AppLogger
import app.permission.SupportToolsKt.showSnackbar
import com.tortavio.base.mapping.CrosshairData
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.mapping.Shortcut
import com.lzf.easyfloat.EasyFloat
import kotlin.jvm.internal.Ref

class SaveSceneClickListener(
    private val shortcutHolder: Ref.ObjectRef<Shortcut>,
    private val sceneData: SceneData,
    private val isDefaultHolder: Ref.BooleanRef,
    private val applyDefaultHolder: Ref.BooleanRef,
    private val crosshairHolder: Ref.ObjectRef<CrosshairData>,
    private val descriptionHolder: Ref.ObjectRef<String>,
    private val randomOffsetEnabledHolder: Ref.BooleanRef,
    private val randomOffsetHolder: Ref.FloatRef,
    private val mouseScrollHolder: Ref.BooleanRef,
    private val hideInfoHolder: Ref.BooleanRef,
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Validation runs only when the edited shortcut differs from the scene's current one.
        if (shortcutHolder.element != sceneData.shortcut) {
            val oldShortcut: Shortcut = sceneData.shortcut
            // The scene's shortcut is blanked while the new one is validated; on failure the old
            // one is restored and a snackbar shows the message, leaving the window open.
            sceneData.shortcut = Shortcut()
            var result = Analytics.getInstance().validateShortcut(shortcutHolder.element)
            if (!result.isVaild()) {
                sceneData.shortcut = oldShortcut
                EasyFloat.getFloatView("L6SceneAttributes")
                    ?.showSnackbar(result.resultMessage)
                return
            }
        }
        // applyDefault turns on only when this scene changes from non-default to default; a holder
        // that is already true stays true.
        if (sceneData.isDefault != isDefaultHolder.element && isDefaultHolder.element) {
            applyDefaultHolder.element = true
        }
        sceneData.crosshair = crosshairHolder.element
        sceneData.isDefault = isDefaultHolder.element
        sceneData.shortcut = shortcutHolder.element
        sceneData.sceneDescription = descriptionHolder.element
        sceneData.enableRandomOffset = randomOffsetEnabledHolder.element
        sceneData.randomOffset = randomOffsetHolder.element
        sceneData.enableMouseScrollToSwipe = mouseScrollHolder.element
        sceneData.hideInfo = hideInfoHolder.element
        if (applyDefaultHolder.element) {
            // The list is copied but the scenes are the same objects, so clearing isDefault here
            // also clears it on sceneData if it is in the list; it is set back to true right
            // after.
            val newList: MutableList<SceneData> = SceneManager.scenes.toMutableList()
            for (scene in newList) {
                scene.isDefault = false
            }
            sceneData.isDefault = true
            SceneManager.setScenes(newList)
        }
        // On save failure the window stays open and the scene listener is not notified.
        if (!Analytics.getInstance().saveMapping("L6SceneAttributes")) {
            AppLogger.error("Save scene attributes failure")
            return
        }
        Analytics.getInstance().sceneListener?.updateScenes(SceneManager.sceneName, SceneManager.scenes)
        EasyFloat.dismiss("L6SceneAttributes", false)
    }
}
