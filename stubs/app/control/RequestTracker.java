// Stand-in for Material's SnackbarManager (package-private there): the shown and the next transient message.
package app.control;

import java.util.function.IntConsumer;

import pending.PendingRequest;

/** Holds the request on screen and the one waiting; a timeout or a new request cancels them. */
public class RequestTracker {
    public final Object lock = new Object();
    public PendingRequest current;
    public PendingRequest next;

    /** Dismisses the request with the given event (2 = timed out); false when its owner is gone. */
    public boolean cancel(PendingRequest request, int event) {
        synchronized (lock) {
            if (current == request) {
                current = next;
                next = null;
            } else if (next == request) {
                next = null;
            }
        }
        IntConsumer onDismiss = request.onDismiss.get();
        if (onDismiss == null) {
            return false;
        }
        onDismiss.accept(event);
        return true;
    }
}
