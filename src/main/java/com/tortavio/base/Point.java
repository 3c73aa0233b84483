/*
 * Mutable integer screen point with public fields. It has no equals override, so two points
 * compare by identity; toString gives e.g. "Point(10, 20)".
 */
package com.tortavio.base;

/**
 * A point on the screen in pixels. OverlayHelper turns PositionData percentages into these and
 * back.
 */
public class Point {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }
}
