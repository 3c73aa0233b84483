// Stand-in for Play services measurement's internal upload scheduler (not served), not the app's SMS ResendCodeTimer.
package app.control;

public class ResendCodeTimer extends MeasurementComponent {
    public final UploadComponent uploader = new UploadComponent(null);

    public void checkReady() {
    }

    public ServiceLogger getLogger() {
        return new ServiceLogger();
    }
}
