package app.mapping;

public final class PairCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public PairCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // High bit forced on, so label 1 reads as -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED is passed back; other results are wrapped in z3.g_2.
        Object result2 = this.service.queryStatus(null, null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
