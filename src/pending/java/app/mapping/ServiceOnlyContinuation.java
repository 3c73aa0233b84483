package app.mapping;

public final class ServiceOnlyContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public ServiceOnlyContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Label becomes negative with low bits kept: 0 turns into -2147483648.
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED goes back unwrapped; other results are wrapped.
        Object result2 = this.service.fetchRecords(null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
