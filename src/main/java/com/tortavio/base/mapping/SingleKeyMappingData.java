/*
 * Base for mappings with one main key. Subclasses may add extra keys and tighten updateShortcuts
 * by calling this version first, as DpadStick does.
 */
package com.tortavio.base.mapping;

/**
 * A mapping driven by one main key, held in {@link #shortcut}. Other keys of a subclass are
 * optional extras.
 */
public abstract class SingleKeyMappingData extends MappingData {
    public Shortcut shortcut = new Shortcut();

    /**
     * Rebuilds shortcuts from the enabled slots; valid when the main key is set.
     */
    @Override
    public boolean updateShortcuts() {
        // Runs before the check, so shortcuts is refreshed even when the result is false.
        collectShortcuts();
        return shortcut != null && shortcut.isValid();
    }
}
