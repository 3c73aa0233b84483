/*
 * Coroutine body, run with a CoroutineScope receiver, that records that the float panel has been
 * hidden. It reports an analytics event if the container has a context, ends page tracking for the
 * given page name and tells the bridge client that the panel state is Hide. invoke builds a fresh
 * copy through create and runs it with Unit as the resumed value.
 */
package app.overlay;

import android.content.ContextWrapper;

import app.log.PanelState;
import app.bridge2.BridgeClientHandler;
import app.permission.ExecutorHolder;
import app.tls.Analytics;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HideFloatWindowAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeymapContainer owner;
    public final String pageName;
    public HideFloatWindowAction(KeymapContainer keymapContainer, String pageName) {
        // No completion is given here; create supplies the continuation when the lambda is
        // invoked.
        this(null, keymapContainer, pageName);
    }

    public HideFloatWindowAction(Continuation completion, KeymapContainer keymapContainer, String pageName) {
        super(2, completion);
        this.owner = keymapContainer;
        this.pageName = pageName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not otherwise used, so each call runs a new instance
        // built from the same captured fields.
        return ((HideFloatWindowAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new HideFloatWindowAction(completion, owner, pageName);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Nothing in this body suspends, so it always runs to completion in one step and returns
        // Unit.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value resumed into the coroutine is a failure result.
        ResultKt.throwOnFailure(obj);
        ContextWrapper contextWrapper = this.owner.context;
        // Without a context, only the analytics event is skipped; page tracking and the bridge
        // message still go out.
        if (contextWrapper != null) {
            ExecutorService executorService = ExecutorHolder.executor;
            Analytics.reportEvent(contextWrapper, "float", "show_state", PanelState.Hide.toString());
        }
        MobclickAgent.onPageEnd(this.pageName);
        BridgeClientHandler.instance.sendFloatShowState(PanelState.Hide);
        return Unit.INSTANCE;
    }
}
