package app.mapping;

import android.content.Context;

import java.io.Serializable;

public final class ContextualFetchContinuation extends F3.b_2 {
    public Object result;
    public int label;
    /**
     * service and context start null; the constructor sets only repository.
     */
    public AccountRepository service;
    public Context context;
    public final AccountRepository repository;

    public ContextualFetchContinuation(AccountRepository repository, F3.b_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Setting the sign bit makes label negative: 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Serializable serializable = repository.pingServer(null, this);
        return serializable == E3.a_2.COROUTINE_SUSPENDED ? serializable : new z3.g_2(serializable);
    }
}
