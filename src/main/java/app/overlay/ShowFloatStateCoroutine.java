/*
 * Coroutine block that sends screen mode 2 through the shared BridgeClientHandler instance; it is
 * the counterpart of ResetFloatStateCoroutine's mode 0.
 */
package app.overlay;

import app.bridge2.BridgeClientHandler;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowFloatStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowFloatStateCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        CoroutineScope scope = (CoroutineScope)p0;
        // Creates a new instance with the caller's continuation and runs invokeSuspend directly.
        // The body has no suspension point, so Unit is returned every time.
        ShowFloatStateCoroutine coroutine = (ShowFloatStateCoroutine)create(scope, (Continuation)p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ShowFloatStateCoroutine(2, completion);
    }

    @Override
    public Object invokeSuspend(Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the mode is sent.
        ResultKt.throwOnFailure(p0);
        BridgeClientHandler.instance.sendScreenMode(2);
        return Unit.INSTANCE;
    }
}
