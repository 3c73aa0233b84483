/*
 * A thread factory that names threads by prefix and a running count, such as AppExecutors-1 and
 * AppExecutors-2.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the app's single workers by kind: 1 the AppExecutors worker, 2 the bridge
 * worker that refreshes app info and input devices.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    /**
     * Each factory has its own counter, so each numbers its threads from 1.
     */
    public final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every kind other than 2 gets the AppExecutors prefix.
        String name = this.kind == 2 ? "L6BridgeWorker" : "AppExecutors";
        Thread thread = new Thread(runnable, name + "-" + this.count.incrementAndGet());
        // Daemon threads never keep the runtime alive at exit.
        thread.setDaemon(true);
        return thread;
    }
}
