/*
 * Lets SupportToolsKt reach the shared executor and the developer-options probe state through its
 * own names.
 */
package app.permission;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AppExecutors under the name SupportToolsKt uses, with the development-settings probe state:
 * the index of the intent that opened them last time (-1 unknown) and whether a probe is running.
 */
public final class BackgroundExecutors {
    public static final ExecutorService executor = AppExecutors.executor;
    /**
     * Copied from AppExecutors.status once, when the class loads; volatile makes a write from one
     * thread visible to the others.
     */
    public static volatile int cachedTargetId = AppExecutors.status;
    public static final AtomicBoolean probeInFlight = AppExecutors.running;

    private BackgroundExecutors() {
    }
}
