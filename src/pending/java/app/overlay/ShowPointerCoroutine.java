package app.overlay;

import android.content.Context;

import app.bridge2.BridgeClientHandler;
import app.continuation.ContinuationImpl;
import app.coroutines.Continuation;
import app.functions.Function2;
import app.lang.Unit;
import app.launch.CoroutineScope;
import app.permission.ExecutorHolder;
import app.suspend.CoroutineSingletons;
import app.tls.Analytics;

import java.util.concurrent.ExecutorService;

/**
 * Coroutine body taking a scope and a continuation; it never suspends.
 */
public final class ShowPointerCoroutine
extends ContinuationImpl
implements Function2 {
    public final Context context;

    public ShowPointerCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope)object;
        // Each invocation builds a fresh instance through create, so no state carries over between
        // runs.
        ShowPointerCoroutine showPointerCoroutine = (ShowPointerCoroutine)this.create((Continuation)object2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        showPointerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        return new ShowPointerCoroutine(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Analytics.checkResult(object);
        ExecutorService executorService = ExecutorHolder.executor;
        // The event is logged before the message is sent, so it is recorded even if sending
        // throws.
        Analytics.logEvent(this.context, "float", "pointer", "ON");
        BridgeClientHandler.instance.send2ServiceMessage("showPointer");
        // It returns Unit rather than COROUTINE_SUSPENDED, so the caller continues at once.
        return Unit.INSTANCE;
    }
}
