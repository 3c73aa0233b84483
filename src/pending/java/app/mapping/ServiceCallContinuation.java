package app.mapping;

import android.content.Context;

import java.io.Serializable;

public final class ServiceCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    /**
     * service and context start null; only repository is set by the constructor.
     */
    public AccountRepository service;
    public Context context;
    public final AccountRepository repository;

    public ServiceCallContinuation(AccountRepository repository, F3.b_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Sign bit set, so label 1 reads as -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        Serializable serializable = repository.pingService(null, this);
        return serializable == E3.a_2.COROUTINE_SUSPENDED ? serializable : new z3.g_2(serializable);
    }
}
