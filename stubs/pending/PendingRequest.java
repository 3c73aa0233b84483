// Stand-in for Material's SnackbarManager.SnackbarRecord (package-private there).
package pending;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

/** One queued transient message: how long it shows and whom to tell when it is dismissed (by event). */
public class PendingRequest {
    /**
     * Reports dismissal only, whereas Material's Callback also has show().
     */
    public final WeakReference<IntConsumer> onDismiss;
    public int duration;
    public boolean paused;

    public PendingRequest(int duration, IntConsumer onDismiss) {
        this.duration = duration;
        this.onDismiss = new WeakReference<>(onDismiss);
    }
}
