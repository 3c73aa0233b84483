/*
 * Immutable value holder for a package name and its display state: display id, rotation,
 * orientation, screen width and screen height. It has value equality over all six fields, a hash
 * built from the same fields and a toString that lists each field by name.
 */
package app.overlay;

import s0.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TrustedDisplayInfo {
    public final String packageName;
    public final int displayId;
    public final int rotation;
    public final int orientation;
    public final int screenWidth;
    public final int screenHeight;

    public TrustedDisplayInfo(String packageName, int displayId, int rotation, int orientation, int screenWidth, int screenHeight) {
        this.packageName = packageName;
        this.displayId = displayId;
        this.rotation = rotation;
        this.orientation = orientation;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Two instances are equal when their package names are equal, including when both are null,
     * and all five int fields match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrustedDisplayInfo)) {
            return false;
        }
        TrustedDisplayInfo trustedDisplayInfo = (TrustedDisplayInfo) obj;
        // packageName is compared through Intrinsics.areEqual, and the int fields are compared by value.
        return Intrinsics.areEqual(this.packageName, trustedDisplayInfo.packageName) && this.displayId == trustedDisplayInfo.displayId && this.rotation == trustedDisplayInfo.rotation && this.orientation == trustedDisplayInfo.orientation && this.screenWidth == trustedDisplayInfo.screenWidth && this.screenHeight == trustedDisplayInfo.screenHeight;
    }

    /**
     * Equal instances always get equal hashes, because every field that equals compares also feeds
     * into this value.
     */
    public final int hashCode() {
        String str = this.packageName;
        // Starts from the package name's hash times 31, or 0 when it is null. It then passes
        // displayId, rotation, orientation and screenWidth in turn to ResourceUtils.combineHash
        // with the running value and 31, and finally adds screenHeight, whose Integer.hashCode is
        // the value itself.
        return Integer.hashCode(this.screenHeight) + ResourceUtils.combineHash(this.screenWidth, ResourceUtils.combineHash(this.orientation, ResourceUtils.combineHash(this.rotation, ResourceUtils.combineHash(this.displayId, (str == null ? 0 : str.hashCode()) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        return "TrustedDisplayInfo(packageName=" + this.packageName + ", displayId=" + this.displayId + ", rotation=" + this.rotation + ", orientation=" + this.orientation + ", screenWidth=" + this.screenWidth + ", screenHeight=" + this.screenHeight + ')';
    }
}
