/*
 * Coroutine body that runs a stored no-argument action once when resumed. invoke ignores its first
 * argument, builds a fresh copy bound to the given continuation through create and starts it with
 * Unit. invokeSuspend rethrows a failed result before the action runs, never suspends, and returns
 * Unit.
 */
package app.permission;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

public final class SuspendActionRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public SuspendActionRunner(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendActionRunner) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendActionRunner(this.action, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
