// Stand-in for Glide's package-private ActiveResources.ResourceWeakReference: a weak reference to an active resource.
package app.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Holds only the weak reference; Glide's class also keeps the key, whether it is cacheable, and a
 * strong reference to the resource.
 */
public class ResourceReference extends WeakReference<Object> {
    public ResourceReference(Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
    }
}
