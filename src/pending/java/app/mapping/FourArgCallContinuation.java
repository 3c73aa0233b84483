package app.mapping;

public final class FourArgCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public FourArgCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Sets the sign bit, so label 3 becomes -2147483645; repeating it changes nothing.
        this.label |= Integer.MIN_VALUE;
        // Called with null and 0; COROUTINE_SUSPENDED returns unwrapped.
        Object result2 = this.service.updateMappingConfig(null, 0, null, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
