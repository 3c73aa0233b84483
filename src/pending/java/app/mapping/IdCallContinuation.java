package app.mapping;

public final class IdCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public IdCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Top bit set: label 0 becomes -2147483648, keeping the low bits intact.
        this.label |= Integer.MIN_VALUE;
        // A suspended marker is returned as is, other results get wrapped.
        Object result2 = this.service.fetchCount(null, 0, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
