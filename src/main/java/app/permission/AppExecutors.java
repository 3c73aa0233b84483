/*
 * Holds process-wide statics: an executor whose single named thread runs tasks one at a time in
 * submission order, plus a volatile status starting at -1 and an atomic running flag, neither of
 * which this class changes.
 */
package app.permission;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import threads.NamedThreadFactory;

public abstract class AppExecutors {
    public static final ExecutorService executor;
    public static volatile int status = -1;
    public static final AtomicBoolean running = new AtomicBoolean(false);

    static {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
        executor = newSingleThreadExecutor;
    }
}
