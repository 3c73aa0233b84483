// Stand-in for a Play services measurement internal component (not served) that TaskRunnable 2 creates.
package app.control;

public class EventProcessor extends MeasurementComponent {
    public EventProcessor(MeasurementService service) {
        this.host = service;
    }
}
