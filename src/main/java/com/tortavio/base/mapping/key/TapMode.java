/*
 * Tap modes; Tap and a profile read from JSON both start in Sync.
 */
package com.tortavio.base.mapping.key;

/**
 * How a Tap touches: held with the key (Sync), repeated at an interval, one tap on key up or key down, or one long press. The tap dropdown lists them in this order.
 */
public enum TapMode {
    Sync,
    Interval,
    Single,
    SingleOnDown,
    Long
}
