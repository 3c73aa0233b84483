package app.mapping;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ExecutorCleanupTask extends F3.g_2 implements M3.p_2 {
    public final Context context;

    public ExecutorCleanupTask(Context context, D3.f_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object a(Object p1, Object p2) {
        // p2 goes to c as the continuation and p1 second, reversing the incoming order.
        return ((ExecutorCleanupTask) c((D3.f_2) p2, (U3.s_2) p1)).i(z3.k_2.a);
    }

    @Override
    public final D3.f_2 c(D3.f_2 p1, Object p2) {
        // Only context carries over; p2 is ignored.
        return new ExecutorCleanupTask(this.context, p1);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 coroutineSingletons = E3.a_2.COROUTINE_SUSPENDED;
        m4.f_2.r(obj);
        ExecutorService executor = app.permission.AppExecutors.executor;
        // No suspension point, so the restart runs once and z3.k_2.a follows.
        app.permission.SupportToolsKt.restartApp(this.context);
        return z3.k_2.a;
    }
}
