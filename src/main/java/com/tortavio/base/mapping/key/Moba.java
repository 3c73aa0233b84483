/*
 * Holds the settings of a mouse-aimed MOBA skill key: cast mode, joystick radius and touch offset,
 * a private cancel point, and a virtual area around virtualCenter. Its horizontal, upward and
 * downward radii bound how far from that centre the cursor counts. Positions are in percent, so
 * the default 50,50 is the middle.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * A MOBA skill button aimed with the mouse: the cursor's place relative to virtualCenter decides
 * where the skill joystick is dragged.
 */
public class Moba extends SingleKeyMappingData {
    public MobaMode castMode = MobaMode.Targeted;
    /**
     * Percent of the screen (5 to 50).
     */
    public float radius = 15.0f;
    /**
     * Offset of the touch from the position, percent (-50 to 50).
     */
    public PositionData offset = new PositionData();
    /**
     * Defaults to 80,20, the same point MobaStick uses.
     */
    public PositionData cancelPosition = new PositionData(80.0f, 20.0f);
    public PositionData virtualCenter = new PositionData(50.0f, 50.0f);
    /**
     * Percent (20 to 150).
     */
    public float virtualHorizontalRadius = 60.0f;
    /**
     * The upward and downward radii are separate, so reach above and below the centre can differ;
     * the defaults give 60 across and 40 each way vertically.
     */
    public float virtualUpwardRadius = 40.0f;
    public float virtualDownwardRadius = 40.0f;
    /**
     * Use this skill's own cancel position instead of the scene's MobaCancel.
     */
    public boolean isPrivateCancel = false;
    public boolean isRootCast = false;
    public boolean isResolutionRelatedSkillCycle = false;
    /**
     * ms (0 to 500).
     */
    public int targetedAimDelayMs = 0;

    public Moba() {
        mappingType = MappingType.Moba;
    }
}
