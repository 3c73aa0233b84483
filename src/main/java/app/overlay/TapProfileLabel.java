/*
 * Value object for one overlay label. Two labels are equal only when both view ids, the base text,
 * the names and the centre coordinates all match. hashCode combines the same six fields, so
 * instances behave consistently as map keys or set members.
 */
package app.overlay;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TapProfileLabel {
    public final int textViewId;
    public final int iconViewId;
    public final String baseText;
    /**
     * Declared as Object but built from a List, so two labels whose lists hold the same names in
     * the same order are equal. It must be non-null, because equals and hashCode call it directly.
     */
    public final Object names;
    public final float centerX;
    public final float centerY;

    public TapProfileLabel(int textViewId, int iconViewId, String baseText, List names, float centerX, float centerY) {
        // Only baseText is checked for null here; names is stored without a check.
        Intrinsics.checkNotNullParameter(baseText, "baseText");
        this.textViewId = textViewId;
        this.iconViewId = iconViewId;
        this.baseText = baseText;
        this.names = names;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TapProfileLabel)) {
            return false;
        }
        TapProfileLabel tapProfileLabel = (TapProfileLabel) other;
        // The coordinates use Float.compare, so NaN matches NaN and 0.0f does not match -0.0f.
        if (this.textViewId != tapProfileLabel.textViewId || this.iconViewId != tapProfileLabel.iconViewId || !Intrinsics.areEqual(this.baseText, tapProfileLabel.baseText) || !this.names.equals(tapProfileLabel.names) || Float.compare(this.centerX, tapProfileLabel.centerX) != 0 || Float.compare(this.centerY, tapProfileLabel.centerY) != 0) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in constructor order with 31 between steps, with centerY added last.
        return Float.hashCode(this.centerY) + ((Float.hashCode(this.centerX) + ((this.names.hashCode() + com.google.android.gms.internal.measurement.e2_2.b(s0.a_2.e(this.iconViewId, Integer.hashCode(this.textViewId) * 31, 31), 31, this.baseText)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TapProfileLabel(textViewId=" + this.textViewId + ", iconViewId=" + this.iconViewId + ", baseText=" + this.baseText + ", names=" + this.names
                + ", centerX=" + this.centerX + ", centerY=" + this.centerY + ")";
    }
}
