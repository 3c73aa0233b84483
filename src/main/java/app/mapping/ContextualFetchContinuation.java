/*
 * Resumes a suspended AccountRepository.pingServer call: invokeSuspend stores the value it is
 * resumed with, marks label, and calls pingServer again on the repository given at construction,
 * with this object as its continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.content.Context;

import java.io.Serializable;

public final class ContextualFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository service;
    public Context context;
    public final AccountRepository repository;

    public ContextualFetchContinuation(AccountRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and keeps the step bits, e.g. label 1 becomes 0x80000001 (-2147483647).
        this.label |= Integer.MIN_VALUE;
        Object serializable = repository.pingServer(null, this);
        return serializable == CoroutineSingletons.COROUTINE_SUSPENDED ? serializable : ResultBox.box(serializable);
    }
}
