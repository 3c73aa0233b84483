/*
 * Resumes a suspended AccountRepository.loginWithEmailCode call: invokeSuspend saves the resumed
 * value, marks label and calls loginWithEmailCode again with three nulls and this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TripleRefAltContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountRepository service;

    public TripleRefAltContinuation(AccountRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit only; label 2 becomes -2147483646 with the step still in the low bits.
        this.label |= Integer.MIN_VALUE;
        // Only a non-suspended result is wrapped in kotlin.Result; suspension returns directly.
        Object result2 = this.service.loginWithEmailCode(null, null, null, this);
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
