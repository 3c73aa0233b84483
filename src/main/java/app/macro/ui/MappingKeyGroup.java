/*
 * Pairs a group label with its list of mapping keys. Equality compares the label first and then
 * the list contents, so two groups holding equal keys in the same order are equal.
 */
package app.macro.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MappingKeyGroup {
    public final String groupType;
    public final List mappingKeys;

    public MappingKeyGroup(String groupType, List mappingKeys) {
        this.groupType = groupType;
        this.mappingKeys = mappingKeys;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MappingKeyGroup)) {
            return false;
        }
        MappingKeyGroup mappingKeyGroup = (MappingKeyGroup) obj;
        if (!Intrinsics.areEqual(this.groupType, mappingKeyGroup.groupType)) {
            return false;
        }
        return Intrinsics.areEqual(this.mappingKeys, mappingKeyGroup.mappingKeys);
    }

    @Override
    public final int hashCode() {
        // Requires both fields to be non-null. List.hashCode depends on element order and on each
        // MappingKey's hashCode.
        return this.mappingKeys.hashCode() + (this.groupType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MappingKeyGroup(groupType=" + this.groupType + ", mappingKeys=" + this.mappingKeys + ")";
    }
}
