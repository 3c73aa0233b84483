/*
 * Holds a recorded swipe: a timing mode and an ordered list of path points. check decides whether
 * the path can be replayed.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.SingleKeyMappingData;
import com.tortavio.base.mapping.key.cmd.PathPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Replays a drawn path when the key is pressed. The mapping's position is the first point.
 */
public class Swipe extends SingleKeyMappingData {
    public SwipeMode mode = SwipeMode.Instant;
    public List<PathPosition> path = new ArrayList<>();

    public Swipe() {
        mappingType = MappingType.Swipe;
    }

    /**
     * A path needs a start and an end point, each with a position and no negative delay.
     */
    public boolean check() {
        // A single point fails just as a null list does, while a delay of exactly 0 passes.
        if (path == null || path.size() < 2) {
            return false;
        }
        for (PathPosition position : path) {
            if (position == null || position.point == null || position.delay < 0) {
                return false;
            }
        }
        return true;
    }
}
