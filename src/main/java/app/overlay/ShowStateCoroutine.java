/*
 * Coroutine block that records a float show_state analytics event for PanelState.Show and then
 * sends the same state to the bridge client. create passes the captured context on, so every fresh
 * instance logs against the same context.
 */
package app.overlay;

import android.content.ContextWrapper;

import app.bridge2.BridgeClientHandler;
import app.log.PanelState;
import app.permission.ExecutorHolder;
import app.tls.Analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.ExecutorService;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ShowStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContextWrapper context;
    public ShowStateCoroutine(ContextWrapper context, Continuation completion) {
        super(2,completion);
        this.context = context;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        CoroutineScope scope = (CoroutineScope)p0;
        // Builds a new instance through create and runs its body directly; nothing suspends, so
        // Unit is always returned.
        ShowStateCoroutine coroutine = (ShowStateCoroutine)create(scope, (Continuation)p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ShowStateCoroutine(context, completion);
    }

    @Override
    public Object invokeSuspend(Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p0);
        ExecutorService executor = ExecutorHolder.executor;
        PanelState state = PanelState.Show;
        String str0 = state.toString();
        // The event is logged before the bridge call, so it is recorded even if sendFloatShowState
        // throws.
        Analytics.logEvent(context, "float", "show_state", str0);
        BridgeClientHandler.instance.sendFloatShowState(state);
        return Unit.INSTANCE;
    }
}
