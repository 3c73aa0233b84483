/*
 * Resumes a suspended AccountRepository.executeRequest call: invokeSuspend stores the resumed
 * value, marks label and calls executeRequest again on the repository given at construction, with
 * this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.content.Context;

public final class RefCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository service;
    public Context context;
    public final AccountRepository repository;

    public RefCallContinuation(AccountRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while the lower bits keep the step, e.g. 3 becomes
        // -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.repository.executeRequest(null, null, null, this);
        return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : ResultBox.box(result2);
    }
}
