// Stand-in for a Play services measurement internal task (not served) that a ServiceClient runs.
package app.control;

public class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;
    public final int kind;

    public ServiceTask(ServiceClient client, AppInfo appInfo, int kind) {
        this.client = client;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
