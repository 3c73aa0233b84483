package com.bravora.master;

import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;

/**
 * Coroutine body that switches log writing off in KeymapStore, the bridge and AppLogger. It never
 * suspends, so it always returns z3.k_2.a directly.
 */
public final class StopServiceContinuation extends F3.g_2 implements M3.p_2 {
    @Override
    public final Object a(Object scope, Object completion) {
        // Makes a fresh instance bound to the completion and runs it at once. The scope argument
        // is not read.
        return ((StopServiceContinuation) c((D3.f_2) completion, (U3.s_2) scope)).i(z3.k_2.a);
    }

    @Override
    public final D3.f_2 c(D3.f_2 continuation, Object value) {
        return new StopServiceContinuation(2, continuation);
    }

    @Override
    public final Object i(Object result) {
        E3.a_2 coroutineSingletons = E3.a_2.COROUTINE_SUSPENDED;
        m4.f_2.r(result);
        KeymapStore.getInstance().getClass();
        KeymapStore.disableWriteLog();
        BridgeClientHandler.instance.sendLogToFile(false);
        AppLogger.writeLogEnabled = false;
        return z3.k_2.a;
    }

    public StopServiceContinuation(int i, D3.f_2 continuation) {
        super(i, continuation);
    }
}
