package app.mapping;

public final class IndexCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public IndexCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Keeps the low bits and flips the sign, so 5 becomes -2147483643.
        this.label |= Integer.MIN_VALUE;
        // Returns COROUTINE_SUSPENDED untouched and wraps any other value.
        Object result2 = this.service.fetchStatus(null, 0, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
