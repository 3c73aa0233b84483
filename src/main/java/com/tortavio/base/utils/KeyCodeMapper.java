/*
 * Looks a key code up in KeyCodes.DEFAULT; a code the table lacks gives "" rather than null.
 */
package com.tortavio.base.utils;

/**
 * Key names by Android key code, from the KeyCodes table.
 */
public final class KeyCodeMapper {
    public static final KeyCodeMapper instance = new KeyCodeMapper();

    private KeyCodeMapper() {
    }

    public String getKeyName(int keyCode) {
        return KeyCodes.DEFAULT.codeOf(keyCode);
    }
}
