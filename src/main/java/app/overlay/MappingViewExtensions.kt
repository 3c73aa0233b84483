/*
 * Extension functions on a panel view that forward to MappingViewBinder. They swap the id order so
 * the label id comes first and the control id second, and they wrap each callback so its return
 * value is dropped. They hold no state: each call binds one control of the given view. The last
 * function builds the tap-profile binder from its parts and hands it back as a no-argument refresh
 * function.
 */
package app.overlay

import android.view.View
import android.widget.LinearLayout
import app.tap.ui.TapConfigBinder
import com.google.android.material.button.MaterialButton
import com.tortavio.base.mapping.key.Tap
import com.tortavio.base.mapping.key.TapProfile
import kotlin.jvm.internal.Ref
import com.tortavio.base.mapping.BindingSlot
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.PositionData
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.mapping.SingleKeyMappingData

// MappingViewBinder's binders in the form the mapping editor calls them: on the panel view, the
// label's id before the control's id. The callbacks may be any function of the value.

fun View.bindFloatSeekBar(textViewId: Int, seekBarId: Int, minValue: Float, maxValue: Float, currentValue: Float,
                          onUpdate: (Float) -> Any?) =
    MappingViewBinder.bindSeekBarFloat(this, seekBarId, textViewId, minValue, maxValue, currentValue) { onUpdate(it) }

/**
 * An integer seek bar from minInt to maxInt, started at currentInt; onUpdate receives each chosen
 * integer.
 */
fun View.bindSeekBarInt(textViewId: Int, seekBarId: Int, minInt: Int, maxInt: Int, currentInt: Int, onUpdate: (Int) -> Any?) =
    MappingViewBinder.bindSeekBarInt(this, seekBarId, textViewId, minInt, maxInt, currentInt) { onUpdate(it) }

/**
 * Works like bindSeekBarInt but goes to bindSeekBarWithText, with the range and start value passed
 * unchanged.
 */
fun View.bindSeekBarWithText(textId: Int, seekBarId: Int, minInt: Int, maxInt: Int, currentInt: Int, onUpdate: (Int) -> Any?) =
    MappingViewBinder.bindSeekBarWithText(this, seekBarId, textId, minInt, maxInt, currentInt) { onUpdate(it) }

/**
 * Takes no ids, because MappingViewBinder finds the range bar on the view itself; the callback
 * gets the new low and high ends.
 */
fun View.bindRangeSeekBar(minRange: Int, maxRange: Int, onRangeChanged: (Int, Int) -> Any?) =
    MappingViewBinder.bindRangeSeekBar(this, minRange, maxRange) { min, max -> onRangeChanged(min, max) }

/**
 * minInt, maxInt and defaultInt go to MappingViewBinder unchanged; onUpdate gets the integer the
 * field produces.
 */
fun View.bindIntEditText(editTextId: Int, minInt: Int, maxInt: Int, defaultInt: Int, onUpdate: (Int) -> Any?) =
    MappingViewBinder.bindIntEditText(this, editTextId, minInt, maxInt, defaultInt) { onUpdate(it) }

/**
 * initialChecked is the starting state passed in; onChecked receives each new checked state.
 */
fun View.bindSwitch(switchId: Int, initialChecked: Boolean, onChecked: (Boolean) -> Any?) =
    MappingViewBinder.bindSwitch(this, switchId, initialChecked) { onChecked(it) }

/**
 * Also takes the id of a layout that MappingViewBinder ties to the switch; additionalAction runs
 * with each new state.
 */
fun View.bindSwitchWithLayout(switchId: Int, layoutId: Int, initialChecked: Boolean, additionalAction: (Boolean) -> Any?) =
    MappingViewBinder.bindSwitchWithLayout(this, switchId, layoutId, initialChecked) { additionalAction(it) }

/**
 * The label provider's result is turned into text with toString, so a null label becomes the
 * string "null".
 */
