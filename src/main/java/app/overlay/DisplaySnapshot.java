/*
 * Immutable value holding a display's id, rotation, orientation, screen width and screen height.
 * Its equals, hashCode and toString are built from all five fields, so two snapshots of an
 * unchanged display compare equal and can be compared or hashed as a unit.
 */
package app.overlay;

/** Id, rotation, orientation and screen size of a display, captured together. */
public final class DisplaySnapshot {
    public final int displayId;
    public final int rotation;
    public final int orientation;
    public final int screenWidth;
    public final int screenHeight;

    public DisplaySnapshot(int displayId, int rotation, int orientation,
                            int screenWidth, int screenHeight) {
        this.displayId = displayId;
        this.rotation = rotation;
        this.orientation = orientation;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Equal only when the other object is a DisplaySnapshot and all five int fields match; since
     * the class is final, no subclass can take part in the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplaySnapshot)) return false;
        DisplaySnapshot other = (DisplaySnapshot) o;
        if (displayId != other.displayId) return false;
        if (rotation != other.rotation) return false;
        if (orientation != other.orientation) return false;
        if (screenWidth != other.screenWidth) return false;
        return screenHeight == other.screenHeight;
    }

    /**
     * Folds the five fields in declaration order with the usual 31 multiplier, so equal snapshots
     * always get the same hash; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(displayId);
        result = 31 * result + Integer.hashCode(rotation);
        result = 31 * result + Integer.hashCode(orientation);
        result = 31 * result + Integer.hashCode(screenWidth);
        return 31 * result + Integer.hashCode(screenHeight);
    }

    @Override
    public String toString() {
        return "DisplaySnapshot(displayId=" + displayId + ", rotation=" + rotation
                + ", orientation=" + orientation + ", screenWidth=" + screenWidth
                + ", screenHeight=" + screenHeight + ")";
    }
}
