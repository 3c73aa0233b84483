package app.overlay;

import kotlin.ResultKt;
import app.bridge2.BridgeClientHandler;
import com.bravora.master.KeymapStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets the KeymapStore keep-alive flag and then sends exit through the bridge
 * client. It has no suspension point, so it finishes in a single step.
 */
public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheClearCoroutine coroutine = (CacheClearCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public CacheClearCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheClearCoroutine(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object store = KeymapStore.getInstance();
        store.getClass();
        // The keep-alive flag is set before the exit is sent.
        KeymapStore.setKeepAliveFlag();
        BridgeClientHandler.instance.sendExit();
        return Unit.INSTANCE;
    }
}
