/*
 * Settings of a stick-driven camera pan, saved as JSON with these defaults. The constructor sets
 * the MappingType that MappingSerializer uses to read it back. Its only key is the inherited
 * shortcut, so the mapping is valid once the stick is set. The sensitivity, radius, delays and
 * dead zone start at the values shown and keep them when a saved mapping omits them.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * Pans the camera with a gamepad stick by dragging a touch around the position.
 */
public class CameraPanStick extends SingleKeyMappingData {
    /**
     * Per axis (0.5 to 10).
     */
    public PositionData sensitivity = new PositionData(1.0f, 1.0f);
    public float radius = 40.0f;
    public boolean hasBoundary = true;
    public boolean reverseX = false;
    public boolean reverseY = false;
    public boolean switchXY = false;
    /**
     * ms (0 to 500).
     */
    public int recenterDelay = 0;
    public int releaseDelay = 0;
    public RecenterMode recenterMode = RecenterMode.Default;
    public float deadZone = 0.1f;
    /**
     * Descriptor of the input device whose stick drives this mapping; empty for any.
     */
    public String mainStickDescriptor = "";

    public CameraPanStick() {
        mappingType = MappingType.CameraPanStick;
    }
}
