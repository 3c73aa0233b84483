/*
 * One-step coroutine that writes a string resource into a TextView of L6InfoActivity. It never
 * suspends, and since it touches a view it has to run on the main thread.
 */
package com.bravora.master;

import android.widget.TextView;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SetInfoTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final L6InfoActivity activity;

    public SetInfoTextCoroutine(L6InfoActivity l6InfoActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = l6InfoActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a fresh instance through create and runs it with Unit.
        return ((SetInfoTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetInfoTextCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((TextView) this.activity.findViewById(2131297343)).setText(this.activity.getString(2131886585));
        return Unit.INSTANCE;
    }
}
