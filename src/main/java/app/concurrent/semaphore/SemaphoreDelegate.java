/*
 * Wraps a CancellableContinuationImpl that waits on a MutexImpl and forwards most calls to it
 * unchanged. The two resume paths differ. tryResume and resume attach a CancelHandler so that a
 * cancellation arriving after the waiter was handed the lock unlocks it again, and both clear the
 * lock's owner through SemaphoreImpl.ownerUpdater. The Segment overload of invokeOnCancellation
 * records the slot where this waiter sits, so that cancellation can mark that slot.
 */
package app.concurrent.semaphore;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.sync.MutexImpl;

public final class SemaphoreDelegate implements CancellableContinuation, Waiter {
    public final MutexImpl semaphore;
    public final CancellableContinuationImpl delegate;

    public SemaphoreDelegate(MutexImpl semaphoreImpl, CancellableContinuationImpl continuationImpl) {
        this.semaphore = semaphoreImpl;
        this.delegate = continuationImpl;
    }

    @Override
    public final void invokeOnCancellation(Segment semaphoreSegment, int i) {
        this.delegate.invokeOnCancellation(semaphoreSegment, i);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void invokeOnCancellation(Function1 positionCallback) {
        // The caller's callback is forwarded to the wrapped continuation as it is.
        this.delegate.invokeOnCancellation(positionCallback);
    }

    @Override
    public final Object tryResume(Object value, Object idempotent, Function1 positionCallback) {
        // A mode 1 CancelHandler takes the place of positionCallback, so a cancellation after this
        // resume clears the owner and unlocks.
        MutexImpl semaphoreImpl = this.semaphore;
        CancelHandler cancelHandler = new CancelHandler(semaphoreImpl, this, 1);
        Object f = this.delegate.tryResume(value, idempotent, cancelHandler);
        // A non-null token means the continuation accepted the value, and only then is the owner
        // cleared. The caller must pass that token to completeResume to finish the resume.
        if (f != null) {
            SemaphoreImpl.ownerUpdater.set(semaphoreImpl, null);
        }
        return f;
    }

    @Override
    public final void completeResume(Object obj) {
        this.delegate.completeResume(obj);
    }

    /**
     * Same effect as completeResume: both hand the token straight to the wrapped continuation.
     */
    public final void completeResumeSafe(Object obj) {
        this.delegate.completeResume(obj);
    }

    // The rest of CancellableContinuation goes to the wrapped continuation as it is.

    @Override
    public final void resume(Object value, Function1 onCancellation) {
        // As tryResume: the owner is reset, and a cancellation after the resume releases the lock.
        SemaphoreImpl.ownerUpdater.set(this.semaphore, null);
        this.delegate.resume(value, new CancelHandler(this.semaphore, this, 0));
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public final boolean isCompleted() {
        return this.delegate.isCompleted();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final Object tryResume(Object value, Object idempotent) {
        // Unlike the three-argument overload, this one neither attaches a CancelHandler nor clears
        // the owner.
        return this.delegate.tryResume(value, idempotent);
    }

    @Override
    public final Object tryResumeWithException(Throwable exception) {
        return this.delegate.tryResumeWithException(exception);
    }

    @Override
    public final void initCancellability() {
        this.delegate.initCancellability();
    }

    @Override
    public final boolean cancel(Throwable cause) {
        return this.delegate.cancel(cause);
    }

    @Override
    public final void resumeUndispatched(CoroutineDispatcher dispatcher, Object value) {
        this.delegate.resumeUndispatched(dispatcher, value);
    }

    @Override
    public final void resumeUndispatchedWithException(CoroutineDispatcher dispatcher, Throwable exception) {
        this.delegate.resumeUndispatchedWithException(dispatcher, exception);
    }
}
