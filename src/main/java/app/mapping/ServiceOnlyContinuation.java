/*
 * Resumes a suspended AccountRepository.fetchRecords call, storing the resumed value, marking
 * label and calling fetchRecords again with null and this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceOnlyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public ServiceOnlyContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 so label goes negative while its low bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.service.fetchRecords(null, this);
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
