// Stand-in for a Play services measurement internal component (not served) that TaskRunnable 2 creates.
package app.control;

public class RegistryComponent extends MeasurementComponent {
    public final int kind;

    public RegistryComponent(MeasurementService service, int kind) {
        this.host = service;
        this.kind = kind;
    }
}
