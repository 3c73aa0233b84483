/*
 * A coroutine body that tells the bridge client the shortcut reader is reading, passing the
 * captured mouse flag along. create copies mouse into each new instance, so every launch sends the
 * flag given at construction.
 */
package app.overlay;

import app.bridge2.BridgeClientHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The shortcut reader opened: the engine reads keys (mouse keys too when mouse is set). */
public final class FlagApplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean mouse;

    public FlagApplyCoroutine(boolean mouse, Continuation completion) {
        super(2, completion);
        this.mouse = mouse;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((FlagApplyCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new FlagApplyCoroutine(mouse, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before anything is sent.
        ResultKt.throwOnFailure(result);
        // The first argument is fixed to true, so this job only ever turns reading on.
        BridgeClientHandler.instance.sendReadingShortcut(true, mouse);
        return Unit.INSTANCE;
    }
}
