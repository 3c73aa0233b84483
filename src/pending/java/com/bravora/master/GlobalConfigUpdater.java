package com.bravora.master;

import app.bridge2.BridgeClientHandler;

/**
 * Coroutine body that sends the "globalConfigUpdate" command over the bridge once and completes.
 */
public final class GlobalConfigUpdater extends F3.g_2 implements M3.p_2 {

    @Override
    public final Object a(Object obj, Object obj0) {
        U3.s_2 scope = (U3.s_2) obj;
        // Each run creates a fresh instance bound to the continuation before invoking its body.
        GlobalConfigUpdater updater = (GlobalConfigUpdater) c((D3.f_2) obj0, scope);
        z3.k_2 unit = z3.k_2.a;
        updater.i(unit);
        return unit;
    }

    @Override
    public final D3.f_2 c(D3.f_2 continuation, Object obj) {
        return new GlobalConfigUpdater(2, continuation);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 coroutineSingletons = E3.a_2.COROUTINE_SUSPENDED;
        m4.f_2.r(obj);
        BridgeClientHandler.instance.sendCommand("globalConfigUpdate");
        return z3.k_2.a;
    }

    public GlobalConfigUpdater(int arity, D3.f_2 continuation) {
        super(arity, continuation);
    }
}
