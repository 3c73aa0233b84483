/*
 * Holds the settings of a stick-aimed MOBA skill. Unlike Moba, it has one sensitivity for both
 * axes, a chosen stick with dead zone and axis flips, and an exclusive flag, but no virtual area.
 * The constructor sets its mapping type.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * A MOBA skill button aimed with a gamepad stick.
 */
public class MobaStick extends SingleKeyMappingData {
    /**
     * One value for both axes (0.5 to 5).
     */
    public float sensitivity = 1.0f;
    public float radius = 15.0f;
    public PositionData offset = new PositionData();
    /**
     * The radius and cancel-point defaults match Moba's: 15, and 80,20.
     */
    public PositionData cancelPosition = new PositionData(80.0f, 20.0f);
    public boolean isPrivateCancel = false;
    /**
     * The stick drives only this skill while its key is held.
     */
    public boolean isExclusive = false;
    public boolean reverseX = false;
    public boolean reverseY = false;
    public boolean switchXY = false;
    public MobaMode castMode = MobaMode.Targeted;
    public StickType stickType = StickType.RStick;
    public float deadZone = 0.1f;

    public MobaStick() {
        mappingType = MappingType.MobaStick;
    }
}
