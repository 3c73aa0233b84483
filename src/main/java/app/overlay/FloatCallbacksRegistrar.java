package app.overlay;

import android.content.ContextWrapper;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the float's callbacks. The creation result goes to BarBuildCallback with the session
 * id and wrapper, and any drag hides the secondary floats.
 */
public final class FloatCallbacksRegistrar extends Lambda implements Function1 {

    public final KeymapContainer owner;
    public final long sessionId;
    public final ContextWrapper wrapper;

    public FloatCallbacksRegistrar(KeymapContainer AppConstants, long sessionId, ContextWrapper contextWrapper) {
        super(1);
        this.owner = AppConstants;
        this.sessionId = sessionId;
        this.wrapper = contextWrapper;
    }

    @Override
    public final Object invoke(Object value) {
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$registerCallback");
        long sessionId = this.sessionId;
        ContextWrapper contextWrapper = this.wrapper;
        KeymapContainer AppConstants = this.owner;
        builder.createResult(new BarBuildCallback(AppConstants, sessionId, contextWrapper));
        builder.drag(new FloatDragListener(AppConstants));
        return Unit.INSTANCE;
    }
}
