/*
 * Settings of a four-key virtual joystick, saved as JSON with these defaults. Unlike the
 * single-key mappings, it extends MappingData directly and holds its own direction shortcuts.
 * updateShortcuts first rebuilds the shortcut list, then requires all four directions, plus the
 * radius key only when radius change is on.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.Shortcut;

/**
 * A virtual joystick moved by four direction keys. With enableRadiusChange the radius changes by
 * radiusOffsetValue while changeRadiusShortcut is held (or toggled).
 */
public class Dpad extends MappingData {
    public Shortcut up = new Shortcut();
    public Shortcut down = new Shortcut();
    public Shortcut left = new Shortcut();
    public Shortcut right = new Shortcut();
    public Shortcut changeRadiusShortcut = new Shortcut();
    public boolean enableRadiusChange = false;
    public boolean holdToChangeRadius = false;
    /**
     * Angle of the diagonal directions, degrees (15 to 75).
     */
    public float angle = 45.0f;
    /**
     * Moves per second (30 to 120).
     */
    public int frequency = 60;
    public int minStepSize = 50;
    public int maxStepSize = 80;
    /**
     * Percent of the screen (5 to 50).
     */
    public float radius = 25.0f;
    /**
     * Negative by default, so the radius key shrinks the radius: 25 with -10 gives 15.
     */
    public float radiusOffsetValue = -10.0f;
    /**
     * ms (0 to 1000).
     */
    public int releaseDelay = 0;
    public boolean enableJitter = false;
    public float jitterAmplitude = 1.0f;
    public int jitterPeriodMs = 1000;
    public boolean enableHumanLikeMovement = false;
    public float randomOffset = 1.0f;
    public float arcAmplitudeMin = 1.0f;
    public float arcAmplitudeMax = 3.0f;

    public Dpad() {
        mappingType = MappingType.Dpad;
    }

    /**
     * Valid when all four directions are set, and the radius key too when radius change is on.
     */
    @Override
    public boolean updateShortcuts() {
        collectShortcuts();
        // collectShortcuts runs before the checks, so shortcuts is rebuilt even when the result is
        // false. The radius key is not required while enableRadiusChange is off.
        return isSet(up) && isSet(down) && isSet(left) && isSet(right)
                && (!enableRadiusChange || isSet(changeRadiusShortcut));
    }

    private static boolean isSet(Shortcut shortcut) {
        return shortcut != null && shortcut.isValid();
    }
}
