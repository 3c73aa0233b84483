/*
 * The float's creation callback for the remove-key confirmation. The scene and mapping are
 * captured so the confirm button later acts on exactly that key. The builder is set up once, and
 * the lambda runs when creation of the float finishes.
 */
package app.overlay

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.mapping.ui.ClickDispatchListener
import com.bravora.master.R
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.SceneData

/**
 * Callbacks of the "L6Confirmation" float that asks before one key leaves the current scene
 * (ClickDispatchListener kind 6): once the float is created it sets the question, confirm runs
 * kind 7 (remove the key, save, close the editor floats) and cancel only closes the float.
 */
class RegisterFloatCallbacks(
    val view: View,
    val scene: SceneData,
    val mapping: MappingData,
) : (FloatCallbacks.Builder) -> Unit {
    override fun invoke(builder: FloatCallbacks.Builder) {
        builder.createResult { created, _, floatView ->
            if (created) {
                // The cursor is reset and the float resized before its buttons are wired.
                MouseCursorManager.instance.reset()
                OverlayHelper.updateFloatSize(view.context, "L6Confirmation")
                floatView?.findViewById<TextView>(R.id.txtShortText)?.setText(R.string.key_remove_confirm)
                // Views are looked up with safe calls, so a layout without one of these ids skips
                // that step.
                floatView?.findViewById<Button>(R.id.btnConfirm)?.setOnClickListener(ClickDispatchListener(scene, 7, mapping))
                floatView?.findViewById<Button>(R.id.btnCancel)?.setOnClickListener(FloatActionClickListener(1))
            }
        }
    }
}
