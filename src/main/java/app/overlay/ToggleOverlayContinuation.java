/*
 * Coroutine body that sends a reading-shortcut update with both arguments false to the bridge
 * client. It completes with Unit in a single step and never suspends.
 */
package app.overlay;

import app.bridge2.BridgeClientHandler;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ToggleOverlayContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuationArg) {
        // create ignores the scope and builds a new instance on the given continuation, which then
        // runs immediately.
        return ((ToggleOverlayContinuation) create((CoroutineScope) obj, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleOverlayContinuation(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the bridge call only happens on a normal
        // start.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler.instance.sendReadingShortcut(false, false);
        return Unit.INSTANCE;
    }

    public ToggleOverlayContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
