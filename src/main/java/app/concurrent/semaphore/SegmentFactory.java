/*
 * Function2 that creates a SemaphoreSegment from an id, given as any Number, and the segment
 * before it.
 */
package app.concurrent.semaphore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SegmentFactory extends Lambda implements Function2 {
    public static final SegmentFactory instance = new SegmentFactory();

    public SegmentFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreConfig.maxSpinCycles;
        // Number.longValue truncates the id, and the third constructor argument is always 0.
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
