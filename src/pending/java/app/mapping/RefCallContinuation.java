package app.mapping;

import android.content.Context;

public final class RefCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    /**
     * service and context stay null; the constructor fills only repository.
     */
    public AccountRepository service;
    public Context context;
    public final AccountRepository repository;

    public RefCallContinuation(AccountRepository repository, F3.b_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Sets the top bit: label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.repository.executeRequest(null, null, null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
