package app.overlay;

import app.bridge2.BridgeClientHandler;
import app.tls.Analytics;

/**
 * Sends the float enabled state to the bridge. The first argument to sendReadingShortcut is always
 * false here.
 */
public final class SetFloatEnabledAction extends F3.g_2 implements M3.p_2 {
    public final boolean enabled;
    public SetFloatEnabledAction(boolean enabled, D3.f_2 completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        // Creates an instance bound to the completion and runs it immediately.
        return ((SetFloatEnabledAction) c((D3.f_2) obj2, (U3.s_2) obj)).i(z3.k_2.a);
    }

    @Override
    public final D3.f_2 c(D3.f_2 completion, Object obj) {
        return new SetFloatEnabledAction(enabled, completion);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 suspended = E3.a_2.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        BridgeClientHandler.instance.sendReadingShortcut(false, enabled);
        return z3.k_2.a;
    }
}
