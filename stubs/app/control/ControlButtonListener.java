// Stand-in for a Play services measurement internal callback (not served) that runs its service's queue (TaskRunnable 0).
package app.control;

public class ControlButtonListener {
    public final MeasurementService service;

    public ControlButtonListener(MeasurementService service) {
        this.service = service;
    }
}
