// Stand-in for Play services measurement's internal service connection (not served): TaskRunnable 1 tells it the app went to the background.
package app.control;

public class ServiceClient extends MeasurementComponent {
    public boolean isRemote() {
        return false;
    }

    public ServiceClient utils() {
        return this;
    }

    public int clientVersion() {
        return 0;
    }

    public AppInfo buildAppInfo(boolean backgrounded) {
        return new AppInfo();
    }

    public void runOnService(Runnable task) {
        task.run();
    }
}
