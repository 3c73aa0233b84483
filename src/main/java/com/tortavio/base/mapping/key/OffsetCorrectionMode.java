/*
 * Three axis choices: X alone, Y alone, or both.
 */
package com.tortavio.base.mapping.key;

/**
 * Axes that aiming offset correction works on.
 */
public enum OffsetCorrectionMode {
    OnlyX,
    OnlyY,
    BothXY
}
