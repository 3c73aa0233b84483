package app.mapping;

public final class FlagCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public FlagCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // The OR is idempotent, so a label already negative stays the same value.
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED passes straight back; anything else is wrapped in z3.g_2.
        Object result2 = this.service.fetchAuthCode(null, 0, false, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
