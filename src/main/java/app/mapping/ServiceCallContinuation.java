/*
 * Resumes a suspended AccountRepository.pingService call: invokeSuspend keeps the resumed value,
 * marks label and calls pingService again on the constructor's repository with this continuation.
 */
package app.mapping;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.content.Context;

import java.io.Serializable;

public final class ServiceCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository service;
    public Context context;
    public final AccountRepository repository;

    public ServiceCallContinuation(AccountRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object serializable = repository.pingService(null, this);
        // A suspended call returns the COROUTINE_SUSPENDED marker unchanged; a finished one is
        // passed through ResultBox.box.
        return serializable == CoroutineSingletons.COROUTINE_SUSPENDED ? serializable : ResultBox.box(serializable);
    }
}
