/*
 * Holds the MOBA movement-joystick settings. Like ZoomIo, it extends MappingData directly and
 * holds its own shortcut field instead of a single-key base.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;

/**
 * The movement joystick of a MOBA game, driven by one stick or key set (shortcut).
 */
public class MobaDpad extends MappingData {
    public Shortcut shortcut = new Shortcut();
    public float angle = 45.0f;
    public int frequency = 60;
    public int minStepSize = 50;
    public int maxStepSize = 80;
    public float radius = 25.0f;
    /**
     * Offset of the touch centre from the position, percent (-50 to 50).
     */
    public PositionData offset = new PositionData();

    public MobaDpad() {
        mappingType = MappingType.MobaDpad;
    }

    @Override
    public boolean updateShortcuts() {
        collectShortcuts();
        // Valid only with a non-null shortcut that reports itself valid; collectShortcuts runs
        // first either way, even when the result is false.
        return shortcut != null && shortcut.isValid();
    }
}
