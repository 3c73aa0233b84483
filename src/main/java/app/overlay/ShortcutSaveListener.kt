/*
 * Saves a shortcut entered in the shortcut reader overlay. Blank input only shows a toast.
 * Otherwise the overlay is closed, a background save step is launched, and, when the anchor view
 * carries a Shortcut tag, a copy of the bound entry's shortcut gets the chosen trigger and a
 * resolved active mode. That copy is then handed to the callback with a mapping type derived from
 * the tagged shortcut.
 */
package app.overlay

import com.bravora.master.R
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import app.macro.ui.MappingType2
import app.permission.SupportToolsKt.showToastById
import app.tls.Analytics
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.mapping.TriggerType
import com.tortavio.base.utils.KeyKinds
import com.lzf.easyfloat.EasyFloat
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * View.OnClickListener to save a new shortcut from an input view.
 */
class ShortcutSaveListener(
    private val textView: TextView?,
    private val context: ContextWrapper,
    private val anchorView: View,
    private val triggerEnabled: Boolean,
    private val callback: (Shortcut, MappingType2) -> Unit,
    private val shortcutHolder: BindingEntry,
    private val triggerHolder: Ref.ObjectRef<TriggerType>
) : View.OnClickListener {
    @OptIn(DelicateCoroutinesApi::class)
    override fun onClick(v: View) {
        val ctx = context
        val callback = callback
        val shortcutEntry = shortcutHolder
        val triggerInfo = triggerHolder

        // A null text view counts as blank input, and surrounding whitespace is trimmed before the
        // check.
        val text = textView?.text?.toString()?.trim() ?: ""
        if (text.isEmpty()) {
            showToastById(ctx, R.string.empty)
            return
        }

        EasyFloat.dismiss("L6ShortcutReader")
        getMarker().shortcutReaderShowing = false
        // shortcutSavedSuspend runs on GlobalScope and is not awaited before the callback below.
        GlobalScope.launch {
            shortcutSavedSuspend(triggerEnabled)
        }

        val tag = anchorView.getTag(R.id.activation_method_text)
        val shortcutData = tag as? Shortcut
        // Without a Shortcut tag on the anchor, nothing reaches the callback, although the overlay
        // is already closed.
        if (shortcutData != null) {
            Analytics.logEvent(ctx, "float", "shortcut_done", 1)

            val selectedTrigger: TriggerType = triggerInfo.element
            val shortcutToSave = shortcutEntry.shortcut.copy()
            shortcutToSave.triggerType = selectedTrigger
            // The mode is resolved from the copy after its trigger has been set.
            shortcutToSave.activeMode = shortcutEntry.resolveMode(shortcutToSave)

            // The type comes from the tagged shortcut, not the copy. A single key named
            // KeyKinds.keyName(2000001) maps to MovementStick, and one named keyName(2000002) maps
            // to CameraStick. Combos and every other key map to Tap.
            val mappingType = if (!shortcutData.isCombo() && Objects.equals(shortcutData.keyName, KeyKinds.keyName(2000001))) {
                MappingType2.MovementStick
            } else if (!shortcutData.isCombo() && Objects.equals(shortcutData.keyName, KeyKinds.keyName(2000002))) {
                MappingType2.CameraStick
            } else {
                MappingType2.Tap
            }

            callback.invoke(shortcutToSave, mappingType)
        }
    }
}
