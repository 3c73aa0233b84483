/*
 * Holds one point of a swipe path; Swipe.check rejects a null point or a negative delay.
 */
package com.tortavio.base.mapping.key.cmd;

import com.tortavio.base.mapping.PositionData;

/**
 * One point of a Swipe path, in percent of the screen, reached delay ms after the previous one.
 */
public class PathPosition {
    public PositionData point;
    public int delay;

    public PathPosition(PositionData point, int delay) {
        this.point = point;
        this.delay = delay;
    }

    // For Gson.
    private PathPosition() {
        // Gson starts from a new default point and a zero delay, and values from the JSON then
        // replace them.
        this(new PositionData(), 0);
    }
}
