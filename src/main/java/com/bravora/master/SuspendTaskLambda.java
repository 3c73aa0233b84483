/*
 * Coroutine body that calls sendUpdateMappingApps on BridgeClientHandler.instance and then
 * completes with Unit. invoke builds a fresh instance through create and runs it at once;
 * invokeSuspend never suspends, so each call finishes in a single step.
 */
package com.bravora.master;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.bridge2.BridgeClientHandler;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SuspendTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendTaskLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public SuspendTaskLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendTaskLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in on resume is rethrown before anything is sent.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler.instance.sendUpdateMappingApps();
        return Unit.INSTANCE;
    }
}
