package app.overlay;

import android.content.Context;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

/**
 * Installs ChangeMappingTypeBinder as the create-result callback, carrying the context.
 */
public final class ChangeMappingTypeRegistrar extends N3.j_2 implements M3.l_2 {
    public final Context $context;

    public ChangeMappingTypeRegistrar(Context context) {
        super(1);
        this.$context = context;
    }

    @Override // M3.l_2
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        N3.i_2.e(registerCallback, "$this$registerCallback");
        registerCallback.createResult(new ChangeMappingTypeBinder(this.$context));
        return z3.k_2.a;
    }
}
