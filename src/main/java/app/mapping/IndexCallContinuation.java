/*
 * Resumes a suspended AccountRepository.fetchStatus call, keeping the resumed value in result and
 * calling fetchStatus again with this continuation after marking label.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public IndexCallContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.service.fetchStatus(null, 0, this);
        // COROUTINE_SUSPENDED passes back unchanged; every other value is handed to ResultBox.box.
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
