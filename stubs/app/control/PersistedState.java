// Stand-in for Play services measurement's internal persisted timers (not served).
package app.control;

public class PersistedState {
    public final LongPreference lastActive = new LongPreference();
}
