/*
 * Value object for one entry in a mapping key list: an icon resource, a title, the item type a
 * click forwards and a flag for showing info. Equality covers all four fields, so two keys built
 * from the same values count as equal in lists and hash-based collections.
 */
package app.macro.ui;

import com.google.android.gms.internal.measurement.SwipeDirectionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MappingKey {
    public final int iconResId;
    public final MappingType2 mappingItemType;
    public final boolean isShowInfo;
    public final String title;

    public MappingKey(int iconResId, String title, MappingType2 mappingItemType, boolean isShowInfo) {
        // Only the item type is null-checked; title may be null, which equals handles through
        // Intrinsics.areEqual and toString prints as "null".
        Intrinsics.checkNotNullParameter(mappingItemType, "mappingItemType");
        this.iconResId = iconResId;
        this.title = title;
        this.mappingItemType = mappingItemType;
        this.isShowInfo = isShowInfo;
    }

    /** The item type under the name ClickDispatchListener reads (mappingKey.value). */
    public final MappingType2 getValue() {
        return this.mappingItemType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MappingKey) {
            MappingKey mappingKey = (MappingKey) obj;
            if (this.iconResId == mappingKey.iconResId && Intrinsics.areEqual(this.title, mappingKey.title) && this.mappingItemType == mappingKey.mappingItemType && this.isShowInfo == mappingKey.isShowInfo) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so keys that compare equal produce equal hashes.
        return Boolean.hashCode(this.isShowInfo) + ((this.mappingItemType.hashCode() + SwipeDirectionCallback.combineHash(Integer.hashCode(this.iconResId) * 31, 31, this.title)) * 31);
    }

    @Override
    public final String toString() {
        return "MappingKeyItem(iconResId=" + this.iconResId + ", title=" + this.title + ", mappingItemType=" + this.mappingItemType + ", isShowInfo=" + this.isShowInfo + ")";
    }
}
