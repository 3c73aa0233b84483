/*
 * A suspend lambda of one argument: invoke makes a fresh instance with the given continuation and
 * runs its body at once. The body builds a ShowStateCoroutine and runs its body directly with
 * Unit, with no dispatch in between.
 */
package app.overlay;

import android.content.ContextWrapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** The bar's ready task: the engine hears that the float is shown. */
public final class ActivityClickListener extends SuspendLambda implements Function1<Object, Object> {
    public final ContextWrapper context;

    public ActivityClickListener(ContextWrapper context, Continuation completion) {
        super(1, completion);
        this.context = context;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        new ShowStateCoroutine(context, null).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object completion) {
        return new ActivityClickListener(context, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}
