/*
 * Resumes a suspended AccountRepository.queryStatus call: invokeSuspend saves the resumed value,
 * marks label and calls queryStatus again, passing null for both arguments and this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public PairCallContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 only; e.g. label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED is passed back; other results are wrapped in kotlin.Result.
        Object result2 = this.service.queryStatus(null, null, this);
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
