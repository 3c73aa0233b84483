/*
 * Resumes a suspended AccountRepository.fetchAuthCode call: invokeSuspend keeps the resumed value
 * in result, marks label and calls fetchAuthCode again with this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public FlagCallContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so label 2 becomes -2147483646 and the
        // low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED passes straight back; anything else is wrapped in kotlin.Result.
        Object result2 = this.service.fetchAuthCode(null, 0, false, this);
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