fun View.bindSpinner(spinnerId: Int, items: Array<out Any>, selectedIndex: Int, itemLabelProvider: (Any) -> Any?,
                     onItemSelected: (Any) -> Any?, onNothingSelected: () -> Any?) =
    MappingViewBinder.bindSpinner(this, spinnerId, items, selectedIndex, { itemLabelProvider(it).toString() },
        { onItemSelected(it) }, { onNothingSelected() })

/**
 * Ties an image button to a string resource by id; no callback is involved.
 */
fun View.bindImageButtonClick(buttonId: Int, stringResId: Int) = MappingViewBinder.bindImageButtonClick(this, buttonId, stringResId)

/**
 * Fills the panel's description from the given mapping.
 */
fun View.bindDescription(mapping: MappingData) = MappingViewBinder.bindDescription(this, mapping)

/**
 * The cast requires a SingleKeyMappingData; any other mapping type throws ClassCastException here.
 */
fun View.bindShortcutButton(mapping: MappingData, shortcutCheckBase: Boolean) =
    MappingViewBinder.bindShortcutButton(this, mapping as SingleKeyMappingData, shortcutCheckBase)

/**
 * The ids arrive as picker, x, y, but MappingViewBinder takes them as x, y, picker; default falls
 * back to (0, 0) when the caller gives none.
 */
fun View.bindPositionFields(pickerId: Int, xFieldId: Int, yFieldId: Int, current: PositionData, base: PositionData,
                            default: PositionData = PositionData(0.0f, 0.0f), callback: (PositionData) -> Any?) =
    MappingViewBinder.bindPositionFields(this, xFieldId, yFieldId, pickerId, current, base, default, { callback(it) })

/**
 * This variant always passes false for checkConflict, and otherwise matches
 * bindShortcutButtonSlot.
 */
fun View.bindShortcutButtonDefaults(shortcutButtonId: Int, slot: Shortcut, showToast: Boolean, slotStoragePath: BindingSlot?,
                                    callback: (Shortcut) -> Any?) =
    MappingViewBinder.bindShortcutButtonSlot(this, shortcutButtonId, slot, false, showToast, slotStoragePath) { callback(it) }

/**
 * The order changes here: the caller gives showToast before checkConflict, while MappingViewBinder
 * takes checkConflict first.
 */
fun View.bindShortcutButtonSlot(shortcutButtonId: Int, slot: Shortcut, showToast: Boolean, checkConflict: Boolean,
                                slotStoragePath: BindingSlot?, callback: (Shortcut) -> Any?) =
    MappingViewBinder.bindShortcutButtonSlot(this, shortcutButtonId, slot, checkConflict, showToast, slotStoragePath) { callback(it) }

/**
 * Null items are dropped before binding, so currentIndex and the selected values refer to the
 * non-null items; the formatter's output goes through toString.
 */
fun View.bindDropdownText(labelId: Int, spinnerId: Int, items: Array<out Any?>, currentIndex: Int,
                          formatter: (Any?) -> Any?, onSelected: (Any?) -> Any?) =
    MappingViewBinder.bindDropdownText(this, labelId, spinnerId, items.filterNotNull().toTypedArray(), currentIndex,
        { formatter(it).toString() }, { onSelected(it) })

/** The tap-profile panel, with its parts named; it is the refresh the mode handlers call. */
@Suppress("UNCHECKED_CAST")
fun TapConfigBinder(modeOptionsContainer: LinearLayout, tap: Tap, onModeChanged: LinearLayout, tapModeLayout: LinearLayout,
                    tvTapTextOption: MaterialButton, selection: Ref.IntRef, refreshHolder: Ref.ObjectRef<*>, rootView: View,
                    profile: TapProfile): () -> Unit =
    TapConfigBinder(modeOptionsContainer, tap, onModeChanged, tapModeLayout, tvTapTextOption, selection, refreshHolder,
        rootView, profile) as () -> Unit
