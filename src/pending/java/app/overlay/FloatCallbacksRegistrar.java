package app.overlay;

import android.content.ContextWrapper;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

/**
 * Registers the float's callbacks. The creation result goes to BarBuildCallback with the session
 * id and wrapper, and any drag hides the secondary floats.
 */
public final class FloatCallbacksRegistrar extends N3.j_2 implements M3.l_2 {

    public final AppConstants owner;
    public final long sessionId;
    public final ContextWrapper wrapper;

    public FloatCallbacksRegistrar(AppConstants AppConstants, long sessionId, ContextWrapper contextWrapper) {
        super(1);
        this.owner = AppConstants;
        this.sessionId = sessionId;
        this.wrapper = contextWrapper;
    }

    @Override
    public final Object invoke(Object value) {
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder) value;
        N3.i_2.e(builder, "$this$registerCallback");
        long sessionId = this.sessionId;
        ContextWrapper contextWrapper = this.wrapper;
        AppConstants AppConstants = this.owner;
        builder.createResult(new BarBuildCallback(AppConstants, sessionId, contextWrapper));
        builder.drag(new FloatDragListener(AppConstants));
        return z3.k_2.a;
    }
}
