/*
 * Coroutine body that shows collected info lines in an activity's txtInfo view. The lines are
 * joined with newlines, the view is made scrollable, and a ViewActionRunnable is posted to it
 * afterward. The body never suspends, so it returns Unit directly instead of the suspended marker.
 */
package com.bravora.master;

import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.overlay.ViewActionRunnable;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.LinkedList;

public final class ShowInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final L6InfoActivity activity;
    public final LinkedList lines;

    public ShowInfoTask(L6InfoActivity activity, LinkedList linkedList, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.lines = linkedList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // invoke builds a fresh instance bound to the given continuation through create, runs its
        // body at once and returns Unit.
        ShowInfoTask showInfoTask = (ShowInfoTask) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showInfoTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowInfoTask(this.activity, this.lines, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        int i = L6InfoActivity.initMarker;
        L6InfoActivity l6InfoActivity = this.activity;
        // An empty list yields an empty string, and a limit of -1 means nothing is truncated.
        String infoString = CollectionsKt.joinToString(this.lines, "\n", "", "", -1, "...", null);
        TextView txtInfo = (TextView) l6InfoActivity.findViewById(R.id.txtInfo);
        txtInfo.setText(infoString);
        // ScrollingMovementMethod lets the text scroll when it is taller than the view.
        txtInfo.setMovementMethod(new ScrollingMovementMethod());
        txtInfo.post(new ViewActionRunnable(txtInfo, 1));
        return Unit.INSTANCE;
    }
}
