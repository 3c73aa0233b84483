/*
 * The only constant, so a non-null shape is always UNKNOWN.
 */
package com.tortavio.base.mapping;

/**
 * Crosshair shape. The crosshair is drawn from the path the user picked (setting
 * "crosshairPath"), so new crosshairs keep UNKNOWN.
 */
public enum ShapeType {
    UNKNOWN
}
