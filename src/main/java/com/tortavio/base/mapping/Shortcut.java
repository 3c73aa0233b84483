/*
 * Mutable key binding that is both saved data and the unit compared when checking for clashes.
 * isValid and isCombo check for a key and a modifier, treating null and empty alike. basicEquals
 * and fullEquals build on them; getShowName and toString produce text. copy makes an independent
 * instance, because every field is a String, boolean or enum.
 */
package com.tortavio.base.mapping;

import com.tortavio.base.utils.KeyClassifier;

import java.util.Objects;

/**
 * One key binding: a key, an optional modifier held with it, when it fires and when it is in
 * force. Key names are the ones KeyCodes gives and the input server sends (e.g. "W", "LMB",
 * "LStick"). An empty key name means "not set".
 */
public class Shortcut {
    /**
     * Empty rather than null by default, so a new shortcut is unset but can be read without null
     * checks.
     */
    public String keyName = "";
    public String modifier = "";
    /**
     * Set by the input server when both keys of a combo must go down together rather than
     * modifier first. Shown with "&" instead of "+".
     */
    public boolean isSimultaneous = false;
    public TriggerType triggerType = TriggerType.Sync;
    public ActiveMode activeMode = ActiveMode.Always;

    public Shortcut() {
    }

    public Shortcut(String keyName, String modifier) {
        this.keyName = keyName;
        this.modifier = modifier;
    }

    /**
     * Display text before translation, e.g. "W", "Ctrl_Left+W" or "LMB&RMB". OverlayHelper
     * translates the parts around the separator.
     */
    public String getShowName() {
        if (modifier == null || modifier.isEmpty()) {
            // String.valueOf turns a null key into "null" instead of throwing.
            return String.valueOf(keyName);
        }
        return modifier + (isSimultaneous ? "&" : "+") + keyName;
    }

    public boolean isValid() {
        return keyName != null && !keyName.isEmpty();
    }

    /**
     * A valid key with a modifier.
     */
    public boolean isCombo() {
        // Requires a valid key: a modifier with an empty key is not a combo, because isValid fails
        // first.
        return isValid() && modifier != null && !modifier.isEmpty();
    }

    /**
     * True when the key or the modifier is a keyboard key, i.e. neither a mouse nor a gamepad
     * input.
     */
    public boolean willReadKeyEvent() {
        // A null or empty name never counts, so an unset shortcut reads no key events.
        return isKeyboardKey(keyName) || isKeyboardKey(modifier);
    }

    private static boolean isKeyboardKey(String name) {
        return name != null && !name.isEmpty() && !KeyClassifier.isMouseKey(name) && !KeyClassifier.isGamepadKey(name);
    }

    /**
     * Same key and modifier. Unset shortcuts never match, so clearing a key never clashes.
     */
    public boolean basicEquals(Shortcut other) {
        // A null modifier and "" compare equal. isSimultaneous, triggerType and activeMode are
        // ignored, so two bindings that differ only in these still clash.
        return other != null && isValid() && other.isValid()
                && Objects.equals(keyName, other.keyName)
                && Objects.equals(emptyIfNull(modifier), emptyIfNull(other.modifier));
    }

    /**
     * Same key and modifier, and the same trigger type: a long press and a short press of one key
     * can live side by side.
     */
    public boolean fullEquals(Shortcut other) {
        // Enum constants compare with ==. Sync and Short on the same key are therefore not
        // fullEquals, though they are still basicEquals.
        return basicEquals(other) && triggerType == other.triggerType;
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public Shortcut copy() {
        // Every field is immutable, so the copy shares nothing with the original that could
        // change.
        Shortcut copy = new Shortcut(keyName, modifier);
        copy.isSimultaneous = isSimultaneous;
        copy.triggerType = triggerType;
        copy.activeMode = activeMode;
        return copy;
    }

    /**
     * Holds every field, so equal strings mean an equal binding (used as a cache key).
     */
    @Override
    public String toString() {
        // isSimultaneous shows through the & or + that getShowName inserts.
        return "Shortcut(" + getShowName() + ", " + triggerType + ", " + activeMode + ")";
    }
}
