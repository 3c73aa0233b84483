/*
 * Lists the three input device kinds; profiles default to Mixed.
 */
package com.tortavio.base.mapping;

public enum DeviceType {
    Mixed,
    Gamepad,
    KeyboardMouse;
}
