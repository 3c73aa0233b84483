/*
 * Kotlin suspend lambda that sends the "clearOfflineDevices" command through the shared
 * BridgeClientHandler instance. invoke builds a fresh instance through create and runs
 * invokeSuspend once; the body never suspends and returns Unit.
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

public final class ClearOfflineDevicesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearOfflineDevicesCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the Function2 signature; the incoming scope argument is not stored
        // because the body does not use it.
        return new ClearOfflineDevicesCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearOfflineDevicesCoroutine coroutine = (ClearOfflineDevicesCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failed Result, so the command
        // is not sent after an error.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler bridgeClientHandler = BridgeClientHandler.instance;
        bridgeClientHandler.sendCommand("clearOfflineDevices");
        return Unit.INSTANCE;
    }
}
