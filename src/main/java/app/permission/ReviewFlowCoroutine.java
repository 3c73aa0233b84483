/*
 * Suspend lambda that launches the Play in-app review flow on the given activity for a previously
 * obtained ReviewInfo, using the ReviewManager held in BadgeTracker.updates. It never suspends:
 * invokeSuspend starts the flow, attaches a completion listener, and returns Unit at once. invoke
 * builds a fresh instance bound to the caller's continuation and runs it directly.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import kotlin.ResultKt;
import app.ui.CallbackAdapter;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final BadgeTracker owner;
	public final Activity activity;
	public final ReviewInfo request;

	public ReviewFlowCoroutine(BadgeTracker clickHandler, Activity activity, ReviewInfo request, Continuation continuation) {
		super(2, continuation);
		this.owner = clickHandler;
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		CoroutineScope coroutineScope = (CoroutineScope) scope;
		// create copies the captured owner, activity and ReviewInfo into a new instance tied to
		// the given continuation.
		ReviewFlowCoroutine reviewFlowCoroutine = (ReviewFlowCoroutine) create(coroutineScope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		reviewFlowCoroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		Activity activity = this.activity;
		ReviewInfo reviewInfo = this.request;
		return new ReviewFlowCoroutine(this.owner, activity, reviewInfo, continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure result.
		ResultKt.throwOnFailure(result);
		BadgeTracker clickHandler = this.owner;
		// The cast requires BadgeTracker.updates to hold a ReviewManager, and getClass throws if
		// it is null.
		ReviewManager reviewManager = (ReviewManager) clickHandler.updates;
		reviewManager.getClass();
		ReviewInfo reviewRequest = (ReviewInfo) this.request;
		Task task;
		task = reviewManager.launchReviewFlow(this.activity, reviewRequest);
		Intrinsics.checkNotNullExpressionValue(task, "launchReviewFlow(...)");
		// Completion goes to a CallbackAdapter (code 10) with the tracker and is not awaited, so
		// the coroutine returns before the review flow ends.
		task.addOnCompleteListener(new CallbackAdapter(10, clickHandler));
		return Unit.INSTANCE;
	}
}
