/*
 * Holds a straight swipe's settings: a direction choice, a timing mode, a duration, fixed start
 * and end points, and an offset for the mouse-relative case.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * A straight swipe from start to end; direction says which ends follow the mouse instead.
 */
public class SimpleSwipe extends SingleKeyMappingData {
    public SwipeDirection direction = SwipeDirection.FixedToFixed;
    public SwipeMode mode = SwipeMode.Instant;
    /**
     * ms (50 to 1000).
     */
    public int duration = 100;
    /**
     * The defaults run horizontally across the middle, from 40 to 60 percent at height 50.
     */
    public PositionData start = new PositionData(40.0f, 50.0f);
    public PositionData end = new PositionData(60.0f, 50.0f);
    /**
     * Used by MouseOffset: the end is the mouse position plus this offset.
     */
    public PositionData offset = new PositionData();

    public SimpleSwipe() {
        mappingType = MappingType.SimpleSwipe;
    }
}
