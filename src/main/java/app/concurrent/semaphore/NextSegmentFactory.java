/*
 * Function2 that builds the next SemaphoreSegment of a segment list from a numeric id and the
 * previous segment.
 */
package app.concurrent.semaphore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NextSegmentFactory extends Lambda implements Function2 {
    public static final NextSegmentFactory instance = new NextSegmentFactory();

    public NextSegmentFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreConfig.maxSpinCycles;
        // The trailing 0 goes to Segment's constructor as its third argument, and the new slot
        // array is sized from SemaphoreConfig.segmentSize.
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
