package app.concurrent.semaphore;

import app.context.CoroutineContextHolder;
import app.coroutines.CancellableContinuation;
import app.coroutines.ContinuationExtension;
import app.coroutines.ContinuationImpl;
import app.functions.PositionCallback;
import app.symbol.Symbol;

/**
 * Wraps a waiter's continuation so that cancellation and resumption also reset the semaphore's
 * owner field.
 */
public final class SemaphoreDelegate implements CancellableContinuation, ContinuationExtension {
    public final SemaphoreImpl semaphore;
    public final ContinuationImpl delegate;

    public SemaphoreDelegate(SemaphoreImpl semaphoreImpl, ContinuationImpl continuationImpl) {
        this.semaphore = semaphoreImpl;
        this.delegate = continuationImpl;
    }

    @Override
    public final void attachToSegment(SemaphoreSegment semaphoreSegment, int i) {
        this.delegate.attachToSegment(semaphoreSegment, i);
    }

    @Override
    public final CoroutineContextHolder getContext() {
        return this.delegate.context;
    }

    @Override
    public final void invokeOnCancel(PositionCallback positionCallback) {
        // The owner is cleared at registration. The caller's callback is not forwarded; a mode 0
        // CancelHandler is attached in its place.
        SemaphoreImpl.ownerUpdater.set(this.semaphore, null);
        this.delegate.invokeOnCancel(new CancelHandler(this.semaphore, this, 0));
    }

    @Override
    public final Symbol tryResume(PositionCallback positionCallback) {
        SemaphoreImpl semaphoreImpl = this.semaphore;
        CancelHandler cancelHandler = new CancelHandler(semaphoreImpl, this, 1);
        // A non-null result means the resume was claimed, and only then is the owner reset to
        // null.
        Symbol f = this.delegate.tryResume(cancelHandler);
        if (f != null) {
            SemaphoreImpl.ownerUpdater.set(semaphoreImpl, null);
        }
        return f;
    }

    @Override
    public final void completeResume(Object obj) {
        this.delegate.completeResume(obj);
    }

    @Override
    public final void completeResumeSafe(Object obj) {
        this.delegate.completeResumeSafe(obj);
    }
}
