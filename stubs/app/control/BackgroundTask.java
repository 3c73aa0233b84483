// Stand-in for a Play services measurement internal task (not served): the app went to the background (TaskRunnable 1).
package app.control;

public class BackgroundTask {
    public final MeasurementLifecycle owner;
    public final long elapsedRealtime;
    public final long timestampMillis;

    public BackgroundTask(MeasurementLifecycle owner, long elapsedRealtime, long timestampMillis) {
        this.owner = owner;
        this.elapsedRealtime = elapsedRealtime;
        this.timestampMillis = timestampMillis;
    }
}
