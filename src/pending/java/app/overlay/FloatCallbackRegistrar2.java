package app.overlay;

import android.content.ContextWrapper;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatCallbackRegistrar2 extends Lambda implements Function1 {
    public final KeymapContainer owner;
    public final long longArg;
    public final ContextWrapper context;
    public FloatCallbackRegistrar2(KeymapContainer owner, long longArg, ContextWrapper context) {
        super(1);
        this.owner = owner;
        this.longArg = longArg;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        N3.i_2.e(registerCallback, "$this$registerCallback");
        // Passes the generation on, so a later create result can be checked against the
        // container's current one.
        registerCallback.createResult(new LabelBuildCallback(owner, longArg, context));
        return Unit.INSTANCE;
    }
}
