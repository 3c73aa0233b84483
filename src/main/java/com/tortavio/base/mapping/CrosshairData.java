/*
 * Holds crosshair display settings, hidden by default at position 50, 50.
 */
package com.tortavio.base.mapping;

public class CrosshairData {
    public boolean isVisible = false;
    public PositionData position = new PositionData(50.0f, 50.0f);
    public ShapeType shapeType = ShapeType.UNKNOWN;
    public int size = 1;

}
