/*
 * A suspend lambda over a coroutine scope: invoke makes a new instance through create and runs its
 * body straight away. The body reads the float manager's context and starts the info activity from
 * it.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The settings panel's "about" item: opens the info screen. */
public final class BackgroundTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public BackgroundTaskCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((BackgroundTaskCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new BackgroundTaskCoroutine(2, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = KeymapContainer.getInstance().context;
        // With no context yet, nothing opens and the call still returns Unit.
        if (context != null) {
            // The activity is named by a string, so a renamed class is only found missing when
            // this runs.
            Intent intent = new Intent().setClassName(context, "com.bravora.master.L6InfoActivity");
            // NEW_TASK is needed because this context need not be an Activity, and starting an
            // activity from a non-Activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
