package app.overlay;

import app.bridge2.BridgeClientHandler;
import app.tls.Analytics;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import continuations.ContinuationImpl;
import functions.SuspendFunction2;
import scope.CoroutineScope;
import core.Unit;

/**
 * Coroutine body that sends false for both shortcut-reading flags to the bridge. It never
 * suspends.
 */
public final class ToggleOverlayContinuation extends ContinuationImpl implements SuspendFunction2 {
    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object continuationArg) {
        return ((ToggleOverlayContinuation) create((Continuation) continuationArg, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The scope argument is not kept. Each call builds a fresh instance with arity 2.
        return new ToggleOverlayContinuation(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any message reaches the bridge.
        Analytics.throwOnFailure(obj);
        BridgeClientHandler.instance.sendReadingShortcut(false, false);
        return Unit.INSTANCE;
    }

    public ToggleOverlayContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
