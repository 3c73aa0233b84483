/*
 * Sync is the default of a new Shortcut; fullEquals is what tells the three apart on the same key.
 */
package com.tortavio.base.mapping;

/**
 * When a shortcut fires: while the key is held (Sync), on a short press or on a long press.
 * MappingViewBinder names each constant in an exhaustive when, so a new constant needs a label
 * there.
 */
public enum TriggerType {
    Sync,
    Short,
    Long
}
