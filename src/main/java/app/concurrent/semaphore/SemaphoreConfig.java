/*
 * Process-wide settings and slot marker symbols for the semaphore segments, fixed once when the
 * class is initialised.
 */
package app.concurrent.semaphore;

import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreConfig {
    public static final int maxSpinCycles;
    public static final Symbol permit;
    public static final Symbol taken;
    public static final Symbol broken;
    public static final Symbol cancelled;
    public static final int segmentSize;

    static {
        // systemProp reads the named JVM system property, defaulting to 100 and accepting only
        // values from 1 to Integer.MAX_VALUE.
        maxSpinCycles = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 1, Integer.MAX_VALUE);
        permit = new Symbol("PERMIT");
        taken = new Symbol("TAKEN");
        broken = new Symbol("BROKEN");
        cancelled = new Symbol("CANCELLED");
        // Default 16, which is each SemaphoreSegment's slot-array length and also the slot count
        // it reports.
        segmentSize = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);
    }
}
