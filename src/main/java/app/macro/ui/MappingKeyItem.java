/*
 * Adapter list item that wraps one MappingKey, with value equality, so that two items holding
 * equal keys compare and hash alike.
 */
package app.macro.ui;

import kotlin.jvm.internal.Intrinsics;

public final class MappingKeyItem extends AdapterItem {
    public final MappingKey mappingKey;

    public MappingKeyItem(MappingKey mappingKey) {
        // A null key throws here, and hashCode relies on that check.
        Intrinsics.checkNotNullParameter(mappingKey, "mappingKey");
        this.mappingKey = mappingKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MappingKeyItem)) {
            return false;
        }
        MappingKeyItem mappingKeyItem = (MappingKeyItem) obj;
        // areEqual falls through to MappingKey.equals, and hashCode uses the same key, so the
        // equals and hashCode contract holds.
        return Intrinsics.areEqual(this.mappingKey, mappingKeyItem.mappingKey);
    }

    @Override
    public final int hashCode() {
        return this.mappingKey.hashCode();
    }

    @Override
    public final String toString() {
        return "Key(mappingKey=" + this.mappingKey + ")";
    }
}
