/*
 * Binds the widgets of the floating mapping editor to mapping data and applies the edits to the
 * active scene. Most bind methods look up a view by id and return quietly if it is missing. Each
 * one shows the current value and attaches a listener that reports changes through a callback. An
 * edit flows from handleMappingEdit, through an optional confirmation, into applyMapping.
 * applyMapping runs local checks, normalizes and validates the mapping, then calls
 * saveMappingChange, which swaps it into the scene's list, persists it and closes the editor
 * floats. describeMapping and the get*Name helpers build the short labels shown on buttons, and
 * the float tags tie the shown float, its input fields and the dismiss calls together.
 */
package app.overlay

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import app.log.AppLogger
import app.mapping.ui.CheckedChangeListener
import app.permission.SupportToolsKt.showSnackbar
import app.tls.Analytics

import com.google.android.material.button.MaterialButton
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.tortavio.base.mapping.BindingPolicy
import com.tortavio.base.mapping.BindingSlot
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.MappingValidResult
import com.tortavio.base.mapping.PositionData
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.mapping.SingleKeyMappingData
import com.tortavio.base.mapping.TriggerType
import com.tortavio.base.mapping.key.Aiming
import com.tortavio.base.mapping.key.CameraPanStick
import com.tortavio.base.mapping.key.Dpad
import com.tortavio.base.mapping.key.DpadStick
import com.tortavio.base.mapping.key.FourWaySwipe
import com.tortavio.base.mapping.key.FreeLook
import com.tortavio.base.mapping.key.FreeLookStick
import com.tortavio.base.mapping.key.Info
import com.tortavio.base.mapping.key.Macro
import com.tortavio.base.mapping.key.Moba
import com.tortavio.base.mapping.key.MobaCancel
import com.tortavio.base.mapping.key.MobaDpad
import com.tortavio.base.mapping.key.MobaMode
import com.tortavio.base.mapping.key.MobaStick
import com.tortavio.base.mapping.key.RecenterMode
import com.tortavio.base.mapping.key.Recoil
import com.tortavio.base.mapping.key.RightButtonMove
import com.tortavio.base.mapping.key.SimpleSwipe
import com.tortavio.base.mapping.key.StickMouse
import com.tortavio.base.mapping.key.StickType
import com.tortavio.base.mapping.key.Swipe
import com.tortavio.base.mapping.key.SwipeMode
import com.tortavio.base.mapping.key.Tap
import com.tortavio.base.mapping.key.TapMode
import com.tortavio.base.mapping.key.ZoomIo
import com.tortavio.base.mapping.key.cmd.MacroCommandType
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.utils.InputMethodUtils

import kotlin.jvm.internal.Ref

/**
 * UI helper class for mapping details view.
 */
public object MappingViewBinder {

    /**
     * Bind the main shortcut button of a single-key mapping.
     */
    @JvmStatic
    fun bindShortcutButton(itemView: View, mapping: SingleKeyMappingData, position: Boolean) {
        // Returns without binding when the main button is absent. The button found here is passed,
        // together with the mapping and item view, to the BindingCallback that receives shortcut
        // changes.
        val keymapBtn = itemView.findViewById<MaterialButton>(2131297226) ?: return

        val shortcut = mapping.shortcut
        // restricted is fixed to false here and the position flag is forwarded as the editable
        // argument. The binding slot is looked up on this mapping under the name "shortcut", so it
        // may be null when the mapping has no such slot.
        bindShortcutButtonSlot(itemView, 2131297226, shortcut, false, position,
            BindingSlot.find(mapping, "shortcut"),
            BindingCallback(mapping, keymapBtn, itemView, 0))
    }


    /**
     * Setup a Spinner with a list of items with a selection callback.
     */
    @JvmStatic
    fun bindSpinner(
        root: View,
        @IdRes spinnerId: Int,
        items: Array<out Any>,
        selectedIndex: Int,
        itemLabelProvider: (Any) -> String,
        onItemSelected: (Any) -> Unit,
        onNothingSelected: () -> Any?
    ) {
        // Unlike most binders here, the spinner is not null-checked before it is used.
        val spinner = root.findViewById<Spinner>(spinnerId)
        // Build label list eagerly from the provider.
        val labels = items.map { itemLabelProvider(it) }
        // The closed view and the drop-down rows share one layout resource. Labels keep the order
        // of items, so an adapter position equals an index into items.
        val adapter = ArrayAdapter(root.context, 2131493083, labels).apply {
            setDropDownViewResource(2131493083)
        }
        spinner.adapter = adapter
        // selectedIndex is an index into items. It is set before the listener is attached on the
        // next line, so this initial selection reaches the new listener only if the Spinner
        // reports it later.
        spinner.setSelection(selectedIndex)
        // The listener gets the items array along with both callbacks, so onItemSelected is called
        // with an element of items, not with its label.
        spinner.onItemSelectedListener = SpinnerSelectionListener(onItemSelected, items, onNothingSelected)
    }

    /**
     * Bind a switch to a checked-state callback.
     */
    @JvmStatic
    fun bindSwitch(
        root: View,
        @IdRes switchId: Int,
        initialChecked: Boolean,
        onChecked: (Boolean) -> Unit
    ) {
        // Returns without binding when the switch is missing.
        val switch = root.findViewById<SwitchCompat>(switchId) ?: return
        // The initial state is set before any listener is attached, so it does not fire onChecked.
        switch.isChecked = initialChecked
        switch.setOnCheckedChangeListener { _, isChecked ->
            onChecked(isChecked)
        }
    }

    /**
     * Bind a switch to show/hide a layout based on checked state.
     */
    @JvmStatic
    fun bindSwitchWithLayout(
        root: View,
        @IdRes switchId: Int,
        @IdRes layoutId: Int,
        initialChecked: Boolean,
        additionalAction: (Boolean) -> Unit
    ) {
        // The initial state is applied before the listener exists, for the same reason as in
        // bindSwitch.
        val switch = root.findViewById<SwitchCompat>(switchId) ?: return
        switch.isChecked = initialChecked
        val linearLayout = root.findViewById<LinearLayout>(layoutId)
        // Without the layout, the switch still shows initialChecked but gets no listener at all.
        // Toggling it then neither changes any visibility nor calls additionalAction.
        if (linearLayout != null) {
            // The layout's starting visibility follows initialChecked: checked shows it, unchecked
            // removes it from the layout with GONE.
            linearLayout.visibility = if (initialChecked) View.VISIBLE else View.GONE
            switch.setOnCheckedChangeListener(
                CheckedChangeListener(linearLayout, additionalAction))
        }
    }

    /**
     * Save the edited mapping back to the active scene config.
     * The scene's mapping list is restored if saving fails.
     */
    @JvmStatic
    fun saveMappingChange(
        oldMapping: MappingData,
        newMapping: MappingData,
        view: View,
        context: Context
    ) {
        // Without an active scene the method returns before any change.
        val scene = BaseActivity.create() ?: return
        // A snapshot is taken before the list is edited, so the exact previous contents can be put
        // back if persisting fails.
        val mappingsCopy = scene.mappings.toMutableList()
        // remove matches by equals. If oldMapping is not in the list, newMapping is still
        // appended, so the list grows by one.
        scene.mappings.remove(oldMapping)
        // The new mapping goes to the end of the list, not into the position the old one held.
        scene.mappings.add(newMapping)

        // The config data is persisted first. Only when this succeeds does the method track the
        // change, close the editor and save the list again below.
        if (!Analytics.keymapContainer().saveActiveMappingConfigData("L6MappingAttributes")) {
            // On failure the list is rebuilt from the snapshot, and both editor floats stay open
            // so the user can retry.
            scene.mappings.clear()
            scene.mappings.addAll(mappingsCopy)
            // The failed mapping is logged through describeMapping, which gives its short button
            // label.
            AppLogger.verbose("saveActiveMappingConfigData failure ${describeMapping(view.context, newMapping)}")
            return
        }

        // The tracked event carries the mapping type's string form.
        Analytics.track(context, "float", "saved_key", newMapping.mappingType.toString())
        // Both editor floats are closed by tag. These tags must match the tags used when the
        // floats were shown, as in showAttributesFloat.
        EasyFloat.dismiss("L6MappingAttributes")
        EasyFloat.dismiss("L6PathContainer")

        // The scene's current list, which now holds newMapping, is handed to the container's save.
        Analytics.keymapContainer().save(scene.mappings)

        // lastSaved is read after the save above, so the sync is scheduled with the value set by
        // this save.
        OverlayHelper.scheduleSettingsSync(context, Analytics.keymapContainer().lastSaved)
    }



