// Stand-in for Glide's package-private ActiveResources: the reference queue its cleaner thread drains (TaskRunnable 7).
package app.control;

import java.lang.ref.ReferenceQueue;

public class ReferenceCleaner {
    public final Object referenceQueue = new ReferenceQueue<Object>();

    public void cleanUp(app.cache.ResourceReference reference) {
        reference.clear();
    }
}
