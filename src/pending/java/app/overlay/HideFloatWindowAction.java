package app.overlay;

import android.content.ContextWrapper;

import app.log.PanelState;
import app.bridge2.BridgeClientHandler;
import app.permission.ExecutorHolder;
import app.tls.Analytics;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;

/**
 * Reports the float as hidden. The analytics event needs the container's context, but the page end
 * and the bridge state are sent even without it.
 */
public final class HideFloatWindowAction extends F3.g_2 implements M3.p_2 {
    public final KeymapContainer owner;
    public final String pageName;
    public HideFloatWindowAction(D3.f_2 completion, KeymapContainer keymapContainer, String pageName) {
        super(2, completion);
        this.owner = keymapContainer;
        this.pageName = pageName;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        // Builds a fresh instance bound to the completion and runs it at once.
        return ((HideFloatWindowAction) c((D3.f_2) obj2, (U3.s_2) obj)).i(z3.k_2.a);
    }

    @Override
    public final D3.f_2 c(D3.f_2 completion, Object obj) {
        return new HideFloatWindowAction(completion, owner, pageName);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 suspended = E3.a_2.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        ContextWrapper contextWrapper = this.owner.context;
        if (contextWrapper != null) {
            ExecutorService executorService = ExecutorHolder.executor;
            Analytics.reportEvent(contextWrapper, "float", "show_state", PanelState.Hide.toString());
        }
        MobclickAgent.onPageEnd(this.pageName);
        BridgeClientHandler.instance.sendFloatShowState(PanelState.Hide);
        return z3.k_2.a;
    }
}
