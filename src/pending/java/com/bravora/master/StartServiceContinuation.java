package com.bravora.master;

import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;

/**
 * Coroutine body that switches log writing on in KeymapStore, the bridge and AppLogger. It also
 * turns on device debugging, which StopServiceContinuation does not turn back off. It never
 * suspends.
 */
public final class StartServiceContinuation extends F3.g_2 implements M3.p_2 {
    @Override
    public final Object a(Object scope, Object completion) {
        // Makes a fresh instance bound to the completion and runs it at once. The scope argument
        // is not read.
        return ((StartServiceContinuation) c((D3.f_2) completion, (U3.s_2) scope)).i(z3.k_2.a);
    }

    @Override
    public final D3.f_2 c(D3.f_2 continuation, Object value) {
        return new StartServiceContinuation(2, continuation);
    }

    @Override
    public final Object i(Object result) {
        E3.a_2 coroutineSingletons = E3.a_2.COROUTINE_SUSPENDED;
        m4.f_2.r(result);
        KeymapStore.getInstance().getClass();
        KeymapStore.enableWriteLog();
        BridgeClientHandler bridgeClientHandler = BridgeClientHandler.instance;
        bridgeClientHandler.sendLogToFile(true);
        AppLogger.writeLogEnabled = true;
        bridgeClientHandler.sendDevicesDebugging(true);
        return z3.k_2.a;
    }

    public StartServiceContinuation(int i, D3.f_2 continuation) {
        super(i, continuation);
    }
}
