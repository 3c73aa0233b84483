package app.mapping;

public final class TripleRefCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public TripleRefCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Sign bit on, so label 2 becomes -2147483646, and applying it twice is harmless.
        this.label |= Integer.MIN_VALUE;
        // Three nulls plus this; COROUTINE_SUSPENDED is returned without wrapping.
        Object result2 = this.service.loginWithEmail(null, null, null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
