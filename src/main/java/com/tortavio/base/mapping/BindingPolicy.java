/*
 * Decides whether a binding may use an active mode other than Always, and which mode applies.
 * restriction runs a fixed order of checks and returns the first one that hits. effective turns
 * any restriction, or a null mode, into Always, and normalize writes that result back into every
 * shortcut of a mapping. hasRestrictedBinding and singleBinding scan the same BindingSlot.all list
 * but read only enabled slots. Nothing is cached, so each call reflects the mapping's current
 * shortcuts.
 */
package com.tortavio.base.mapping;

import com.tortavio.base.mapping.key.Aiming;
import com.tortavio.base.utils.KeyClassifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules for the active mode of a binding: which bindings may be limited to the cursor or to aiming,
 * and which mode is really in force.
 */
public final class BindingPolicy {

    /**
     * Why a binding cannot take an active mode other than Always. Checked in this order.
     */
    public enum Restriction {
        None,
        /** No key set. */
        Empty,
        /** The key that switches aiming on and off cannot depend on aiming. */
        AimingSwitch,
        /** Combos always apply. */
        Combination,
        /** Stick and wheel inputs move continuously and cannot be cut off by a mode change. */
        Continuous,
        /** The left mouse button clicks with the cursor, so it stays as it is. */
        LeftButton
    }

    /**
     * Compared exactly. A left button with a modifier is a combo, so it is caught by the earlier
     * check and never reaches this one.
     */
    private static final String LEFT_BUTTON = "LMB";

    private BindingPolicy() {
    }

    /**
     * The restriction of a shortcut on its own, with no slot to look at.
     */
    public static Restriction restriction(Shortcut shortcut) {
        return restriction(null, shortcut);
    }

    /**
     * The restriction of the shortcut when bound to the slot (null slot: the shortcut alone).
     */
    public static Restriction restriction(BindingSlot slot, Shortcut shortcut) {
        // Checked first, so an empty key reports Empty even on the aiming slot.
        if (shortcut == null || !shortcut.isValid()) {
            return Restriction.Empty;
        }
        // Needs a slot, so the one-argument overload can never return AimingSwitch.
        if (slot != null && slot.owner instanceof Aiming && "shortcut".equals(slot.role)) {
            return Restriction.AimingSwitch;
        }
        if (shortcut.isCombo()) {
            return Restriction.Combination;
        }
        // Only the key is classified here; a combo has already returned above.
        if (KeyClassifier.isGamepadActionMove(shortcut.keyName) || KeyClassifier.isMouseActionMove(shortcut.keyName)) {
            return Restriction.Continuous;
        }
        if (LEFT_BUTTON.equals(shortcut.keyName)) {
            return Restriction.LeftButton;
        }
        return Restriction.None;
    }

    /**
     * The mode in force for the slot's current shortcut.
     */
    public static ActiveMode effective(BindingSlot slot) {
        // slot.get() may return null. restriction then reports Empty, so the result is Always
        // without the mode ever being read.
        return effective(slot, slot.get());
    }

    /**
     * The shortcut's own mode, or Always when the binding is restricted or has no mode.
     */
    public static ActiveMode effective(BindingSlot slot, Shortcut shortcut) {
        // The order of the || matters: a null shortcut is Empty, so activeMode is only read on a
        // non-null one. E.g. "Ctrl_Left+W" set to CursorOnly gives Always, because combos are
        // restricted.
        if (restriction(slot, shortcut) != Restriction.None || shortcut.activeMode == null) {
            return ActiveMode.Always;
        }
        return shortcut.activeMode;
    }

    /**
     * Writes the mode in force into every shortcut of the mapping, so a restricted binding is
     * saved as Always.
     */
    public static void normalize(MappingData mapping) {
        for (BindingSlot slot : BindingSlot.all(mapping)) {
            Shortcut shortcut = slot.get();
            if (shortcut != null) {
                // Disabled slots are rewritten too, since the loop does not check isEnabled.
                // Restricted shortcuts therefore lose their stored mode in place.
                shortcut.activeMode = effective(slot, shortcut);
            }
        }
    }

    /**
     * True when an enabled binding of the mapping is limited to a mode, which needs
     * MappingData.MIN_VERSION_ACTIVE_MODE.
     */
    public static boolean hasRestrictedBinding(MappingData mapping) {
        for (BindingSlot slot : BindingSlot.all(mapping)) {
            // Disabled slots are skipped, so a mode left on a disabled binding does not raise the
            // required version.
            if (slot.isEnabled() && effective(slot) != ActiveMode.Always) {
                return true;
            }
        }
        return false;
    }

    /**
     * The only enabled binding of the mapping, or null when it has none or several (its label then
     * carries no mode badge).
     */
    public static BindingSlot singleBinding(MappingData mapping) {
        List<BindingSlot> enabled = new ArrayList<>();
        for (BindingSlot slot : BindingSlot.all(mapping)) {
            if (slot.isEnabled()) {
                enabled.add(slot);
            }
        }
        // Zero enabled slots and two or more both give null.
        return enabled.size() == 1 ? enabled.get(0) : null;
    }
}
