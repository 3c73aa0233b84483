// Stand-in for Play services measurement's internal preferences (not served): the two values TaskRunnable sets.
package app.control;

import java.util.concurrent.atomic.AtomicBoolean;

public class PreferenceStore extends MeasurementComponent {
    public final AtomicBoolean backgrounded = new AtomicBoolean();
    public final LongPreference firstOpenTime = new LongPreference();

    public PreferenceStore(MeasurementService service) {
        this.host = service;
    }
}
