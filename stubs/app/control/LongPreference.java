// Stand-in for Play services measurement's internal long preference (not served).
package app.control;

public class LongPreference {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
