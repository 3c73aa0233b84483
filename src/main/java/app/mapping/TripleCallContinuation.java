/*
 * Resumes a suspended AccountRepository.getAppInfo call: invokeSuspend stores the resumed value,
 * marks label and calls getAppInfo again with three nulls and this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TripleCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public TripleCallContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and leaves the lower bits, which hold the step, untouched.
        this.label |= Integer.MIN_VALUE;
        // Anything but COROUTINE_SUSPENDED comes back wrapped in a new kotlin.Result.
        Object result2 = this.service.getAppInfo(null, null, null, this);
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
