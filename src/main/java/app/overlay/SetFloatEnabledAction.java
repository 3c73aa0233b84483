/*
 * Coroutine body, created with a scope receiver, that sends a reading-shortcut message through the
 * bridge client, with false as the first argument and the captured enabled flag as the second.
 * invoke makes a copy through create, which carries enabled over, and runs it with Unit.
 */
package app.overlay;

import app.bridge2.BridgeClientHandler;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SetFloatEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public SetFloatEnabledAction(boolean enabled, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFloatEnabledAction) create((CoroutineScope) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetFloatEnabledAction(enabled, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure. Nothing after this suspends, so the body
        // always finishes in one step.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler.instance.sendReadingShortcut(false, enabled);
        return Unit.INSTANCE;
    }
}
