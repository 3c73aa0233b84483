package app.mapping;

public final class TripleRefAltContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public TripleRefAltContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Flips label negative while keeping its low bits: 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        // Only a non-suspended result is wrapped in z3.g_2; suspension returns directly.
        Object result2 = this.service.loginWithEmailCode(null, null, null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
