package app.mapping;

public final class TripleCallContinuation2 extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public TripleCallContinuation2(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Label 1 becomes -2147483647 once the sign bit is set.
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED is returned as is; any other value is wrapped.
        Object result2 = this.service.login(null, null, null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
