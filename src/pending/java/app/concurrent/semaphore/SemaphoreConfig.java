package app.concurrent.semaphore;

import app.heap.SystemProperties;
import app.symbol.Symbol;

public abstract class SemaphoreConfig {
    public static final int maxSpinCycles;
    public static final Symbol permit;
    public static final Symbol taken;
    public static final Symbol broken;
    public static final Symbol cancelled;
    /**
     * segmentSize sets both the slot array length and the cancelled count at which a segment is
     * removed.
     */
    public static final int segmentSize;

    static {
        // Defaults are 100 and 16 unless the system property overrides them.
        maxSpinCycles = SystemProperties.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        permit = new Symbol("PERMIT", 3);
        taken = new Symbol("TAKEN", 3);
        broken = new Symbol("BROKEN", 3);
        cancelled = new Symbol("CANCELLED", 3);
        segmentSize = SystemProperties.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
