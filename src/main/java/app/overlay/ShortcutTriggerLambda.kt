/*
 * Takes the Shortcut stored in the view's tag, or a new one if the tag is missing or of another
 * type. It applies the trigger type held in triggerHolder, hands the shortcut and source to
 * callback, then closes the reader float and clears selecting.
 */
package app.overlay

import android.view.View
import app.macro.ui.MappingType2
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.mapping.TriggerType
import com.bravora.master.R
import com.lzf.easyfloat.EasyFloat
import kotlin.jvm.internal.Ref

class ShortcutTriggerLambda(
    private val view: View,
    private val triggerHolder: Ref.ObjectRef<*>,
    private val callback: (Shortcut, MappingType2) -> Unit
) : (MappingType2) -> Unit {
    override fun invoke(source: MappingType2) {
        val shortcut = (view.getTag(R.id.activation_method_text) as? Shortcut) ?: Shortcut()
        // The holder must contain a TriggerType here, or the cast throws.
        shortcut.triggerType = triggerHolder.element as TriggerType
        callback(shortcut, source)
        EasyFloat.dismiss("L6ShortcutReader", false)
        AppConstants.instance.selecting = false
    }
}
