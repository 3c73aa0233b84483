package app.concurrent.semaphore;

import kotlinx.coroutines.sync.MutexImpl;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The owner field of kotlinx's MutexImpl, as the waiters of SemaphoreDelegate clear it. kotlinx
 * keeps its own updater for that field behind a synthetic accessor, which is read here once.
 */
public final class SemaphoreImpl {
    public static final AtomicReferenceFieldUpdater<MutexImpl, Object> ownerUpdater = findOwnerUpdater();

    private SemaphoreImpl() {
    }

    @SuppressWarnings("unchecked")
    private static AtomicReferenceFieldUpdater<MutexImpl, Object> findOwnerUpdater() {
        try {
            Method accessor = MutexImpl.class.getMethod("access$getOwner$volatile$FU");
            return (AtomicReferenceFieldUpdater<MutexImpl, Object>) accessor.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("kotlinx MutexImpl has no owner field updater", e);
        }
    }
}
