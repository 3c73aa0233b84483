/*
 * Coroutine body that restarts the app with the Context it was built with and then completes with
 * Unit. invoke makes a fresh copy through create, bound to the given continuation, and runs that
 * copy's invokeSuspend at once.
 */
package app.mapping;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExecutorCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ExecutorCleanupTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 goes to create as the value and p2 as the continuation, in the incoming order.
        return ((ExecutorCleanupTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p2, Continuation p1) {
        // Only the context carries over into the copy; the scope value (p2 here) is not kept.
        return new ExecutorCleanupTask(this.context, p1);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the stored exception if resumed with a failed result, so restartApp is not
        // reached in that case.
        ResultKt.throwOnFailure(obj);
        ExecutorService executor = app.permission.AppExecutors.executor;
        // No suspension point, so the restart runs once and Unit.INSTANCE follows.
        app.permission.SupportToolsKt.restartApp(this.context);
        return Unit.INSTANCE;
    }
}
