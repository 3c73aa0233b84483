package com.bravora.master;

import D3.Continuation;
import E3.CoroutineSingletons;
import F3.SuspendLambda;
import M3.Function2;
import U3.CoroutineScope;
import Z2.BridgeClientHandler;
import app.tls.Analytics;
import z3.Unit;

/**
 * Coroutine body that calls sendUpdateMappingApps once and returns Unit. It never suspends.
 */
public final class SuspendTaskLambda extends SuspendLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public SuspendTaskLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The scope argument is ignored, and each instance is built with arity 2.
        return new SuspendTaskLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        BridgeClientHandler.instance.sendUpdateMappingApps();
        return Unit.INSTANCE;
    }
}
