/*
 * Coroutine block that tells the shared BridgeClientHandler instance to switch to screen mode 0.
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

public final class ResetFloatStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The block form that withContext runs. */
    public ResetFloatStateCoroutine() {
        this(2, null);
    }

    public ResetFloatStateCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        CoroutineScope scope = (CoroutineScope)p0;
        // Each invoke makes a fresh instance through create with the caller's continuation and
        // runs its body at once. Because the body never suspends, the result is always Unit.
        ResetFloatStateCoroutine coroutine = (ResetFloatStateCoroutine)create(scope, (Continuation)p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ResetFloatStateCoroutine(2, completion);
    }

    @Override
    public Object invokeSuspend(Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any message is sent, so the bridge only
        // receives mode 0 on a normal resume.
        ResultKt.throwOnFailure(p0);
        BridgeClientHandler.instance.sendScreenMode(0);
        return Unit.INSTANCE;
    }
}