    /**
     * Handle a mapping being edited: some types ask for confirmation first,
     * the rest are applied directly.
     */
    @JvmStatic
    fun handleMappingEdit(
        context: Context,
        detailView: View,
        shortcutButton: Button,
        oldMapping: MappingData,
        newMapping: MappingData,
        isSelected: Boolean
    ) {
        // The is checks are tried from top to bottom, so if one listed type extends another, the
        // earlier branch wins. Ten types always go through OverlayHelper.showConfirmationOrRun.
        // Macro, MobaStick and Moba do so only depending on how many mappings of their type exist.
        // Every other type is applied at once.
        when {
            oldMapping is FreeLookStick -> {
                // The callback gets the same mappings, views and context as applyMapping, plus a
                // trailing number. That number is 0 in all fixed branches and differs only in the
                // three count-based branches below.
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is FreeLook -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is MobaCancel -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is MobaDpad -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is SimpleSwipe -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is Swipe -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is ZoomIo -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is FourWaySwipe -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is StickMouse -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }
            oldMapping is Recoil -> {
                OverlayHelper.showConfirmationOrRun(context, null,
                    FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 0))
            }

            // Confirmation is only needed when another mapping of the same type exists
            oldMapping is Macro -> {
                // Example: with no Macro in the scene, the edit is applied directly. With exactly
                // one Macro, confirmation is asked only when isSelected is true. With two or more,
                // it is always asked.
                val macroCount = OverlayHelper.countMappingsOfType(Macro::class.java)
                if ((macroCount == 1 && isSelected) || macroCount > 1) {
                    OverlayHelper.showConfirmationOrRun(context, null,
                        FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 1))
                } else {
                    applyMapping(newMapping, detailView, context, oldMapping, shortcutButton)
                }
            }

