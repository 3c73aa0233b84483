// Stand-in for Play services measurement's internal main-thread component (not served): what TaskRunnable 1 reads and calls.
package app.control;

public class MainThreadComponent extends ServiceComponent {
    public boolean inBackground;
    public final EngagementTracker engagementTracker = new EngagementTracker();
    public final PreferenceStore preferences = new PreferenceStore(null);
    public final MeasurementClient client = new MeasurementClient();

    public PreferenceStore preferences() {
        return preferences;
    }

    public MeasurementClient client() {
        return client;
    }

    /** Records engagement time; timer is its pending periodic send. */
    public static class EngagementTracker {
        public final java.util.Timer timer = new java.util.Timer(true);

        public boolean recordEngagement(long elapsedRealtime, boolean manual, boolean periodic) {
            return false;
        }
    }
}
