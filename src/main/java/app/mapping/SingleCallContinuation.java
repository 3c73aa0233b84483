/*
 * Resumes a suspended AccountRepository.fetchLatest call: invokeSuspend records the resumed value,
 * marks label and calls fetchLatest again with null and this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingleCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public SingleCallContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit; label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // Only COROUTINE_SUSPENDED escapes unwrapped; every other value gets a new kotlin.Result.
        Object result2 = this.service.fetchLatest(null, this);
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
