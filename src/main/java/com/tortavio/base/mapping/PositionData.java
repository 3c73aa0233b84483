/*
 * Mutable float pair with value equality. add and minus return new instances, while the public
 * fields can still be set in place.
 */
package com.tortavio.base.mapping;

import java.util.Locale;

/**
 * A point in percent of the screen, 0 to 100 on each axis. Some mappings use the same pair for a
 * per-axis value (sensitivity) or an offset, which may leave that range.
 */
public class PositionData {
    public float x;
    public float y;

    /**
     * Leaves both axes at 0 and gives Gson a no-argument constructor.
     */
    public PositionData() {
    }

    public PositionData(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns a new point; neither operand is changed.
     */
    public PositionData add(PositionData other) {
        return new PositionData(x + other.x, y + other.y);
    }

    /**
     * Returns a new point; neither operand is changed.
     */
    public PositionData minus(PositionData other) {
        return new PositionData(x - other.x, y - other.y);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PositionData)) return false;
        PositionData that = (PositionData) o;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
        // keeps equals consistent with hashCode.
        return Float.compare(x, that.x) == 0 && Float.compare(y, that.y) == 0;
    }

    @Override
    public int hashCode() {
        // Built from the same bits that Float.compare sees, so equal points hash equal. Changing a
        // point while it sits in a HashSet or is used as a map key makes it unreachable there.
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }

    /**
     * Two decimals per axis, e.g. "12.50, 80.00".
     */
    @Override
    public String toString() {
        // Locale.US keeps the dot as the decimal separator on every device.
        return String.format(Locale.US, "%.2f, %.2f", x, y);
    }
}
