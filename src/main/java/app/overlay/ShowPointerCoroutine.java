/*
 * Coroutine body that logs a float/pointer/ON analytics event and sends a showPointer message to
 * the service through BridgeClientHandler.
 */
package app.overlay;

import android.content.Context;

import app.bridge2.BridgeClientHandler;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.permission.ExecutorHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.tls.Analytics;
import kotlin.ResultKt;

import java.util.concurrent.ExecutorService;

public final class ShowPointerCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final Context context;

    public ShowPointerCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    /**
     * Builds a new instance bound to the given continuation and runs its body at once. The body
     * has no suspension points, so it finishes inside this call and Unit is returned.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope)object;
        ShowPointerCoroutine showPointerCoroutine = (ShowPointerCoroutine)this.create(coroutineScope, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        showPointerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ShowPointerCoroutine(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the event is logged or the message
        // sent.
        ResultKt.throwOnFailure(object);
        ExecutorService executorService = ExecutorHolder.executor;
        // The event is logged before the message is sent, so it is recorded even if sending
        // throws.
        Analytics.logEvent(this.context, "float", "pointer", "ON");
        BridgeClientHandler.instance.send2ServiceMessage("showPointer");
        return Unit.INSTANCE;
    }
}
