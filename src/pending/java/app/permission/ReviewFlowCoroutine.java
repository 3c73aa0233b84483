package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import app.tls.Analytics;
import app.ui.CallbackAdapter;
import continuation.Continuation;
import core.Unit;
import coroutines.CoroutineSingletons;
import functions.SuspendFunction2;
import review.PendingReviewRequest;
import review.ReviewRequest;
import review.ReviewResultReceiver;
import runtime.Intrinsics;
import scope.CoroutineScope;
import suspension.ContinuationImpl;
import tasks.Task;
import tasks.TaskSource;

/**
 * Starts the in-app review flow. It never suspends: each run returns Unit.
 */
public final class ReviewFlowCoroutine extends ContinuationImpl implements SuspendFunction2 {
	public final ClickHandler owner;
	public final Activity activity;
	public final ReviewRequest request;

	public ReviewFlowCoroutine(ClickHandler clickHandler, Activity activity, ReviewRequest request, Continuation continuation) {
		super(2, continuation);
		this.owner = clickHandler;
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		CoroutineScope coroutineScope = (CoroutineScope) scope;
		// create() builds a fresh instance for every call and ignores the scope, so each run
		// starts clean.
		ReviewFlowCoroutine reviewFlowCoroutine = (ReviewFlowCoroutine) create((Continuation) continuation, coroutineScope);
		Unit unit = Unit.INSTANCE;
		reviewFlowCoroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Continuation continuation, Object scope) {
		Activity activity = this.activity;
		ReviewRequest reviewInfo = this.request;
		return new ReviewFlowCoroutine(this.owner, activity, reviewInfo, continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		Analytics.throwOnFailure(result);
		ClickHandler clickHandler = this.owner;
		com.google.android.gms.internal.measurement.b_2 reviewManager = (com.google.android.gms.internal.measurement.b_2) clickHandler.manager;
		reviewManager.getClass();
		PendingReviewRequest reviewRequest = (PendingReviewRequest) this.request;
		Task task;
		// A no-op request gets a task that is already complete with a null result, and no activity
		// is launched.
		if (reviewRequest.noOp) {
			task = new Task();
			task.setResult(null);
		} else {
			Activity activity = this.activity;
			Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
			intent.putExtra("confirmation_intent", reviewRequest.confirmationIntent);
			// Passes on the caller's system UI visibility so the wrapper activity keeps the same
			// bars.
			intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
			TaskSource source = new TaskSource();
			Handler handler = (Handler) reviewManager.c;
			// The receiver reports back on the manager's handler and completes the source task
			// when the flow ends.
			intent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
			activity.startActivity(intent);
			task = source.task;
		}
		Intrinsics.checkNotNullExpressionValue(task, "launchReviewFlow(...)");
		// The completion listener is attached on both paths, so the owner is always told when the
		// flow finishes.
		task.addOnCompleteListener(new CallbackAdapter(10, clickHandler));
		return Unit.INSTANCE;
	}
}
