/*
 * Holds pinch-gesture settings with two shortcuts instead of one key, so it extends MappingData
 * directly and holds them itself. positionType chooses the centre; radius, offset and angle place
 * the fingers, and duration times the move.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.Shortcut;

/**
 * A two-finger pinch: zoomIn spreads the fingers, zoomOut closes them.
 */
public class ZoomIo extends MappingData {
    public Shortcut zoomIn = new Shortcut();
    public Shortcut zoomOut = new Shortcut();
    public ZoomPositionType positionType = ZoomPositionType.Fixed;
    /**
     * Distance of each finger from the centre, percent (5 to 50).
     */
    public float radius = 10.0f;
    /**
     * How far the fingers move, percent (5 to 50).
     */
    public float offset = 10.0f;
    /**
     * Angle of the line between the fingers, degrees (0 to 180).
     */
    public float angle = 45.0f;
    public int duration = 100;

    public ZoomIo() {
        mappingType = MappingType.ZoomIo;
    }

    /**
     * Valid when both zoom keys are set.
     */
    @Override
    public boolean updateShortcuts() {
        collectShortcuts();
        // One missing or invalid shortcut makes the whole mapping invalid; collectShortcuts still
        // runs first.
        return zoomIn != null && zoomIn.isValid() && zoomOut != null && zoomOut.isValid();
    }
}
