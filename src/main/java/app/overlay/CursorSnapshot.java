/*
 * Immutable value holding a cursor's x and y together with its TouchAction status. It compares and
 * hashes all three fields, so equal snapshots collapse into one entry in sets and maps.
 */
package app.overlay;

import app.log.TouchAction;
import kotlin.jvm.internal.Intrinsics;
import util.ResourceUtils;

public final class CursorSnapshot {
    public final int x;
    public final int y;
    public final TouchAction status;

    public CursorSnapshot(int x, int y, TouchAction touchAction) {
        // Rejects a null status up front, so equals and hashCode can use status without a null
        // check.
        Intrinsics.checkNotNullParameter(touchAction, "status");
        this.x = x;
        this.y = y;
        this.status = touchAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CursorSnapshot)) {
            return false;
        }
        CursorSnapshot cursorSnapshot = (CursorSnapshot) obj;
        // status is compared by reference, which is exact because TouchAction is an enum.
        if (this.x != cursorSnapshot.x || this.y != cursorSnapshot.y || this.status != cursorSnapshot.status) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode() + ResourceUtils.hashWithInt(this.y, Integer.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        return "CursorSnapshot(x=" + this.x + ", y=" + this.y + ", status=" + this.status + ")";
    }
}
