/*
 * A suspend lambda that captures a host context and the keymap container; its body runs
 * ShowStateCoroutine's body directly with that context. create rebuilds it with the same context
 * and container, so each start gets its own completion.
 */
package app.overlay;

import android.content.ContextWrapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Tells the engine that the float is shown. */
public final class ShowFloatContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContextWrapper context;
    public final KeymapContainer container;

    public ShowFloatContinuation(ContextWrapper context, KeymapContainer container, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.container = container;
    }

    public ShowFloatContinuation(ContextWrapper context, KeymapContainer container) {
        this(context, container, null);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ShowFloatContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ShowFloatContinuation(context, container, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result is rethrown, so the engine is not told in that case.
        ResultKt.throwOnFailure(result);
        // ShowStateCoroutine runs at once through invokeSuspend, with no completion, on whatever
        // thread runs this body.
        new ShowStateCoroutine(context, null).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
