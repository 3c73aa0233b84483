/*
 * Settings of a directional swipe with up to nine keys, saved as JSON with these defaults. It
 * extends MappingData directly. updateShortcuts rebuilds the inherited shortcuts list and calls
 * the mapping valid whenever that list is not empty.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.Shortcut;

/**
 * Swipes from the position in the direction of the pressed key (four ways, or eight with the
 * diagonals); central touches the position itself.
 */
public class FourWaySwipe extends MappingData {
    public Shortcut central = new Shortcut();
    public Shortcut up = new Shortcut();
    public Shortcut down = new Shortcut();
    public Shortcut left = new Shortcut();
    public Shortcut right = new Shortcut();
    public Shortcut upLeft = new Shortcut();
    public Shortcut downLeft = new Shortcut();
    public Shortcut upRight = new Shortcut();
    public Shortcut downRight = new Shortcut();
    public boolean isEightWay = false;
    /**
     * Only one two-motion four-way swipe is allowed per scene.
     */
    public boolean isTwoMotion = false;
    public SwipeMode mode = SwipeMode.Instant;
    public float radius = 20.0f;
    public int duration = 100;
    public int releaseDelay = 100;

    public FourWaySwipe() {
        mappingType = MappingType.FourWaySwipe;
    }

    /**
     * Valid when at least one of its keys in use is set.
     */
    @Override
    public boolean updateShortcuts() {
        collectShortcuts();
        // Any one key is enough, e.g. only central set. Which keys count is decided by what
        // collectShortcuts gathers.
        return !shortcuts.isEmpty();
    }
}
