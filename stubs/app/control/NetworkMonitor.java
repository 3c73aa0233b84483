// Stand-in for a Play services measurement internal component (not served) that TaskRunnable 2 creates.
package app.control;

public class NetworkMonitor extends MeasurementComponent {
    public NetworkMonitor(MeasurementService service) {
        this.host = service;
    }
}
