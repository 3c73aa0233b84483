/*
 * Unread-update status carrying a count, returned by BadgeTracker.getUpdateStatus when the stored
 * count is positive. Two instances are equal exactly when their counts match, and toString prints
 * one as Number(value=n).
 */
package app.permission;

public final class UpdateCount extends UpdateStatus {
    public final int count;

    public UpdateCount(int i) {
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateCount)) {
            return false;
        }
        UpdateCount updateCount = (UpdateCount) obj;
        return this.count == updateCount.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "Number(value=" + this.count + ")";
    }
}
