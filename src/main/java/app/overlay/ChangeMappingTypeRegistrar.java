/*
 * Configures a floating-window callback builder so that its create-result callback is a
 * ChangeMappingTypeBinder holding this same context.
 */
package app.overlay;

import android.content.Context;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeMappingTypeRegistrar extends Lambda implements Function1 {
    public final Context $context;

    public ChangeMappingTypeRegistrar(Context context) {
        super(1);
        this.$context = context;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        Intrinsics.checkNotNullParameter(registerCallback, "$this$registerCallback");
        // The context captured here is the one the binder later uses to resize the window.
        registerCallback.createResult(new ChangeMappingTypeBinder(this.$context));
        return Unit.INSTANCE;
    }
}
