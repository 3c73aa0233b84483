/*
 * Holds the settings for steering the virtual mouse with a stick: which stick, per-axis
 * sensitivity, dead zone and axis flips, plus a click shortcut. It defaults to the right stick
 * with a dead zone of 0.1.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * Moves the virtual mouse cursor with a gamepad stick; clickShort clicks with it.
 */
public class StickMouse extends SingleKeyMappingData {
    public Shortcut clickShort = new Shortcut();
    /**
     * Per axis (0.01 to 3).
     */
    public PositionData sensitivity = new PositionData(1.0f, 1.0f);
    public StickType stickType = StickType.RStick;
    public boolean reverseX = false;
    public boolean reverseY = false;
    public boolean switchXY = false;
    public float deadZone = 0.1f;

    public StickMouse() {
        mappingType = MappingType.StickMouse;
    }
}
