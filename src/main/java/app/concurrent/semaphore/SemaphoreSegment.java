/*
 * One fixed-size block of waiter slots in a segment list, with its length taken from
 * SemaphoreConfig.segmentSize. Slots start null, and a cancelled waiter's slot is overwritten with
 * the CANCELLED marker.
 */
package app.concurrent.semaphore;

import kotlinx.coroutines.internal.Segment;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        this.slots = new AtomicReferenceArray(SemaphoreConfig.segmentSize);
    }

    @Override
    public final int getNumberOfSlots() {
        return SemaphoreConfig.segmentSize;
    }

    @Override
    public final void onCancellation(int i, Throwable cause, kotlin.coroutines.CoroutineContext context) {
        // The cause and context are ignored. Only the index given when the waiter registered
        // decides which slot is marked.
        this.slots.set(i, SemaphoreConfig.cancelled);
        // once every slot is cancelled the segment is dropped
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
