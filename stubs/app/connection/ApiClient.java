// Stand-in for the Play services Api.Client interface (play-services-base, not served): the disconnect TaskRunnable 23 calls.
package app.connection;

public class ApiClient {
    public void disconnect(String reason) {
    }
}
