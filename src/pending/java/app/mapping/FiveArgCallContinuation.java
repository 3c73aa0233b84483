package app.mapping;

public final class FiveArgCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public FiveArgCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Label goes negative here: 4 becomes -2147483644, and a second OR leaves it.
        this.label |= Integer.MIN_VALUE;
        // Five null or 0 arguments plus this; suspension returns unwrapped.
        Object result2 = this.service.fetchPage(null, null, null, 0, 0, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
