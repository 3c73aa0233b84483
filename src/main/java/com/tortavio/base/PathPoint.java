/*
 * Mutable sample of a swipe path; both fields are public and can be changed in place.
 */
package com.tortavio.base;

/**
 * One sample of a drawn swipe path: the touch point in pixels and the time in milliseconds since
 * the previous sample (0 for the first one).
 */
public class PathPoint {
    public Point point;
    public int delay;

    public PathPoint(Point point, int delay) {
        this.point = point;
        this.delay = delay;
    }
}
