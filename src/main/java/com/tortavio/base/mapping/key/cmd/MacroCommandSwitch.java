/*
 * Values for VirtualMouseCommand.type, which defaults to On.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * Whether a VirtualMouseCommand hides (Off) or shows (On) the virtual mouse.
 */
public enum MacroCommandSwitch {
    On,
    Off
}
