package app.concurrent.semaphore;

import app.functions.SuspendFunction2;
import app.lambda.Lambda2;

/**
 * Same as SegmentFactory: creates the segment for the given id, linked after the given previous
 * segment.
 */
public final class NextSegmentFactory extends Lambda2 implements SuspendFunction2 {
    public static final NextSegmentFactory instance = new NextSegmentFactory();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreConfig.maxSpinCycles;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
