/*
 * Coroutine body that reads the stored isReadingMouseShortcut flag for the given context and sends
 * it to the bridge client. The flag goes as the second argument of sendReadingShortcut, with true
 * as the first. invoke makes a fresh copy through create, which carries the context over, and runs
 * it at once without suspending.
 */
package app.overlay;

import android.content.Context;

import app.bridge2.BridgeClientHandler;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import lorbedex.LorbeDex;
import kotlin.Unit;

public final class LoadMouseShortcutSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public LoadMouseShortcutSetting(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuationArg) {
        return ((LoadMouseShortcutSetting) create((CoroutineScope) obj, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMouseShortcutSetting(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so the bridge call only
        // runs on a normal start.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler.instance.sendReadingShortcut(true, LorbeDex.INSTANCE.getBoolean(this.context, "isReadingMouseShortcut", true));
        return Unit.INSTANCE;
    }
}
