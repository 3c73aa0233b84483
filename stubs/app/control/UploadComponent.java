// Stand-in for a Play services measurement internal component (not served) that TaskRunnable 2 creates.
package app.control;

public class UploadComponent extends MeasurementComponent {
    public UploadComponent(MeasurementService service) {
        this.host = service;
    }

    public void startUpload() {
    }
}
