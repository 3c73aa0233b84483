/*
 * Builds one code-to-name table when the class loads and answers every lookup from it;
 * KeyCodeMapper, KeyKinds and KeyClassifier all read this same table. The constructor fills ranges
 * with loops and single keys one by one. Gamepad buttons go through button(), so their lower-case
 * names also land in the set KeyClassifier checks. The stick names are added to their set by hand
 * because they are entered with put.
 */
package com.tortavio.base.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Names of keys by code, as the mapping files and the input server spell them. Codes are Android
 * key codes (KeyEvent.KEYCODE_*), plus two ranges for gamepad inputs that have no key code of their
 * own: 2000001/2000002 for the left/right stick and 2001000 + code for the gamepad d-pad (so it is
 * not taken for the keyboard arrows, codes 19 to 22).
 */
public final class KeyCodes {
    public static final KeyCodes DEFAULT = new KeyCodes();
    /**
     * The same table as DEFAULT.
     */
    public static final KeyCodes instance = DEFAULT;

    private static final int GAMEPAD_DPAD = 2001000;

    /**
     * A later put with the same code replaces the earlier name, so each code keeps only its last
     * entry.
     */
    private final Map<Integer, String> names = new HashMap<>();
    /**
     * Lower-case names of the gamepad buttons (d-pad included), for KeyClassifier.
     */
    final Set<String> gamepadButtons = new HashSet<>();
    /**
     * Lower-case names of the gamepad sticks, for KeyClassifier.
     */
    final Set<String> gamepadSticks = new HashSet<>();

    private KeyCodes() {
        // Letters are consecutive: 29 + i puts A at 29, C at 31 and Z at 54.
        for (int i = 0; i < 26; i++) {
            put(29 + i, String.valueOf((char) ('A' + i)));
        }
        // Digits 0 to 9 take codes 7 to 16 and numpad digits 144 to 153, e.g. Numpad_5 at 149.
        for (int i = 0; i <= 9; i++) {
            put(7 + i, String.valueOf(i));
            put(144 + i, "Numpad_" + i);
        }
        // F1 lands at 131 and F12 at 142.
        for (int i = 1; i <= 12; i++) {
            put(130 + i, "F" + i);
        }
        put(4, "Back");
        put(19, "Up");
        put(20, "Down");
        put(21, "Left");
        put(22, "Right");
        put(24, "Volume_Up");
        put(25, "Volume_Down");
        put(55, ",");
        put(56, ".");
        put(57, "Alt_Left");
        put(58, "Alt_Right");
        put(59, "Shift_Left");
        put(60, "Shift_Right");
        put(61, "Tab");
        put(62, "Space");
        put(66, "Enter");
        put(67, "Del");
        put(68, "`");
        put(69, "-");
        put(70, "=");
        put(71, "[");
        put(72, "]");
        put(73, "\\");
        put(74, ";");
        put(75, "'");
        put(76, "/");
        put(82, "Menu");
        put(92, "Page_Up");
        put(93, "Page_Down");
        put(111, "Escape");
        put(112, "Forward_Del");
        put(113, "Ctrl_Left");
        put(114, "Ctrl_Right");
        put(115, "Caps_Lock");
        put(116, "Scroll_Lock");
        put(117, "Meta_Left");
        put(118, "Meta_Right");
        put(120, "Sysrq");
        put(121, "Break");
        put(122, "Move_Home");
        put(123, "Move_End");
        put(124, "Insert");
        put(143, "Num_Lock");
        put(154, "Numpad_Divide");
        put(155, "Numpad_Multiply");
        put(156, "Numpad_Subtract");
        put(157, "Numpad_Add");
        put(158, "Numpad_Dot");
        put(160, "Numpad_Enter");
        // The stylus buttons are entered as plain keys; KeyClassifier counts them as mouse buttons
        // from its own list.
        put(309, "Stylus1");
        put(310, "Stylus2");

        button(96, "Button_A");
        button(97, "Button_B");
        button(98, "Button_C");
        button(99, "Button_X");
        button(100, "Button_Y");
        button(101, "Button_Z");
        button(102, "L1");
        button(103, "R1");
        button(104, "L2");
        button(105, "R2");
        button(106, "ThumbL");
        button(107, "ThumbR");
        button(108, "Start");
        button(109, "Select");
        button(110, "Mode");
        // Button_1 to Button_16 take codes 188 to 203.
        for (int i = 1; i <= 16; i++) {
            button(187 + i, "Button_" + i);
        }
        // The d-pad sits at 2001019 to 2001022, the arrow codes offset by GAMEPAD_DPAD, so a
        // lookup of 19 still gives Up and never DPad_Up.
        button(GAMEPAD_DPAD + 19, "DPad_Up");
        button(GAMEPAD_DPAD + 20, "DPad_Down");
        button(GAMEPAD_DPAD + 21, "DPad_Left");
        button(GAMEPAD_DPAD + 22, "DPad_Right");

        // Entered with put rather than button, so the sticks stay out of gamepadButtons and are
        // counted as moves only.
        put(2000001, "LStick");
        put(2000002, "RStick");
        gamepadSticks.add("lstick");
        gamepadSticks.add("rstick");
    }

    private void put(int code, String name) {
        names.put(code, name);
    }

    private void button(int code, String name) {
        put(code, name);
        // Lower-cased with Locale.ROOT to match KeyClassifier's normalize, so Button_A is stored
        // as button_a.
        gamepadButtons.add(name.toLowerCase(Locale.ROOT));
    }

    /**
     * The key name of the code, or "" (no key) for a code this table does not know.
     */
    public String codeOf(int code) {
        String name = names.get(code);
        // Unknown codes give "" instead of null, so callers can compare or join the result without
        // a null check.
        return name == null ? "" : name;
    }

    /**
     * Same as codeOf.
     */
    public String fromCode(int code) {
        return codeOf(code);
    }
}
