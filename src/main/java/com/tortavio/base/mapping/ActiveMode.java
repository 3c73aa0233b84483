/*
 * Always is the default of a new Shortcut and the value BindingPolicy falls back to.
 */
package com.tortavio.base.mapping;

/**
 * When a binding is in force: always, only while the mouse cursor is shown, or only while aiming.
 * The active-mode popup lists the constants in this order.
 */
public enum ActiveMode {
    Always,
    CursorOnly,
    AimingOnly
}
