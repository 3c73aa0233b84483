// Stand-in for the client connection of Play services' GoogleApiManager (play-services-base), internal there with no
// public API: the connect() and the Api.Client that TaskRunnable 22 and 23 use.
package app.connection;

import com.google.android.gms.common.api.Api;

public class ClientConnection {
    public Api.Client client;

    public void connect() {
    }
}
