/*
 * Runs as a coroutine body that turns log writing on in KeymapStore, the bridge client and
 * AppLogger, and also switches on device debugging through the bridge. It runs to completion
 * without suspending and returns Unit.
 */
package com.bravora.master;

import com.tortavio.master.MappingManager;

import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class StartServiceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a new instance through create and runs it with Unit as the resumed
        // value, so every call starts from a fresh state.
        return ((StartServiceContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartServiceContinuation(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here before any switch changes, so logging stays as
        // it was.
        ResultKt.throwOnFailure(result);
        KeymapStore.getInstance().getClass();
        KeymapStore.enableWriteLog();
        BridgeClientHandler bridgeClientHandler = BridgeClientHandler.instance;
        bridgeClientHandler.sendLogToFile(true);
        AppLogger.writeLogEnabled = true;
        bridgeClientHandler.sendDevicesDebugging(true);
        return Unit.INSTANCE;
    }

    public StartServiceContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }
}
