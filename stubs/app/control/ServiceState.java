// Stand-in for Play services measurement's internal session state (not served): the last elapsed time recorded.
package app.control;

public class ServiceState {
    public long lastElapsed;

    public void recordElapsed(long elapsedRealtime) {
        lastElapsed = elapsedRealtime;
    }
}
