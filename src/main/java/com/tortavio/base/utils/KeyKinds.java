/*
 * Looks kinds up in the same KeyCodes table as key codes, so a kind with no entry gives "".
 */
package com.tortavio.base.utils;

/**
 * Inputs that are not keys but are bound like keys: 2000001 is the left stick, 2000002 the right
 * stick.
 */
public final class KeyKinds {

    private KeyKinds() {
    }

    /**
     * The key name of the kind, e.g. "LStick" for 2000001.
     */
    public static String keyName(int kind) {
        return KeyCodes.DEFAULT.codeOf(kind);
    }
}
