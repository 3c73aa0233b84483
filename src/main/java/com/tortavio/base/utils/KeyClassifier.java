/*
 * Answers membership questions by lower-casing the name and looking it up in fixed sets. Mouse
 * names are listed here, while the gamepad sets are filled by KeyCodes as it builds its table. The
 * combined checks are unions of a button test and a move test, so "ScrollUp" counts as a mouse key
 * and "DPad_Up" as a gamepad key.
 */
package com.tortavio.base.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells which device and which kind of event a key name stands for. Names are matched without
 * regard to case; null and "" are none of these.
 */
public final class KeyClassifier {
    private static final Set<String> MOUSE_BUTTONS = new HashSet<>(Arrays.asList("lmb", "rmb", "mmb", "stylus1", "stylus2"));
    /**
     * The wheel reports relative motion, like the mouse itself.
     */
    private static final Set<String> MOUSE_MOVES = new HashSet<>(Arrays.asList("scrollup", "scrolldown"));

    private KeyClassifier() {
    }

    private static String normalize(String keyName) {
        // Locale.ROOT keeps lower-casing the same under every device language; null becomes "",
        // which no set holds.
        return keyName == null ? "" : keyName.toLowerCase(Locale.ROOT);
    }

    public static boolean isMouseButton(String keyName) {
        return MOUSE_BUTTONS.contains(normalize(keyName));
    }

    public static boolean isMouseActionMove(String keyName) {
        return MOUSE_MOVES.contains(normalize(keyName));
    }

    public static boolean isMouseKey(String keyName) {
        return isMouseButton(keyName) || isMouseActionMove(keyName);
    }

    public static boolean isGamepadButton(String keyName) {
        return KeyCodes.DEFAULT.gamepadButtons.contains(normalize(keyName));
    }

    /**
     * The sticks, which report axis motion rather than key presses.
     */
    public static boolean isGamepadActionMove(String keyName) {
        return KeyCodes.DEFAULT.gamepadSticks.contains(normalize(keyName));
    }

    public static boolean isGamepadKey(String keyName) {
        return isGamepadButton(keyName) || isGamepadActionMove(keyName);
    }
}
