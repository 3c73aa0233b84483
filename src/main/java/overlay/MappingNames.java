/*
 * Exposes the display cache's API level under the mapping dialogs' name.
 */
package overlay;

import app.overlay.DisplayCompat;

/**
 * The display caches (DisplayCompat) as the mapping dialogs name them; cachedIndex is the cached
 * API level they touch before formatting a name.
 */
public abstract class MappingNames extends DisplayCompat {
    /**
     * Copied once when the class initializes, so later changes to cachedApiLevel are not seen
     * here.
     */
    public static final Integer cachedIndex = DisplayCompat.cachedApiLevel;
}
