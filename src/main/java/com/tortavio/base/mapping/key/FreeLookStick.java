/*
 * Holds the same look settings as FreeLook, driven by a stick instead of the mouse, and adds a
 * dead zone and axis reversal and swapping. The constructor tags the record with its own mapping
 * type.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * Free look driven by a gamepad stick.
 */
public class FreeLookStick extends SingleKeyMappingData {
    public PositionData sensitivity = new PositionData(1.0f, 1.0f);
    public float radius = 40.0f;
    public boolean hasBoundary = true;
    public int recenterDelay = 0;
    public RecenterMode recenterMode = RecenterMode.Default;
    /**
     * ms (1 to 5000).
     */
    public int enterDelay = 1;
    /**
     * Defaults to 1 like enterDelay, matching the lower bound of 1 stated for that field.
     */
    public int exitDelay = 1;
    /**
     * Fraction of the stick travel that is ignored (the editor shows it times 100).
     */
    public float deadZone = 0.1f;
    public boolean reverseX = false;
    public boolean reverseY = false;
    public boolean switchXY = false;

    public FreeLookStick() {
        mappingType = MappingType.FreeLookStick;
    }
}
