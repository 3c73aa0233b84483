/*
 * Wraps VipStatusCheckerKt.vipStatusChecker and its poll interval as a resumable two-argument
 * suspend function. invoke makes a copy through create, then drives it with invokeSuspend. The
 * copy calls vipStatusChecker once and stays suspended for as long as the poll runs. When it
 * resumes, it rethrows a failure or returns Unit.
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
 * The coroutine MembershipRefresher launches for vipStatusChecker (VipStatusChecker.kt): polls
 * the membership every interval ms while signed in.
 */
public final class VipStatusChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Milliseconds between polls, passed unchanged to vipStatusChecker and kept in every copy.
     */
    public final long interval;
    public int label;

    public VipStatusChecker(Context context, long interval, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.interval = interval;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VipStatusChecker) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A copy gets its own label, so two launches of the same checker never share resume state.
        return new VipStatusChecker(this.context, this.interval, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set to 1 first, so a resume after suspension never starts a second
                // poll loop.
                this.label = 1;
                if (VipStatusCheckerKt.vipStatusChecker(this.context, this.interval, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure the poll ended with, such as cancellation, is rethrown to the
                // launching scope.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
