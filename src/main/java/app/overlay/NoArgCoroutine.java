/*
 * A suspend lambda with no captured state whose body calls appActions, which saves the container's
 * global config and notifies the engine.
 */
package app.overlay;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Saves the global config edited in the settings panel and tells the engine. */
public final class NoArgCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoArgCoroutine(int arity, Continuation completion) {
        super(2, completion);

    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // create returns a fresh instance, and its body then runs straight through with Unit as
        // the result, since it never suspends.
        return ((NoArgCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new NoArgCoroutine(2, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure passed in as the result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        OverlayTasksKt.appActions();
        return Unit.INSTANCE;
    }
}
