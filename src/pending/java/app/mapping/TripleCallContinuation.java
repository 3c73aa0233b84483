package app.mapping;

public final class TripleCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public TripleCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Sign bit set: label 6 becomes -2147483642, low bits preserved.
        this.label |= Integer.MIN_VALUE;
        // Anything but COROUTINE_SUSPENDED comes back wrapped in a new z3.g_2.
        Object result2 = this.service.getAppInfo(null, null, null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
