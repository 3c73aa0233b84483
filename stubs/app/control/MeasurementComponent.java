// Stand-in for the base of Play services measurement's internal components (not served): the checks TaskRunnable calls.
package app.control;

/** A part of the measurement service: host is its owner, the checks pass on any thread. */
public class MeasurementComponent {
    public Object host;
    public boolean initialized;

    public void checkWorkerThread() {
    }

    public void checkOnThread() {
    }

    public void checkInitialized() {
    }

    public void initialize() {
        initialized = true;
    }

    public EventLog log() {
        return new EventLog();
    }
}
