/*
 * Serves as the base type for one on-screen mapping, holding its type, position, visibility and a
 * flat list of active shortcuts. Subclasses keep their shortcuts in named fields, which
 * BindingSlot exposes, and collectShortcuts rebuilds the flat list from the enabled slots. The isX
 * and willReadX queries scan only that list, so a changed slot shows up in them only after the
 * list is rebuilt.
 */
package com.tortavio.base.mapping;

import com.tortavio.base.utils.KeyClassifier;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingData {
    public static final String MIN_VERSION_ACTIVE_MODE = "0.4.100";

    public MappingType mappingType = MappingType.UNKNOWN;
    public String description = "";
    /**
     * Derived list that collectShortcuts replaces wholesale; every entry it copies in is non-null
     * and valid.
     */
    public List<Shortcut> shortcuts = new ArrayList<>();

    public boolean isShow = true;
    public PositionData position = new PositionData();

    /**
     * Checks both the key name and the modifier of each shortcut, so a shortcut counts if either
     * part is a gamepad key; an empty list gives false.
     */
    public boolean isGamepadKey() {
        for (var shortcut : shortcuts) {
            if (KeyClassifier.isGamepadKey(shortcut.keyName) || KeyClassifier.isGamepadKey(shortcut.modifier)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMouseKey() {
        for (var shortcut : shortcuts) {
            if (KeyClassifier.isMouseKey(shortcut.keyName) || KeyClassifier.isMouseKey(shortcut.modifier)) {
                return true;
            }
        }
        return false;
    }

    public abstract boolean updateShortcuts();

    /**
     * Rebuilds shortcuts from the slots of this mapping that are enabled (set, and switched on),
     * in BindingSlot order. The updateShortcuts implementations call it.
     */
    protected void collectShortcuts() {
        List<Shortcut> enabled = new ArrayList<>();
        // Each call builds a fresh slot list through BindingSlot.all, so flags such as isEightWay
        // are read at the moment of the rebuild.
        for (BindingSlot slot : BindingSlot.all(this)) {
            if (slot.isEnabled()) {
                enabled.add(slot.get());
            }
        }
        // Assigns a new list instead of clearing the old one, so any reference taken earlier keeps
        // the previous contents.
        shortcuts = enabled;
    }

    @Override
    public String toString() {
        return this.mappingType.toString();
    }

    public void updatePosition(PositionData position) {
        this.position = position;
    }

    /**
     * Like the other willRead queries, returns true as soon as any shortcut's key name or modifier
     * matches the category and false for an empty list; willReadKeyEvent instead defers to each
     * Shortcut's own check.
     */
    public boolean willReadGamepadActionMoveEvent() {
        for (var shortcut : shortcuts) {
            if (KeyClassifier.isGamepadActionMove(shortcut.keyName) || KeyClassifier.isGamepadActionMove(shortcut.modifier)) {
                return true;
            }
        }
        return false;
    }

    public boolean willReadGamepadButtonEvent() {
        for (var shortcut : shortcuts) {
            if (KeyClassifier.isGamepadButton(shortcut.keyName) || KeyClassifier.isGamepadButton(shortcut.modifier)) {
                return true;
            }
        }
        return false;
    }

    public boolean willReadKeyEvent() {
        for (var shortcut : shortcuts) {
            if (shortcut.willReadKeyEvent()) {
                return true;
            }
        }
        return false;
    }

    public boolean willReadMouseActionMoveEvent() {
        for (var shortcut : shortcuts) {
            if (KeyClassifier.isMouseActionMove(shortcut.keyName) || KeyClassifier.isMouseActionMove(shortcut.modifier)) {
                return true;
            }
        }
        return false;
    }

    public boolean willReadMouseButtonEvent() {
        for (var shortcut : shortcuts) {
            if (KeyClassifier.isMouseButton(shortcut.keyName) || KeyClassifier.isMouseButton(shortcut.modifier)) {
                return true;
            }
        }
        return false;
    }

    public String getMinVersion() {
        return "0.3.215";
    }
}
