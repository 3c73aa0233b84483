/*
 * Holds the settings of a free-look key mapping: per-axis sensitivity, a look radius with an
 * optional boundary, how and after what delay the touch recentres, and the delays on entering and
 * leaving. The constructor tags the record with its mapping type.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * Looks around with the mouse while the key is held, without leaving the aiming state.
 */
public class FreeLook extends SingleKeyMappingData {
    public PositionData sensitivity = new PositionData(1.0f, 1.0f);
    public float radius = 40.0f;
    public boolean hasBoundary = true;
    public int recenterDelay = 0;
    public RecenterMode recenterMode = RecenterMode.Default;
    /**
     * ms (0 to 5000).
     */
    public int enterDelay = 0;
    /**
     * Defaults to 0 like enterDelay, whereas FreeLookStick starts both delays at 1.
     */
    public int exitDelay = 0;

    public FreeLook() {
        mappingType = MappingType.FreeLook;
    }
}
