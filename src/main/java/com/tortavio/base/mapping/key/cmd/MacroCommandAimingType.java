/*
 * Values for AimingModeCommand.aimingType, which defaults to Off.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * Whether an AimingModeCommand leaves (Off) or enters (On) aiming; only On uses a position.
 */
public enum MacroCommandAimingType {
    Off,
    On
}
