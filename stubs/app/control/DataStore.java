// Stand-in for Play services measurement's internal data store (not served): its queries, here over no stored rows.
package app.control;

import java.util.Collections;
import java.util.List;

public class DataStore extends MeasurementComponent {
    public List queryEntries(String appId, String origin, String name) {
        return Collections.emptyList();
    }

    public List queryRecords(String appId, String origin, String name) {
        return Collections.emptyList();
    }

    public List queryForApp(String appId) {
        return Collections.emptyList();
    }
}
