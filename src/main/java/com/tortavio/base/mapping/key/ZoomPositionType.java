/*
 * Values for ZoomIo.positionType, which defaults to Fixed.
 */
package com.tortavio.base.mapping.key;

/**
 * Where the zoom gesture is centred: a fixed point or the mouse position.
 */
public enum ZoomPositionType {
    Fixed,
    Mouse
}
