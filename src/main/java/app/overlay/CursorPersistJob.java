/*
 * A coroutine body whose only work is OverlayTasksKt.persistCursorState(). invoke builds a fresh
 * instance through create and runs it with Unit. create ignores the value it is passed, so no
 * state carries from one run to the next.
 */
package app.overlay;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The mapping-type list opened over the shortcut reader (see persistCursorState). */
public final class CursorPersistJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public CursorPersistJob(int arity, Continuation completion) {
        super(2, completion);

    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((CursorPersistJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new CursorPersistJob(2, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        OverlayTasksKt.persistCursorState();
        return Unit.INSTANCE;
    }
}
