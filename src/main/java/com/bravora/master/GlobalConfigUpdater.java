/*
 * Coroutine block that asks the bridge client to send the globalConfigUpdate command.
 */
package com.bravora.master;

import app.bridge2.BridgeClientHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GlobalConfigUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object obj, Object obj0) {
        CoroutineScope scope = (CoroutineScope) obj;
        GlobalConfigUpdater updater = (GlobalConfigUpdater) create(scope, (Continuation) obj0);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GlobalConfigUpdater(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any command is sent.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler.instance.sendCommand("globalConfigUpdate");
        return Unit.INSTANCE;
    }

    public GlobalConfigUpdater(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
