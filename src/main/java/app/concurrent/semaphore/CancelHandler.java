/*
 * Cancellation callback that a SemaphoreDelegate attaches when it resumes a waiter, so that a
 * waiter cancelled after being handed the lock gives the lock back. Mode 0 only unlocks the
 * MutexImpl. Any other mode first clears the owner through SemaphoreImpl.ownerUpdater and then
 * unlocks.
 */
package app.concurrent.semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.sync.MutexImpl;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Cancellation callback for a semaphore waiter. SemaphoreDelegate registers mode 0 on resume and
 * mode 1 on tryResume.
 */
public final class CancelHandler extends Lambda implements Function1 {
    public final int mode;
    public final MutexImpl semaphore;
    public final SemaphoreDelegate delegate;

    public CancelHandler(MutexImpl semaphoreImpl, SemaphoreDelegate semaphoreDelegate, int i) {
        super(1);
        this.mode = i;
        this.semaphore = semaphoreImpl;
        this.delegate = semaphoreDelegate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Throwable th = (Throwable) obj;
                SemaphoreDelegate semaphoreDelegate = this.delegate;
                semaphoreDelegate.getClass();
                // The Throwable cause is cast but not consulted, and unlock always gets a null
                // owner argument.
                this.semaphore.unlock(null);
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) obj;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SemaphoreImpl.ownerUpdater;
                SemaphoreDelegate semaphoreDelegate2 = this.delegate;
                semaphoreDelegate2.getClass();
                MutexImpl semaphoreImpl = this.semaphore;
                // The owner reference is reset before unlock is called.
                atomicReferenceFieldUpdater.set(semaphoreImpl, null);
                semaphoreImpl.unlock(null);
                return Unit.INSTANCE;
        }
    }
}
