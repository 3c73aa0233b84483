/*
 * Holds the settings of a click-to-move key: shortcuts to stop moving and to keep moving straight,
 * the joystick radius, a time factor and the virtual centre, plus flags for skill cycling and for
 * stopping on a long release.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * Click-to-move (MOBA style): the key moves the hero towards the cursor by dragging the movement
 * joystick around virtualCenter.
 */
public class RightButtonMove extends SingleKeyMappingData {
    public Shortcut stopMoveShortcut = new Shortcut();
    public Shortcut keepStraightShortcut = new Shortcut();
    /**
     * Percent of the screen (5 to 50).
     */
    public float radius = 15.0f;
    /**
     * Scales how long a move lasts for a given distance (0.1 to 5).
     */
    public float timeFactor = 1.0f;
    /**
     * Percent of the screen, so the default 50,50 is the middle.
     */
    public PositionData virtualCenter = new PositionData(50.0f, 50.0f);
    public boolean isResolutionRelatedSkillCycle = false;
    public boolean isStopMoveOnLongRelease = false;

    public RightButtonMove() {
        mappingType = MappingType.RightButtonMove;
    }
}
