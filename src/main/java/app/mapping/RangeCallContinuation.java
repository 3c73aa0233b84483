/*
 * Resumes a suspended AccountRepository.fetchPageList call by saving the resumed value, marking
 * label and calling fetchPageList again with null, 0, 0 and this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RangeCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public RangeCallContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.service.fetchPageList(null, 0, 0, this);
        // Only COROUTINE_SUSPENDED skips ResultBox.box and returns directly to the caller.
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
