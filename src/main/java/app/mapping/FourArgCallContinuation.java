/*
 * Resumes a suspended AccountRepository.updateMappingConfig call, storing the resumed value,
 * marking label and calling the method again with this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FourArgCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public FourArgCallContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.service.updateMappingConfig(null, 0, null, this);
        // The suspension marker returns as is; any other result goes through ResultBox.box.
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
