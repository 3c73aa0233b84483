/*
 * Resumes a suspended AccountRepository.login call: the resumed value is kept in result, label is
 * marked and login is called again with three nulls and this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TripleCallContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public TripleCallContinuation2(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.service.login(null, null, null, this);
        // Only the suspension marker is returned unwrapped.
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
