/*
 * Immutable result of one membership read: the parsed membership or null, its update time, and
 * whether the read returned any data. Equality compares all three fields and treats a null
 * membership correctly.
 */
package app.permission;

import com.tortavio.master.models.data.Membership;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipSnapshot {
    public final Membership membership;
    public final long updatedAt;
    public final boolean success;

    public MembershipSnapshot(Membership membership, long updatedAt, boolean success) {
        this.membership = membership;
        this.updatedAt = updatedAt;
        this.success = success;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MembershipSnapshot)) {
            return false;
        }
        MembershipSnapshot membershipSnapshot = (MembershipSnapshot) obj;
        return Intrinsics.areEqual(this.membership, membershipSnapshot.membership) && this.updatedAt == membershipSnapshot.updatedAt && this.success == membershipSnapshot.success;
    }

    public final int hashCode() {
        int i = 0;
        Membership membership = this.membership;
        if (membership != null) {
            i = membership.hashCode();
        }
        // Computed as (membershipHash * 31 + updatedAt hash) * 31 + success hash, with a null
        // membership counting as 0. For example, a null membership, 0 and false give 1237, the
        // hash of false.
        return Boolean.hashCode(this.success) + (Long.hashCode(this.updatedAt) + i * 31) * 31;
    }

    public final String toString() {
        return "Snapshot(membership=" + this.membership + ", updatedAt=" + this.updatedAt + ", success=" + this.success + ")";
    }
}
