/*
 * Configuration of the aiming mapping, saved as JSON with these defaults. The constructor sets its
 * MappingType so that MappingSerializer reads it back as this class. BindingPolicy treats its main
 * shortcut specially: that key can never be limited to a mode.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * Mouse look: the shortcut switches aiming on and off, and while it is on mouse moves drag a touch
 * around the position.
 */
public class Aiming extends SingleKeyMappingData {
    /**
     * Per axis (0.1 to 3).
     */
    public PositionData sensitivity = new PositionData(1.0f, 1.0f);
    /**
     * Percent of the screen (10 to 120).
     */
    public float radius = 40.0f;
    public boolean hasBoundary = true;
    public boolean autoRelease = false;
    /**
     * ms of no movement before the touch is released (0 to 5000).
     */
    public int autoReleaseDelay = 1000;
    /**
     * ms (0 to 500).
     */
    public int recenterDelay = 0;
    public RecenterMode recenterMode = RecenterMode.Default;
    public boolean enableOffsetCorrection = false;
    public OffsetCorrectionMode offsetCorrectionMode = OffsetCorrectionMode.BothXY;
    /**
     * The editor shows it times 1000 (5 to 15).
     */
    public float correctionSlope = 0.01f;
    public float correctionIntercept = 1.0f;
    public boolean enableFastTurnProtection = false;
    /**
     * 10 to 100; the editor shows 110 minus this value.
     */
    public float protectionLevel = 60.0f;

    public Aiming() {
        mappingType = MappingType.Aiming;
    }
}
