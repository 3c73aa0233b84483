/*
 * The two sticks; StickMouse and MobaStick default to RStick.
 */
package com.tortavio.base.mapping.key;

/**
 * Which gamepad stick drives a mapping.
 */
public enum StickType {
    LStick,
    RStick
}
