// Stand-in for Play services measurement's internal accessor (not served) of an app context's service connection.
package app.resources;

import app.control.AppContext;
import app.control.ServiceClient;

public final class ResourceUtils {
    public static ServiceClient getServiceClient(AppContext context) {
        return new ServiceClient();
    }
}
