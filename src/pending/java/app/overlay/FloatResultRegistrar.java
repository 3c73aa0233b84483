package app.overlay;

import android.content.Context;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

public final class FloatResultRegistrar extends N3.j_2 implements M3.l_2 {
    public final Context context;
    public final AppConstants callback;

    public FloatResultRegistrar(Context context, AppConstants callback) {
        super(1);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver is the builder passed to registerCallback; its create result is bound with
        // this registrar's context and callback.
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder) receiver;
        N3.i_2.e(builder, "$this$registerCallback");
        builder.createResult(new MappingListInit(this.context, this.callback));
        return z3.k_2.a;
    }

}
