/*
 * A two-argument suspend lambda whose body makes one LogTailLoader call for the activity each time
 * it runs. invoke builds a fresh instance through create on every call, so each tick of the loop
 * starts its own state machine at label 0.
 */
package com.bravora.master;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the L6 info refresh loop (TaskRunnable 13, every 500 ms): loads the tail of
 * the log file and shows it, or the "no log" text when there is none. It suspends while
 * LogTailLoader switches to the main thread.
 */
public final class InfoRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final L6InfoActivity activity;
    public int label;

    public InfoRefreshJob(L6InfoActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InfoRefreshJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InfoRefreshJob(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label becomes 1 before load is called. If load suspends and later resumes this
                // object, invokeSuspend goes to case 1.
                this.label = 1;
                Object loaded = new LogTailLoader(this.activity).load(this);
                // COROUTINE_SUSPENDED is handed back to the caller unchanged; the result of load
                // arrives later as the argument of the next invokeSuspend.
                if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return loaded;
                }
                break;
            case 1:
                // throwOnFailure rethrows an exception that load resumed with, ending this run
                // with that exception.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the object was resumed without having been started through
                // invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
