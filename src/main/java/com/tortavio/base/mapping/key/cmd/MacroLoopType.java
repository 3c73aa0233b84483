/*
 * Values for RotationState.loopType, which defaults to Hold.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * When a macro state's loop commands repeat: while the key is held, or after it is released.
 */
public enum MacroLoopType {
    Hold,
    Release
}
