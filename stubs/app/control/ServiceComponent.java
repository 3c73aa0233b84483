// Stand-in for the base of Play services measurement's internal service components (not served): what EngagementTimer calls.
package app.control;

import android.os.Bundle;

/** A component of the measurement service; it stands in for its screen tracker and event logger too. */
public class ServiceComponent extends MeasurementComponent {
    public Object appContext;
    private final PersistedState timers = new PersistedState();

    public void assertMainThread() {
    }

    public void assertNotMain() {
    }

    public PersistedState getTimers() {
        return timers;
    }

    public ServiceLogger getLogger() {
        return new ServiceLogger();
    }

    public ServiceComponent getMeasurement() {
        return this;
    }

    public ServiceComponent getEvents() {
        return this;
    }

    public Object currentScreen(boolean collectionEnabled) {
        return null;
    }

    public void logEvent(String origin, String name, Bundle params) {
        getLogger().debug.logValue(name, "Logging event (" + origin + ")");
    }
}
