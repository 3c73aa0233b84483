package app.mapping;

public final class RangeCallContinuation extends F3.b_2 {
    public Object result;
    public int label;
    public final AccountRepository service;

    public RangeCallContinuation(AccountRepository repo, F3.b_2 continuation) {
        super(continuation);
        this.service = repo;
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // The OR keeps low bits, so label 7 turns into -2147483641.
        this.label |= Integer.MIN_VALUE;
        // A suspension marker returns directly; other values are wrapped.
        Object result2 = this.service.fetchPageList(null, 0, 0, this);
        return result2 == E3.a_2.COROUTINE_SUSPENDED ? result2 : new z3.g_2(result2);
    }
}
