/*
 * Options for SimpleSwipe.direction, which defaults to FixedToFixed.
 */
package com.tortavio.base.mapping.key;

/**
 * Where a simple swipe starts and ends: fixed points or the mouse position, or the mouse position plus an offset.
 */
public enum SwipeDirection {
    FixedToFixed,
    MouseToFixed,
    FixedToMouse,
    MouseOffset
}
