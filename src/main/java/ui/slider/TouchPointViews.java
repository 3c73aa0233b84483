/*
 * A value holder for one touch point's circle and its two line views. Equality, hash and string
 * form are all based on the three fields.
 */
package ui.slider;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class TouchPointViews {
    public final View circle;
    public final View horizontalLine;
    public final View verticalLine;

    public TouchPointViews(View circle, View horizontalLine, View verticalLine) {
        this.circle = circle;
        this.horizontalLine = horizontalLine;
        this.verticalLine = verticalLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchPointViews)) {
            return false;
        }
        TouchPointViews other = (TouchPointViews) obj;
        // `Intrinsics.areEqual` accepts nulls, so `equals` works on null fields.
        return Intrinsics.areEqual(this.circle, other.circle) && Intrinsics.areEqual(this.horizontalLine, other.horizontalLine) && Intrinsics.areEqual(this.verticalLine, other.verticalLine);
    }

    @Override
    public final int hashCode() {
        // The hash is (circle·31 + horizontalLine)·31 + verticalLine. Unlike `equals`, it calls
        // `hashCode` on each field directly, so all three fields must be non-null.
        return this.verticalLine.hashCode() + ((this.horizontalLine.hashCode() + (this.circle.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TouchPointViews(circle=" + this.circle + ", horizontalLine=" + this.horizontalLine + ", verticalLine=" + this.verticalLine + ")";
    }
}
