/*
 * Runs ReviewRequestKt.reviewRequest for one tracker and activity as a resumable suspend function.
 * invoke builds a fresh copy carrying the same tracker and activity, and starts it at label 0. The
 * copy makes the call once, hands COROUTINE_SUSPENDED back to the dispatcher when the review
 * suspends, and on resume either rethrows the failure or completes with Unit.
 */
package app.permission;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine the portal launches for reviewRequest (ReviewRequest.kt): the in-app review,
 * or the app's own review dialog when it fails.
 */
public final class ReviewPromptJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BadgeTracker tracker;
    public final Activity activity;
    /**
     * Where invokeSuspend picks up: 0 first entry, 1 after reviewRequest has been called.
     */
    public int label;

    public ReviewPromptJob(BadgeTracker tracker, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Arguments arrive untyped through Function2, so the continuation is cast before create
        // copies this job.
        return ((ReviewPromptJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReviewPromptJob(this.tracker, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Advancing the label first keeps a resume from calling reviewRequest again.
                this.label = 1;
                if (ReviewRequestKt.reviewRequest(this.tracker, this.activity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Any exception reviewRequest finished with surfaces here when the job resumes.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
