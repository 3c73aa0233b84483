/*
 * Shared by Swipe and SimpleSwipe, both of which default to Instant.
 */
package com.tortavio.base.mapping.key;

/**
 * Timing of a swipe: swipe at once, swipe then hold the end, or hold the start then swipe.
 */
public enum SwipeMode {
    Instant,
    SwipeThenHold,
    HoldThenSwipe
}
