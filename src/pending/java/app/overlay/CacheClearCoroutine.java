package app.overlay;

import app.tls.Analytics;
import app.bridge2.BridgeClientHandler;
import com.bravora.master.KeymapStore;

/**
 * Coroutine that sets the KeymapStore keep-alive flag and then sends exit through the bridge
 * client. It has no suspension point, so it finishes in a single step.
 */
public final class CacheClearCoroutine extends F3.g_2 implements M3.p_2 {

    @Override
    public final Object a(Object scope, Object continuation) {
        CacheClearCoroutine coroutine = (CacheClearCoroutine) c((D3.f_2) continuation, (U3.s_2) scope);
        z3.k_2 unit = z3.k_2.a;
        coroutine.i(unit);
        return unit;
    }

    public CacheClearCoroutine(int arity, D3.f_2 completion) {
        super(arity, completion);
    }

    @Override
    public final D3.f_2 c(D3.f_2 completion, Object value) {
        return new CacheClearCoroutine(2, completion);
    }

    @Override
    public final Object i(Object result) {
        E3.a_2 suspended = E3.a_2.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(result);
        KeymapStore store = KeymapStore.getInstance();
        store.getClass();
        // The keep-alive flag is set before the exit is sent.
        KeymapStore.setKeepAliveFlag();
        BridgeClientHandler.instance.sendExit();
        return z3.k_2.a;
    }
}
