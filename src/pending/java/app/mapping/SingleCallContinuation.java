package app.mapping;

public final class SingleCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public SingleCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE turns label 2 into -2147483646.
        this.label |= Integer.MIN_VALUE;
        // Only COROUTINE_SUSPENDED escapes unwrapped; every other value gets a new z3.g_2.
        Object result2 = this.service.fetchLatest(null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
