/*
 * Wraps ReminderDelayKt.reminderDelay as a two-argument suspend function with its own resume
 * state. invoke copies the object through create and runs the copy. The copy calls reminderDelay
 * once; it returns COROUTINE_SUSPENDED while the delay runs, and on resume it rethrows any failure
 * or ends with Unit.
 */
package app.permission;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine MembershipRefresher launches for reminderDelay (ReminderDelay.kt): after five
 * minutes it switches the membership poll to the slow interval.
 */
public final class ReminderDelay extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * 0 means reminderDelay has not started, 1 means it is waiting or done; any other value
     * reaches the IllegalStateException.
     */
    public int label;

    public ReminderDelay(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The copy made by create is the object that actually runs, so this instance keeps label 0
        // and can be launched again.
        return ((ReminderDelay) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReminderDelay(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label moves to 1 before the call so that resuming after the delay does not
                // start a second delay.
                this.label = 1;
                if (ReminderDelayKt.reminderDelay(this.context, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure the delay ended with, for example a cancellation, so the
                // launching scope sees it.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