            oldMapping is MobaStick -> {
                // Same rule as for Macro, counted over MobaStick mappings. The callback gets
                // trailing number 2.
                val stickCount = OverlayHelper.countMappingsOfType(MobaStick::class.java)
                if ((stickCount == 1 && isSelected) || stickCount > 1) {
                    OverlayHelper.showConfirmationOrRun(context, null,
                        FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 2))
                } else {
                    applyMapping(newMapping, detailView, context, oldMapping, shortcutButton)
                }
            }
            oldMapping is Moba -> {
                // Same rule again, counted over Moba mappings, with trailing number 3. Because
                // this branch comes after MobaStick, a MobaStick never reaches it.
                val mobaCount = OverlayHelper.countMappingsOfType(Moba::class.java)
                if ((mobaCount == 1 && isSelected) || mobaCount > 1) {
                    OverlayHelper.showConfirmationOrRun(context, null,
                        FloatCallbackRegistrar2(newMapping, detailView, context, oldMapping, shortcutButton, 3))
                } else {
                    applyMapping(newMapping, detailView, context, oldMapping, shortcutButton)
                }
            }

            else -> {
                // The argument order matters: the edited mapping goes first and the mapping being
                // replaced goes fourth. applyMapping relies on this order when it calls
                // saveMappingChange.
                applyMapping(newMapping, detailView, context, oldMapping, shortcutButton)
            }
        }
    }

    /**
     * Validate that no shortcut conflicts exist between the new mapping and another one.
     */
    @JvmStatic
    fun validateMapping(
        context: ContextWrapper,
        newMapping: MappingData,
        existingMapping: MappingData
    ): MappingValidResult {
        // Compares one candidate with one existing mapping. No clash returns status 0 with an
        // empty message and no mapping. A shortcut clash returns -101 with a resource message and
        // the existing mapping. A second two-motion FourWaySwipe returns -102 with no mapping.
        // Types that return 0 directly are never rejected here.
        return when (newMapping) {
            is Aiming -> {
                val resources = context.resources
                val existingShortcuts = existingMapping.shortcuts
                // Aiming and StickMouse compare with fullEquals, while the stick-like types below
                // use basicEquals. In every case only the candidate's single shortcut is matched
                // against all of the existing mapping's shortcuts.
                val hasConflict = existingShortcuts.any { it.fullEquals(newMapping.shortcut) }
                if (hasConflict) {
                    MappingValidResult(-101, resources.getString(2131886631), existingMapping)
                } else {
                    MappingValidResult(0, "", null)
                }
            }
            is CameraPanStick -> {
                val resources = context.resources
                val existingShortcuts = existingMapping.shortcuts
                // CameraPanStick uses basicEquals. Otherwise it follows the same steps as Aiming.
                val hasConflict = existingShortcuts.any { it.basicEquals(newMapping.shortcut) }
                if (hasConflict) {
                    MappingValidResult(-101, resources.getString(2131886631), existingMapping)
                } else {
                    MappingValidResult(0, "", null)
                }
            }
            is Dpad -> {
                // Dpad, and every other branch that returns 0 directly, skips the shortcut
                // comparison even if the mapping holds several keys.
                MappingValidResult(0, "", null)
            }
            is DpadStick -> {
                val resources = context.resources
                val existingShortcuts = existingMapping.shortcuts
                val hasConflict = existingShortcuts.any { it.basicEquals(newMapping.shortcut) }
                if (hasConflict) {
                    MappingValidResult(-101, resources.getString(2131886631), existingMapping)
                } else {
                    MappingValidResult(0, "", null)
                }
            }
            is StickMouse -> {
                val resources = context.resources
                val existingShortcuts = existingMapping.shortcuts
                // StickMouse uses fullEquals, like Aiming.
                val hasConflict = existingShortcuts.any { it.fullEquals(newMapping.shortcut) }
                if (hasConflict) {
                    MappingValidResult(-101, resources.getString(2131886631), existingMapping)
                } else {
                    MappingValidResult(0, "", null)
                }
            }
            is FreeLook -> {
                MappingValidResult(0, "", null)
            }
            is FreeLookStick -> {
                MappingValidResult(0, "", null)
            }
            is Recoil -> {
                MappingValidResult(0, "", null)
            }
            is Macro -> {
                MappingValidResult(0, "", null)
            }
            is Moba -> {
                MappingValidResult(0, "", null)
            }
            is MobaStick -> {
                MappingValidResult(0, "", null)
            }
            is RightButtonMove -> {
                val resources = context.resources
                val existingShortcuts = existingMapping.shortcuts
                // RightButtonMove checks only its main shortcut, not its stop shortcut.
                val hasConflict = existingShortcuts.any { it.basicEquals(newMapping.shortcut) }
                if (hasConflict) {
                    MappingValidResult(-101, resources.getString(2131886631), existingMapping)
                } else {
                    MappingValidResult(0, "", null)
                }
            }
            is Swipe -> {
                MappingValidResult(0, "", null)
            }
            is SimpleSwipe -> {
                MappingValidResult(0, "", null)
            }
            is FourWaySwipe -> {
                // Only one two-motion four-way swipe is allowed
                val conflict = existingMapping is FourWaySwipe && newMapping.isTwoMotion &&
                    existingMapping.isTwoMotion
                // Example: an existing FourWaySwipe with isTwoMotion true and a new two-motion one
                // gives -102. If either one is single-motion, or the existing mapping is another
                // type, the result is 0. No shortcut comparison is made for FourWaySwipe.
                if (conflict) {
                    MappingValidResult(-102, context.getString(2131886793), null)
                } else {
                    MappingValidResult(0, "", null)
                }
            }
            is Tap -> {
                MappingValidResult(0, "", null)
            }
            is ZoomIo -> {
                MappingValidResult(0, "", null)
            }
            is Info -> {
                MappingValidResult(0, "", null)
            }
            else -> {
                val resources = context.resources
                val existingShortcuts = existingMapping.shortcuts
                // This is the fallback for types not listed above. Any pair of an existing
                // shortcut and a new shortcut that match by basicEquals counts as a conflict, so
                // three existing and two new shortcuts run up to six comparisons.
                val hasConflict = existingShortcuts.any { e ->
                    newMapping.shortcuts.any { n -> e.basicEquals(n) }
                }
                if (hasConflict) {
                    MappingValidResult(-101, resources.getString(2131886631), existingMapping)
                } else {
                    MappingValidResult(0, "", null)
                }
            }
        }
    }

    /**
     * Set a shortcut to sync trigger.
     */
    @JvmStatic
    fun setSyncTrigger(shortcut: Shortcut) {
        // Changes the given shortcut in place, so every holder of the same instance sees the Sync
        // trigger.
        shortcut.triggerType = TriggerType.Sync
    }


    /**
     * Apply the mapping changes: validation + save.
     */
    @JvmStatic
    fun applyMapping(
        oldMapping: MappingData,
        detailView: View,
        context: Context,
        newMapping: MappingData,
        shortcutBtn: View
    ) {
        // Info is stored on the scene itself and saved right away
        if (oldMapping is Info) {
            // This first parameter is the edited mapping being applied, and the fourth is the
            // mapping it replaces.
            val infoData = oldMapping as Info
            // Info replaces the scene's info field and skips updateShortcuts, validation and
            // confirmation. On a failed save nothing is rolled back and the floats stay open.
            // Without an active scene nothing happens.
            BaseActivity.create()?.let { sceneData ->
                sceneData.info = infoData
                if (!Analytics.keymapContainer().saveActiveMappingConfigData("L6MappingAttributes")) {
                    AppLogger.verbose("saveActiveMappingConfigData failure ${describeMapping(shortcutBtn.context, infoData)}")
                } else {
                    Analytics.track(context, "float", "saved_key", infoData.mappingType.toString())
                    EasyFloat.dismiss("L6MappingAttributes")
                    EasyFloat.dismiss("L6PathContainer")
                    // As in saveMappingChange, the list is saved only after the config data was
                    // persisted.
                    Analytics.keymapContainer().save(sceneData.mappings)
                    OverlayHelper.scheduleSettingsSync(context, Analytics.keymapContainer().lastSaved)
                }
            }
            // Returns here whether or not a scene was found, so Info never reaches the checks
            // below.
            return
        }

        // The edited mapping's shortcuts are rebuilt first. A false result shows a resource
        // message and stops before any saving.
        if (!oldMapping.updateShortcuts()) {
            showSnackbar(detailView, context.getString(2131886632))
            return
        }

        // Only a Swipe runs check(), so for every other type the flag is false. A failing check
        // shows a message and stops.
        val baseFreq = (oldMapping as? Swipe)?.let { swipe -> !swipe.check() } ?: false
        if (baseFreq) {
            showSnackbar(detailView, context.getString(2131887012))
            return
        }

        // Macro: report the first invalid command, if any
        if (oldMapping is Macro) {
            // check returns the first invalid command, or null when every command passes. The
            // command's type picks the bracketed label, so a bad delay command shows the first
            // resource string followed by the delay label in brackets.
            val checkErrors = (oldMapping as Macro).check()
            if (checkErrors != null) {
                val execName = context.getString(2131886613)
                // This when has no else branch, so it must cover every MacroCommandType. Adding a
                // command type will not compile until a label is added here.
                val cmdName = when (checkErrors.commandType) {
                    MacroCommandType.TapCommand -> context.getString(2131887018)
                    MacroCommandType.DelayCommand -> context.getString(2131886314)
                    MacroCommandType.AimingModeCommand -> context.getString(2131886142)
                    MacroCommandType.SwitchSceneCommand -> context.getString(2131887013)
                    MacroCommandType.ShortcutCommand -> context.getString(2131886969)
                    MacroCommandType.ResetCommand -> context.getString(2131886486)
                    MacroCommandType.RecoilCommand -> context.getString(2131886893)
                    MacroCommandType.VirtualMouseCommand -> context.getString(2131887134)
                }
                showSnackbar(detailView, "$execName [$cmdName]")
                return
            }
        }

        // Normalization runs after the local checks and before container validation, so validation
        // sees the normalized mapping.
        BindingPolicy.normalize(oldMapping)

        // Validation runs against the keymap container with both mappings. A failure shows the
        // result message and nothing is saved.
        val validationResult = KeymapContainer.validate(Analytics.keymapContainer(), oldMapping, newMapping)
        if (!validationResult.isVaild) {
            val message = validationResult.resultMessage
            showSnackbar(detailView, message)
            return
        }

        // Combo shortcuts need a confirmation before saving
        if (oldMapping is SingleKeyMappingData && (oldMapping as SingleKeyMappingData).shortcut.isCombo()) {
            // A combo shortcut on a single-key mapping defers saving to MappingAction, which gets
            // both mappings, the button and the context. The resource string is passed as the
            // confirmation text.
            OverlayHelper.showConfirmationOrRun(context, context.getString(2131886252),
                MappingAction(newMapping, oldMapping, shortcutBtn, context))
            return
        }

        // The positions swap back here: the replaced mapping becomes saveMappingChange's
        // oldMapping and the edited one becomes its newMapping.
        saveMappingChange(newMapping, oldMapping, shortcutBtn, context)
    }


    /**
     * Get a descriptive string for a mapping configuration.
     */
    @JvmStatic
    fun describeMapping(context: Context, mapping: MappingData): String {
        // Builds the short label shown on a mapping's button. Each type joins key display names
        // with ShortcutLabel.buildModeEmoji marks. When the text passes a length limit it falls
        // back to shorter text: 9 characters for most types, 11 for DpadStick and ZoomIo. Missing
        // keys give a resource string instead.
        val res = context.resources

        return when (mapping) {
            is Dpad -> {
                val directionPadMappingData = mapping as Dpad
                val directionShortcut = directionPadMappingData.up
                // All four directions must be set, and so must the radius shortcut when radius
                // change is on. Otherwise a placeholder resource string is returned.
                if (directionShortcut != null && directionPadMappingData.down != null &&
                    directionPadMappingData.left != null && directionPadMappingData.right != null &&
                    (!directionPadMappingData.enableRadiusChange || directionPadMappingData.changeRadiusShortcut != null)
                ) {
                    // The order is up, left, down, right. Example: names W, A, S, D with empty
                    // mode marks give WASD, which is 4 characters and is kept.
                    var text = OverlayHelper.getKeyDisplayName(context, directionShortcut.showName) +
                        ShortcutLabel.buildModeEmoji(directionPadMappingData.up, directionPadMappingData) +
                        OverlayHelper.getKeyDisplayName(context, directionPadMappingData.left.showName) +
                        ShortcutLabel.buildModeEmoji(directionPadMappingData.left, directionPadMappingData) +
                        OverlayHelper.getKeyDisplayName(context, directionPadMappingData.down.showName) +
                        ShortcutLabel.buildModeEmoji(directionPadMappingData.down, directionPadMappingData) +
                        OverlayHelper.getKeyDisplayName(context, directionPadMappingData.right.showName) +
                        ShortcutLabel.buildModeEmoji(directionPadMappingData.right, directionPadMappingData)
                    if (directionPadMappingData.enableRadiusChange) {
                        val radiusName = OverlayHelper.getKeyDisplayName(context,
                            directionPadMappingData.changeRadiusShortcut.showName)
                        // The radius key goes on a second line after a plus sign, and the newline
                        // and plus count toward the limit. Example: WASD with radius key Q gives
                        // WASD, newline, +Q, which is 7 characters.
                        text = text + "\n+" + radiusName +
                            ShortcutLabel.buildModeEmoji(directionPadMappingData.changeRadiusShortcut, directionPadMappingData)
                    }
                    // A label over 9 characters is replaced by the enum name of the mapping type.
                    if (text.length > 9) {
                        directionPadMappingData.mappingType.name
                    } else {
                        text
                    }
                } else {
                    res.getString(2131886356)
                }
            }

            is FourWaySwipe -> {
                val swipeMappingData = mapping as FourWaySwipe
                // Up to three lines are built: the central key, the four main directions and, for
                // eight-way swipes, the four diagonals. Only valid shortcuts contribute.
                var fullResult = ""

                var result = if (swipeMappingData.up?.isValid() == true) {
                    "" + OverlayHelper.getKeyDisplayName(context, swipeMappingData.up.showName) +
                        ShortcutLabel.buildModeEmoji(swipeMappingData.up, swipeMappingData)
                } else {
                    ""
                }

                // The main directions are added in the order up, left, down, right, so any
                // direction that is missing simply leaves a gap-free shorter line.
                if (swipeMappingData.left?.isValid() == true) {
                    result = result + OverlayHelper.getKeyDisplayName(context, swipeMappingData.left.showName) +
                        ShortcutLabel.buildModeEmoji(swipeMappingData.left, swipeMappingData)
                }

                if (swipeMappingData.down?.isValid() == true) {
                    result = result + OverlayHelper.getKeyDisplayName(context, swipeMappingData.down.showName) +
                        ShortcutLabel.buildModeEmoji(swipeMappingData.down, swipeMappingData)
                }

                if (swipeMappingData.right?.isValid() == true) {
                    result = result + OverlayHelper.getKeyDisplayName(context, swipeMappingData.right.showName) +
                        ShortcutLabel.buildModeEmoji(swipeMappingData.right, swipeMappingData)
                }

                var diagonalResult = ""
                // Diagonals are gathered only when isEightWay is set, in the order upLeft,
                // downLeft, downRight, upRight.
                if (swipeMappingData.isEightWay) {
                    if (swipeMappingData.upLeft?.isValid() == true) {
                        diagonalResult = "" + OverlayHelper.getKeyDisplayName(context, swipeMappingData.upLeft.showName) +
                            ShortcutLabel.buildModeEmoji(swipeMappingData.upLeft, swipeMappingData)
                    }

                    if (swipeMappingData.downLeft?.isValid() == true) {
                        diagonalResult = diagonalResult +
                            OverlayHelper.getKeyDisplayName(context, swipeMappingData.downLeft.showName) +
                            ShortcutLabel.buildModeEmoji(swipeMappingData.downLeft, swipeMappingData)
                    }

                    if (swipeMappingData.downRight?.isValid() == true) {
                        diagonalResult = diagonalResult +
                            OverlayHelper.getKeyDisplayName(context, swipeMappingData.downRight.showName) +
                            ShortcutLabel.buildModeEmoji(swipeMappingData.downRight, swipeMappingData)
                    }

                    if (swipeMappingData.upRight?.isValid() == true) {
                        diagonalResult = diagonalResult +
                            OverlayHelper.getKeyDisplayName(context, swipeMappingData.upRight.showName) +
                            ShortcutLabel.buildModeEmoji(swipeMappingData.upRight, swipeMappingData)
                    }
                }

                if (swipeMappingData.central?.isValid() == true) {
                    fullResult = OverlayHelper.getKeyDisplayName(context, swipeMappingData.central.showName) +
                        ShortcutLabel.buildModeEmoji(swipeMappingData.central, swipeMappingData)
                }

                // When there is no valid central key, fullResult is empty and the text starts with
                // a newline. The trim below removes it.
                val mainText = if (result.length > 0) {
                    "$fullResult\n$result"
                } else {
                    fullResult
                }

                var combinedText = if (diagonalResult.length > 0) {
                    "$mainText\n$diagonalResult"
                } else {
                    mainText
                }.trim()

                // Drop the diagonal, then the direction lines while the label is too long
                if (combinedText.length > 9) {
                    // Example: central C, main directions WASD and diagonals QEZX give three lines
                    // of 11 characters. Dropping the diagonals leaves C and WASD, 6 characters,
                    // which is shown.
                    val singleLineText = if (result.length > 0) {
                        "$fullResult\n$result"
                    } else {
                        fullResult
                    }.trim()

                    // If two lines are still too long, only the central key is kept.
                    combinedText = if (singleLineText.length > 9) {
                        fullResult
                    } else {
                        singleLineText
                    }.trim()

                    // If even the central key is longer than 9 characters, a resource string
                    // replaces the whole label.
                    if (fullResult.length > 9) {
                        combinedText = res.getString(2131886411)
                    }
                }
                combinedText.trim()
            }

            is DpadStick -> {
                val directionPadMappingData = mapping as DpadStick
                val stickShortcut = directionPadMappingData.shortcut
                // The stick shortcut must be set, and so must the radius shortcut when radius
                // change is on. Otherwise the placeholder string is returned.
                if (stickShortcut != null &&
                    (!directionPadMappingData.enableRadiusChange || directionPadMappingData.changeRadiusShortcut != null)
                ) {
                    var result = OverlayHelper.getKeyDisplayName(context, stickShortcut.showName) +
                        ShortcutLabel.buildModeEmoji(directionPadMappingData.shortcut, directionPadMappingData)

                    if (directionPadMappingData.enableRadiusChange) {
                        val radiusName = OverlayHelper.getKeyDisplayName(context,
                            directionPadMappingData.changeRadiusShortcut.showName)
                        // As for Dpad, the radius key goes on a second line after a plus sign.
                        result = result + "\n+" + radiusName +
                            ShortcutLabel.buildModeEmoji(directionPadMappingData.changeRadiusShortcut, directionPadMappingData)
                    }

                    // The limit is 11 here, and a longer label becomes the fixed text Stick.
                    if (result.length > 11) {
                        "Stick"
                    } else {
                        result
                    }
                } else {
                    res.getString(2131886356)
                }
            }

            is StickMouse -> {
                val stickMouseMappingData = mapping as StickMouse
                val mouseShortcut = stickMouseMappingData.shortcut
                // A StickMouse without a shortcut shows a resource string. A label over 9
                // characters shows the type name instead.
                if (mouseShortcut == null) {
                    res.getString(2131886770)
                } else {
                    val description = OverlayHelper.getKeyDisplayName(context, mouseShortcut.showName) +
                        ShortcutLabel.buildModeEmoji(stickMouseMappingData.shortcut, stickMouseMappingData)

                    if (description.length > 9) {
                        stickMouseMappingData.mappingType.name
                    } else {
                        description
                    }
                }
            }

            is RightButtonMove -> {
                val rightButtonMovePassMappingData = mapping as RightButtonMove
                // The main shortcut must be non-null here. A plus sign and the stop key are
                // appended only when stopMoveShortcut is valid, and no length limit applies.
                val result = OverlayHelper.getKeyDisplayName(context, rightButtonMovePassMappingData.shortcut.showName) +
                    ShortcutLabel.buildModeEmoji(rightButtonMovePassMappingData.shortcut, rightButtonMovePassMappingData)

                val suffix = if (rightButtonMovePassMappingData.stopMoveShortcut?.isValid() == true) {
                    "+" + OverlayHelper.getKeyDisplayName(context, rightButtonMovePassMappingData.stopMoveShortcut.showName) +
                        ShortcutLabel.buildModeEmoji(rightButtonMovePassMappingData.stopMoveShortcut, rightButtonMovePassMappingData)
                } else {
                    ""
                }

                result + suffix
            }

            is Recoil -> {
                val moveBackMappingData = mapping as Recoil
                // Recoil needs its shortcut set and gets no fallback and no length limit.
                OverlayHelper.getKeyDisplayName(context, moveBackMappingData.shortcut.showName) +
                    ShortcutLabel.buildModeEmoji(moveBackMappingData.shortcut, moveBackMappingData)
            }

            is Macro -> {
                val macroMappingData = mapping as Macro
                // Emptiness is tested on the shortcuts list, but the label comes from the single
                // shortcut property.
                if (macroMappingData.shortcuts.isEmpty()) {
                    res.getString(2131886770)
                } else {
                    val result = OverlayHelper.getKeyDisplayName(context, macroMappingData.shortcut.showName) +
                        ShortcutLabel.buildModeEmoji(macroMappingData.shortcut, macroMappingData)

                    // A valid reset key is appended in parentheses, for example M(R) when the
                    // names are M and R and the mode marks are empty.
                    if (macroMappingData.resetShortcut?.isValid() == true) {
                        val resetName = OverlayHelper.getKeyDisplayName(context, macroMappingData.resetShortcut.showName)
                        result + "(" + resetName +
                            ShortcutLabel.buildModeEmoji(macroMappingData.resetShortcut, macroMappingData) + ")"
                    } else {
                        result
                    }
                }
            }

            is ZoomIo -> {
                val zoomIOMappingData = mapping as ZoomIo
                val zoomIn = zoomIOMappingData.zoomIn
                // Both zoom keys must be set. They are stacked on two lines, and a label over 11
                // characters becomes the fixed text Zoom, newline, +/-.
                if (zoomIn != null && zoomIOMappingData.zoomOut != null) {
                    val text = OverlayHelper.getKeyDisplayName(context, zoomIn.showName) +
                        ShortcutLabel.buildModeEmoji(zoomIOMappingData.zoomIn, zoomIOMappingData) + "\n" +
                        OverlayHelper.getKeyDisplayName(context, zoomIOMappingData.zoomOut.showName) +
                        ShortcutLabel.buildModeEmoji(zoomIOMappingData.zoomOut, zoomIOMappingData)
                    if (text.length > 11) {
                        "Zoom\n+/-"
                    } else {
                        text
                    }
                } else {
                    res.getString(2131886770)
                }
            }

            is Info -> {
                val infoMappingData = mapping as Info
                var description: String = infoMappingData.description
                // The literal {{Empty}} is handled like an empty description: either one shows the
                // aiming hint from OverlayHelper.
                if (description == "{{Empty}}") {
                    description = OverlayHelper.getAimingHint(context)
                }
                if (description.length == 0) {
                    OverlayHelper.getAimingHint(context)
                } else {
                    description
                }
            }

            is Tap -> {
                val tapMappingData = mapping as Tap
                // An invalid tap shortcut shows a resource string instead of a key name.
                if (!tapMappingData.shortcut.isValid()) {
                    context.getString(2131886770)
                } else {
                    OverlayHelper.getKeyDisplayName(context, tapMappingData.shortcut.showName) +
                        ShortcutLabel.buildModeEmoji(tapMappingData.shortcut, tapMappingData)
                }
            }

            else -> {
                // For any other type: no shortcuts gives a resource string, one shortcut gives its
                // name and mode mark, and several give the type name.
                val shortcuts = mapping.shortcuts
                when {
                    shortcuts.isEmpty() -> {
                        res.getString(2131886770)
                    }

                    shortcuts.size == 1 -> {
                        val keyName = OverlayHelper.getKeyDisplayName(context, mapping.shortcuts[0].showName)
                        val singleMapping = mapping as? SingleKeyMappingData

                        // The name always comes from the list's first entry. The mode mark comes
                        // from the single-key shortcut property when there is one, otherwise from
                        // that same first entry.
                        val displayShortcut = singleMapping?.shortcut ?: mapping.shortcuts[0]

                        keyName + ShortcutLabel.buildModeEmoji(displayShortcut, mapping)
                    }

                    else -> {
                        mapping.mappingType.name
                    }
                }
            }
        }
    }

    /**
     * Display name for a moba mode.
     */
    @JvmStatic
    fun getMobaModeName(context: Context, mobaMode: MobaMode): String {
        // This is an exhaustive when with no else branch, so a new MobaMode value will not compile
        // until it gets a label here. The same holds for each get*Name helper below.
        return when (mobaMode) {
            MobaMode.Targeted -> context.getString(2131886668)
            MobaMode.Instant -> context.getString(2131886667)
            MobaMode.Free -> context.getString(2131886666)
        }
    }

    /**
     * Display name for a recenter mode.
     */
    @JvmStatic
    fun getRecenterModeName(context: Context, recenterMode: RecenterMode): String {
        // Each of the four recenter modes maps to its own resource string, with no fallback.
        return when (recenterMode) {
            RecenterMode.Default -> context.getString(2131886889)
            RecenterMode.Nonstop -> context.getString(2131886891)
            RecenterMode.Stop -> context.getString(2131886892)
            RecenterMode.Legacy -> context.getString(2131886890)
        }
    }

    /**
     * Display name for a stick type.
     */
    @JvmStatic
    fun getStickTypeName(context: Context, stickType: StickType): String {
        // Only the two stick types exist, so the when covers both with no else branch.
        return when (stickType) {
            StickType.LStick -> context.getString(2131886514)
            StickType.RStick -> context.getString(2131886517)
        }
    }

    /**
     * Display name for a swipe mode.
     */
    @JvmStatic
    fun getSwipeModeName(context: Context, swipeMode: SwipeMode): String {
        // Each swipe mode maps to its own resource string.
        return when (swipeMode) {
            SwipeMode.Instant -> context.getString(2131887008)
            SwipeMode.SwipeThenHold -> context.getString(2131887009)
            SwipeMode.HoldThenSwipe -> context.getString(2131887007)
        }
    }

    /**
     * Display name for a tap mode.
     */
    @JvmStatic
    fun getTapModeName(context: Context, tapMode: TapMode): String {
        return when (tapMode) {
            TapMode.Sync -> context.getString(2131887026)
            TapMode.Interval -> context.getString(2131887020)
            // Single and SingleOnDown append a fixed key-up or key-down note after the localized
            // name, which tells these two apart.
            TapMode.Single -> context.getString(2131887023) + " (Key ↑)"
            TapMode.Long -> context.getString(2131887021)
            TapMode.SingleOnDown -> context.getString(2131887024) + " (Key ↓)"
        }
    }

    /**
     * Display name for a trigger type.
     */
    @JvmStatic
    fun getTriggerTypeName(context: Context, triggerType: TriggerType): String {
        return when (triggerType) {
            // These trigger names are the long localized forms. getTriggerSuffix below uses short
            // fixed markers instead.
            TriggerType.Sync -> context.getString(2131887064)
            TriggerType.Short -> context.getString(2131887063)
            TriggerType.Long -> context.getString(2131887062)
        }
    }

    /**
     * Build a display suffix for the trigger type.
     */
    @JvmStatic
    fun getTriggerSuffix(shortcut: Shortcut): String {
        // Example: a Long trigger with an empty mode mark gives (LP), while Sync adds no marker
        // and gives only the mode mark.
        val triggerPrefix = when (shortcut.triggerType) {
            TriggerType.Short -> "(SP)"
            TriggerType.Long -> "(LP)"
            else -> ""
        }

        // null is passed where describeMapping passes the mapping.
        val modeEmoji = ShortcutLabel.buildModeEmoji(shortcut, null)
        return triggerPrefix + modeEmoji
    }

    /**
     * Show the attributes float for a mapping.
     */
    @JvmStatic
    fun showAttributesFloat(mapping: MappingData, sceneSettings: Boolean) {
        // Nothing is shown when the keymap container has no context.
        val ctx = Analytics.keymapContainer().context
        if (ctx != null) {
            // Shows a full-screen float that cannot be dragged and has no animation. Its tag is
            // the one that saveMappingChange dismisses and that the input fields register with.
            // The float callback receives the context, the mapping and the sceneSettings flag.
            EasyFloat.with(ctx)
                .setLayout(2131492962)
                .setDragEnable(false)
                .setAnimator(null)
                .setShowPattern(ShowPattern.BACKGROUND)
                .setImmersionStatusBar(true)
                .setTag("L6MappingAttributes")
                .setLocation(0, 0)
                .setMatchParent(true, true)
                .registerCallback(FloatCallbackRegistrar(ctx, mapping, sceneSettings))
                .show()
        }
    }

    /**
     * Bind the description text field.
     */
    @JvmStatic
    fun bindDescription(root: View, mapping: MappingData) {
        val descriptionField = root.findViewById<EditText>(2131296564)

        if (descriptionField != null) {
            // A null description shows an empty field. The text is set before the watcher is
            // added, so the initial text is not reported as an edit.
            descriptionField.setText(mapping.description ?: "")
            // The watcher is given index 0 and the mapping it edits.
            descriptionField.addTextChangedListener(FieldTextWatcher(0, mapping))
            // The field's input handling is linked to the mapping attributes float by its tag.
            InputMethodUtils.initInputMethod(descriptionField, "L6MappingAttributes")
        }
    }

    /**
     * Bind a float EditText to an update callback.
     */
    @JvmStatic
    fun bindFloatEditText(
        root: View,
        @IdRes editTextId: Int,
        defaultValue: Float,
        onUpdate: (Float) -> Unit
    ) {
        val editMessage = root.findViewById<EditText>(editTextId)

        if (editMessage != null) {
            // The initial text comes from Float.toString, so 1.5 shows 1.5 and 2 shows 2.0. It is
            // set before the watcher is attached, so it does not call onUpdate.
            editMessage.setText(defaultValue.toString())
            // The watcher gets the callback and its own field.
            editMessage.addTextChangedListener(ValueTextWatcher(onUpdate, editMessage))
            InputMethodUtils.initInputMethod(editMessage, "L6MappingAttributes")
        }
    }

    /**
     * Bind a click listener to an ImageButton that shows a message.
     */
    @JvmStatic
    fun bindImageButtonClick(root: View, @IdRes buttonId: Int, @StringRes stringResId: Int) {
        val imageButton = root.findViewById<ImageButton>(buttonId)

        if (imageButton != null) {
            // The listener gets the root view and the string resource to show; the message text is
            // resolved only when the button is clicked.
            imageButton.setOnClickListener(
                ToastStringClickListener(root, stringResId, 0)
            )
        }
    }

    /**
     * Bind a dropdown-style text selector (TextView + LinearLayout list).
     */
    @JvmStatic
    fun bindDropdownText(
        root: View,
        @IdRes textViewId: Int,
        @IdRes dropdownId: Int,
        items: Array<out Any>,
        initialIndex: Int,
        itemLabelProvider: (Any?) -> CharSequence,
        onItemSelected: (Any?) -> Unit
    ) {
        val textView = root.findViewById<TextView>(textViewId)

        if (textView != null) {
            val dropdownRow = root.findViewById<LinearLayout>(dropdownId)

            // The non-empty check protects coerceIn below, which throws when the upper bound, size
            // minus one, is below 0. Without the row, or with no items, nothing is bound.
            if (dropdownRow != null && items.isNotEmpty()) {
                val ctx = textView.context
                val primaryColor = ContextCompat.getColor(ctx, 2131100453)
                val whiteColor = ContextCompat.getColor(ctx, android.R.color.white)
                // The index is clamped, so 7 with three items becomes 2 and -1 becomes 0. The
                // IntRef is shared with the click listener so the current selection survives
                // across clicks.
                val selectedIndexRef = Ref.IntRef().apply {
                    element = initialIndex.coerceIn(0, items.size - 1)
                }
                textView.text = itemLabelProvider(items[selectedIndexRef.element])
                // The option list starts hidden. The click listener gets the list, the items, both
                // colors, the label provider and the callback.
                dropdownRow.visibility = View.GONE
                textView.setOnClickListener(
                    DropdownClickListener(
                        dropdownRow,
                        items,
                        ctx,
                        itemLabelProvider,
                        selectedIndexRef,
                        primaryColor,
                        whiteColor,
                        textView,
                        onItemSelected
                    )
                )
            }
        }
    }

    /**
     * Bind an integer EditText with range validation.
     */
    @JvmStatic
    fun bindIntEditText(
        root: View,
        @IdRes editTextId: Int,
        minInt: Int,
        maxInt: Int,
        defaultInt: Int,
        onUpdate: (Int) -> Unit
    ) {
        val editMessage = root.findViewById<EditText>(editTextId)

        if (editMessage != null) {
            // defaultInt is shown as given, even when it lies outside minInt to maxInt. It is set
            // before the watcher exists, so it is not reported.
            editMessage.setText(defaultInt.toString())
            // The watcher gets both bounds, the callback and its own field.
            editMessage.addTextChangedListener(RangeTextWatcher(minInt, maxInt, onUpdate, editMessage))
            InputMethodUtils.initInputMethod(editMessage, "L6MappingAttributes")
        }
    }

    /**
     * Bind a SeekBar + EditText pair for integer range values.
     */
    @JvmStatic
    fun bindSeekBarWithText(
        root: View,
        @IdRes seekBarId: Int,
        @IdRes editTextId: Int,
        minInt: Int,
        maxInt: Int,
        currentInt: Int,
        onUpdate: (Int) -> Unit
    ) {
        val seekBar = root.findViewById<SeekBar>(seekBarId)
        val editMessage = root.findViewById<EditText>(editTextId)

        if (seekBar != null && editMessage != null) {
            // Example: min 0 and max 1000 give a range of 1000, which is over 200, so the step is
            // 5 and the seek bar max is 200. A current value of 503 gives progress 100 by integer
            // division, while the text still shows 503.
            val range = maxInt - minInt
            // Wide ranges move in steps of 5
            val (precisionInt, messageFormatter) = if (range > 200) {
                5 to "%d"
            } else {
                1 to "%d"
            }

            // The seek bar counts steps from minInt, not raw values, so progress times the step
            // plus minInt gives the value back.
            seekBar.max = range / precisionInt
            seekBar.progress = (currentInt - minInt) / precisionInt
            // The text is set before either listener is attached, so these initial values report
            // nothing.
            editMessage.setText(String.format(messageFormatter, currentInt))

            // Shared flag so the seek bar and the text field do not update each other in a loop
            val seekLock = Ref.BooleanRef()
            // The seek bar listener gets the shared lock, minInt, the step, the field, the format
            // and the callback.
            seekBar.setOnSeekBarChangeListener(
                FormattedSeekBarListener(
                    seekLock,
                    minInt,
                    precisionInt,
                    editMessage,
                    messageFormatter,
                    onUpdate
                )
            )

            // The text watcher gets the same lock and step, and also maxInt and the seek bar, so
            // edits in either widget can update the other.
            editMessage.addTextChangedListener(
                SeekBarTextSyncWatcher(
                    seekLock,
                    minInt,
                    maxInt,
                    precisionInt,
                    seekBar,
                    onUpdate,
                    editMessage,
                    messageFormatter
                )
            )
            // The text field is linked to the mapping float's input handling.
            InputMethodUtils.initInputMethod(editMessage, "L6MappingAttributes")
        }
    }

    /**
     * Bind a RangeSeekBar for range selection.
     */
    @JvmStatic
    fun bindRangeSeekBar(
        root: View,
        minRange: Int,
        maxRange: Int,
        onRangeChanged: (Int, Int) -> Unit
    ) {
        val rangeSeekBar = root.findViewById<RangeSeekBar>(2131297300)

        if (rangeSeekBar != null) {
            val minTextView = root.findViewById<TextView>(2131297302)

            if (minTextView != null) {
                minTextView.text = "$minRange - $maxRange"
                // The bar's scale is fixed at 1 to 100 whatever minRange and maxRange are. Those
                // only set the starting thumbs and the label, and the bar keeps its own
                // minInterval.
                rangeSeekBar.setRange(1f, 100f, rangeSeekBar.minInterval)
                rangeSeekBar.setProgress(minRange.toFloat(), maxRange.toFloat())
                rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                        // Values are cut to Int for both the label and the callback, so 12.8
                        // becomes 12.
                        minTextView.text = "${leftValue.toInt()} - ${rightValue.toInt()}"
                        // The callback fires on every range change, whether or not it came from
                        // the user.
                        onRangeChanged(leftValue.toInt(), rightValue.toInt())
                    }

                    // Touch start and stop need no handling, since each change is reported in
                    // onRangeChanged.
                    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    }

                    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    }
                })
            }
        }
    }

    /**
     * Bind a SeekBar for integer values with a value label.
     */
    @JvmStatic
    fun bindSeekBarInt(
        root: View,
        @IdRes seekBarId: Int,
        @IdRes textViewId: Int,
        minInt: Int,
        maxInt: Int,
        currentInt: Int,
        onUpdate: (Int) -> Unit
    ) {
        val seekBar = root.findViewById<SeekBar>(seekBarId)

        if (seekBar != null) {
            val textView = root.findViewById<TextView>(textViewId)

            if (textView != null) {
                // This local maxInt holds the span, max minus min, and hides the parameter.
                // Example: 10 to 510 gives 500, so the step is 5, the bar max is 100, and a
                // current value of 260 gives progress 50.
                val maxInt = maxInt - minInt

                val (precision, format) = if (maxInt > 200) {
                    5 to "%d"
                } else {
                    1 to "%d"
                }

                // The label shows currentInt exactly, not rounded to the step.
                textView.text = String.format(format, currentInt)

                seekBar.max = maxInt / precision
                seekBar.progress = (currentInt - minInt) / precision

                seekBar.setOnSeekBarChangeListener(
                    LinearSeekBarListener(minInt, precision, textView, format, onUpdate)
                )
            }
        }
    }

    /**
     * Bind position X,Y fields with edit texts and a reset/picker button.
     */
    @JvmStatic
    fun bindPositionFields(
        root: View,
        @IdRes xPositionFieldId: Int,
        @IdRes yPositionFieldId: Int,
        @IdRes resolutionPickerId: Int,
        currentPosition: PositionData,
        basePosition: PositionData,
        adjustedPosition: PositionData = PositionData(0.0f, 0.0f),
        onPositionChanged: (PositionData) -> Unit,
        isSceneView: Boolean = false
    ) {
        // Fields in the scene view register with the scene float tag, and all others with the
        // mapping float tag.
        val inputTag = if (isSceneView) "L6SceneAttributes" else "L6MappingAttributes"
        val xPositionField = root.findViewById<EditText>(xPositionFieldId)

        if (xPositionField != null) {
            val yPositionField = root.findViewById<EditText>(yPositionFieldId)

            if (yPositionField != null) {
                // Each field's listener is given the other field, plus index 0 for x and 1 for y.
                bindFloatEditText(root, xPositionFieldId, currentPosition.x,
                    PositionInputListener(yPositionField, onPositionChanged, 0))

                bindFloatEditText(root, yPositionFieldId, currentPosition.y,
                    PositionInputListener(xPositionField, onPositionChanged, 1))

                // bindFloatEditText has already registered both fields under the mapping float
                // tag. These calls register them again under inputTag.
                InputMethodUtils.initInputMethod(xPositionField, inputTag)
                InputMethodUtils.initInputMethod(yPositionField, inputTag)

                // The picker is optional. Its listener gets both fields, both positions and the
                // callback.
                val resolutionPicker = root.findViewById<ImageButton>(resolutionPickerId)

                if (resolutionPicker != null) {
                    resolutionPicker.setOnClickListener(
                        ResolutionClickListener(root, xPositionField, yPositionField, adjustedPosition,
                            onPositionChanged, basePosition)
                    )
                }
            }
        }
    }

    /**
     * Attaches a drag touch handler to the view.
     */
    @JvmStatic
    fun attachTouchListener(view: View) {
        // Each call creates four fresh holders that the listener keeps across touch events.
        // attachTouchListenerAlt differs only in the final argument.
        val dragX = Ref.FloatRef()
        val initialXFloat = Ref.FloatRef()
        val initialYFloat = Ref.FloatRef()
        val dragY = Ref.FloatRef()
        view.setOnTouchListener(DragTouchListener(dragX, initialXFloat, initialYFloat, dragY, 0))
    }

    /**
     * Bind a SeekBar for float values with a value label.
     */
    @JvmStatic
    fun bindSeekBarFloat(
        root: View,
        @IdRes seekBarId: Int,
        @IdRes textViewId: Int,
        minValue: Float,
        maxValue: Float,
        currentValue: Float,
        onUpdate: (Float) -> Unit
    ) {
        val seekBar = root.findViewById<SeekBar>(seekBarId)

        if (seekBar != null) {
            val textView = root.findViewById<TextView>(textViewId)

            if (textView != null) {
                // The range alone picks the step and the decimal count, so a change of min or max
                // can change the label's format.
                val range = maxValue - minValue

                // Wider ranges get coarser steps and fewer decimals
                val (step, format) = if (range > 200.0f) {
                    1.0f to "%.0f"
                } else if (range > 20.0f) {
                    0.5f to "%.1f"
                } else if (range > 6.0f) {
                    0.05f to "%.2f"
                } else {
                    0.02f to "%.2f"
                }

                textView.text = String.format(format, currentValue)

                // Example: 0 to 100 gives a step of 0.5 and one decimal, so the bar max is 200. A
                // current value of 37.3 gives progress 74 after truncation, while the label shows
                // 37.3. A range of exactly 200 still takes the 0.5 step, because the test is
                // strictly greater.
                seekBar.max = (range / step).toInt()
                seekBar.progress = ((currentValue - minValue) / step).toInt()

                // The listener gets the same min and step, so progress maps back to min plus
                // progress times the step.
                seekBar.setOnSeekBarChangeListener(
                    FloatSeekBarListener(minValue, step, textView, format, onUpdate)
                )
            }
        }
    }

    /**
     * Bind a shortcut button showing the shortcut's key name and trigger suffix.
     */
    @JvmStatic
    fun bindShortcutButtonSlot(
        view: View,
        @IdRes buttonId: Int,
        initialValue: Shortcut,
        restricted: Boolean,
        editable: Boolean = true,
        slot: BindingSlot? = null,
        onChanged: (Shortcut) -> Unit
    ) {
        val button = view.findViewById<MaterialButton>(buttonId)

        if (button != null) {
            if (slot != null) {
                // With a slot, the shortcut's activeMode is overwritten by the policy's effective
                // mode before labeling. This changes the caller's Shortcut object.
                initialValue.activeMode = BindingPolicy.effective(slot, initialValue)
            }
            // The content description comes from the slot and shortcut and may be built with a
            // null slot.
            button.contentDescription = ShortcutLabel.describeBinding(view.context, slot, initialValue)

            val keyName = OverlayHelper.getKeyDisplayName(view.context, initialValue.showName)
            // The label is the key name followed by the trigger suffix, for example a key name
            // plus (SP) for a short trigger.
            button.text = keyName + getTriggerSuffix(initialValue)

            // The listener works on this holder, which starts at initialValue.
            val currentShortcut = Ref.ObjectRef<Shortcut>()
            currentShortcut.element = initialValue
            // The listener also gets the slot, both flags, the button, the view and the callback.
            button.setOnClickListener(
                ShortcutClickListener(slot, currentShortcut, restricted, editable, button, view, onChanged)
            )
        }
    }

    /**
     * Bind the position label and its picker button.
     */
    @JvmStatic
    fun bindPositionPicker(
        view: View,
        initialValue: PositionData,
        defaultValue: PositionData,
        onChanged: (PositionData) -> Unit
    ) {
        val currentPosition = Ref.ObjectRef<PositionData>()
        currentPosition.element = initialValue

        val positionText = view.findViewById<TextView>(2131297082)

        if (positionText != null) {
            // The format %04.2f gives two decimals with zero padding to a width of 4, so 0.5 shows
            // 0.50 and 12.345 shows 12.35.
            positionText.text = String.format("x: %04.2f, y: %04.2f",
                currentPosition.element.x, currentPosition.element.y)

            val pickerButton = view.findViewById<ImageButton>(2131297074)

            if (pickerButton != null) {
                // The listener shares the currentPosition holder and also gets the label, the
                // callback and defaultValue.
                pickerButton.setOnClickListener(
                    PositionPickClickListener(view, currentPosition, positionText, onChanged, defaultValue)
                )
            }
        }
    }

    /**
     * Attaches the alternate drag touch handler to the view.
     */
    @JvmStatic
    fun attachTouchListenerAlt(view: View) {
        val dragX = Ref.FloatRef()
        val initialXFloat = Ref.FloatRef()
        val initialYFloat = Ref.FloatRef()
        val dragY = Ref.FloatRef()
        // Same setup as attachTouchListener, with 1 as the final argument.
        view.setOnTouchListener(DragTouchListener(dragX, initialXFloat, initialYFloat, dragY, 1))
    }

    // The same binders under the names the other editors call them by.

    @JvmStatic
    fun bindShortcutButton(view: View, @IdRes buttonId: Int, initialValue: Shortcut, restricted: Boolean,
                           slot: BindingSlot?, onChanged: (Shortcut) -> Unit, defaultsMask: Int) =
        bindShortcutButtonSlot(view, buttonId, initialValue, restricted, true, slot, onChanged)

    /**
     * defaultsMask is accepted but not passed on, and editable is fixed to true, the same as the
     * overload above.
     */
    @JvmStatic
    fun bindShortcutButtonDefaults(view: View, @IdRes buttonId: Int, initialValue: Shortcut, restricted: Boolean,
                                   slot: BindingSlot?, onChanged: (Shortcut) -> Unit, defaultsMask: Int) =
        bindShortcutButtonSlot(view, buttonId, initialValue, restricted, true, slot, onChanged)

    /**
     * Unlike the two overloads above, the caller chooses editable.
     */
    @JvmStatic
    fun bindShortcut(view: View, @IdRes buttonId: Int, initialValue: Shortcut, restricted: Boolean, editable: Boolean,
                     slot: BindingSlot?, onChanged: (Shortcut) -> Unit) =
        bindShortcutButtonSlot(view, buttonId, initialValue, restricted, editable, slot, onChanged)

    /**
     * Both float seek bar names lead to bindSeekBarFloat.
     */
    @JvmStatic
    fun bindFloatSeekBar(root: View, @IdRes seekBarId: Int, @IdRes textViewId: Int, minValue: Float, maxValue: Float,
                         currentValue: Float, onUpdate: (Float) -> Unit) =
        bindSeekBarFloat(root, seekBarId, textViewId, minValue, maxValue, currentValue, onUpdate)

    /**
     * Same target as bindFloatSeekBar.
     */
    @JvmStatic
    fun bindFloatSlider(root: View, @IdRes seekBarId: Int, @IdRes textViewId: Int, minValue: Float, maxValue: Float,
                        currentValue: Float, onUpdate: (Float) -> Unit) =
        bindSeekBarFloat(root, seekBarId, textViewId, minValue, maxValue, currentValue, onUpdate)

    /**
     * Both integer slider names lead to bindSeekBarInt, so they show only a label, not an editable
     * field.
     */
    @JvmStatic
    fun bindSeekBar(root: View, @IdRes seekBarId: Int, @IdRes textViewId: Int, minInt: Int, maxInt: Int,
                    currentInt: Int, onUpdate: (Int) -> Unit) =
        bindSeekBarInt(root, seekBarId, textViewId, minInt, maxInt, currentInt, onUpdate)

    /**
     * Same target as bindSeekBar.
     */
    @JvmStatic
    fun bindIntSlider(root: View, @IdRes seekBarId: Int, @IdRes textViewId: Int, minInt: Int, maxInt: Int,
                      currentInt: Int, onUpdate: (Int) -> Unit) =
        bindSeekBarInt(root, seekBarId, textViewId, minInt, maxInt, currentInt, onUpdate)

    /** The position fields with the default offset when none is given; tagged for the float that holds them. */
    @JvmStatic
    fun bindPositionFields(root: View, @IdRes xPositionFieldId: Int, @IdRes yPositionFieldId: Int,
                           @IdRes resolutionPickerId: Int, currentPosition: PositionData, basePosition: PositionData,
                           adjustedPosition: PositionData?, onPositionChanged: (PositionData) -> Unit, defaultsMask: Int) {
        // root counts as part of the scene float only when its root view is that float's own root
        // view. If no scene float is shown, the mapping float tag is used. A null adjustedPosition
        // becomes (0, 0).
        val sceneView = EasyFloat.getFloatView("L6SceneAttributes")?.rootView
        bindPositionFields(root, xPositionFieldId, yPositionFieldId, resolutionPickerId, currentPosition, basePosition,
            adjustedPosition ?: PositionData(0.0f, 0.0f), onPositionChanged, sceneView != null && sceneView === root.rootView)
    }

    /**
     * The nullable adjustedPosition and the Int mask make this call resolve to the overload above,
     * not the one that takes isSceneView.
     */
    @JvmStatic
    fun bindPosition(root: View, @IdRes xPositionFieldId: Int, @IdRes yPositionFieldId: Int,
                     @IdRes resolutionPickerId: Int, currentPosition: PositionData, basePosition: PositionData,
                     adjustedPosition: PositionData?, onPositionChanged: (PositionData) -> Unit, defaultsMask: Int) =
        bindPositionFields(root, xPositionFieldId, yPositionFieldId, resolutionPickerId, currentPosition, basePosition,
            adjustedPosition, onPositionChanged, defaultsMask)

    /**
     * A Unit-returning onNothingSelected fits bindSpinner's parameter of type () -> Any?.
     */
    @JvmStatic
    fun bindSelector(root: View, @IdRes spinnerId: Int, items: Array<out Any>, selectedIndex: Int,
                     itemLabelProvider: (Any) -> String, onItemSelected: (Any) -> Unit, onNothingSelected: () -> Unit) =
        bindSpinner(root, spinnerId, items, selectedIndex, itemLabelProvider, onItemSelected, onNothingSelected)

    /**
     * Same behavior as bindSwitchWithLayout, including that no listener is set when the layout is
     * missing.
     */
    @JvmStatic
    fun bindToggleSection(root: View, @IdRes switchId: Int, @IdRes layoutId: Int, initialChecked: Boolean,
                          additionalAction: (Boolean) -> Unit) =
        bindSwitchWithLayout(root, switchId, layoutId, initialChecked, additionalAction)

    /**
     * Same behavior as bindImageButtonClick.
     */
    @JvmStatic
    fun bindHelpText(root: View, @IdRes buttonId: Int, @StringRes stringResId: Int) =
        bindImageButtonClick(root, buttonId, stringResId)

    /** The main shortcut button of an editor. */
    @JvmStatic
    fun bindBase(itemView: View, mapping: MappingData, position: Boolean) =
        bindShortcutButton(itemView, mapping as SingleKeyMappingData, position)

    /**
     * Like bindBase, this needs a SingleKeyMappingData. Any other mapping fails the cast with
     * ClassCastException.
     */
    @JvmStatic
    fun bindCommon(itemView: View, mapping: MappingData, position: Boolean) = bindBase(itemView, mapping, position)

    /** The description field at the end of an editor. */
    @JvmStatic
    fun bindActions(root: View, mapping: MappingData) = bindDescription(root, mapping)

    /**
     * Sets the Sync trigger on the given shortcut in place.
     */
    @JvmStatic
    fun prepareShortcut(shortcut: Shortcut) = setSyncTrigger(shortcut)

    /**
     * Only shows the attributes float for the mapping. Nothing is added to the scene here; the
     * scene changes later, through applyMapping and saveMappingChange.
     */
    @JvmStatic
    fun addMapping(mapping: MappingData, sceneSettings: Boolean) = showAttributesFloat(mapping, sceneSettings)
}
