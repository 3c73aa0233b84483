// Stand-in for a Play services GoogleApiManager internal connection (play-services-base, not served): TaskRunnable 22 and 23.
package app.connection;

public class ClientConnection {
    public ApiClient client = new ApiClient();

    public void connect() {
    }
}
