package app.overlay;

import android.content.Context;

import app.bridge2.BridgeClientHandler;
import app.tls.Analytics;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import continuations.ContinuationImpl;
import functions.SuspendFunction2;
import scope.CoroutineScope;
import lorbedex.LorbeDex;
import core.Unit;

/**
 * Coroutine body that reads the saved isReadingMouseShortcut flag and sends it to the bridge with
 * the first flag true. It never suspends.
 */
public final class LoadMouseShortcutSetting extends ContinuationImpl implements SuspendFunction2 {
    public final Context context;

    public LoadMouseShortcutSetting(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object continuationArg) {
        return ((LoadMouseShortcutSetting) create((Continuation) continuationArg, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The context carries over to each new instance, while the scope argument is dropped.
        return new LoadMouseShortcutSetting(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        // The setting defaults to true when it has never been saved.
        BridgeClientHandler.instance.sendReadingShortcut(true, LorbeDex.INSTANCE.getBoolean(this.context, "isReadingMouseShortcut", true));
        return Unit.INSTANCE;
    }
}
