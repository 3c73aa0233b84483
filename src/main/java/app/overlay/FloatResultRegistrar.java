/*
 * Registers a create-result handler on a floating-window callback builder. When invoked with the
 * builder as receiver, it passes in a MappingListInit built from the stored context and
 * KeymapContainer, after rejecting a null builder with Kotlin's parameter-null exception.
 */
package app.overlay;

import android.content.Context;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatResultRegistrar extends Lambda implements Function1 {
    public final Context context;
    public final KeymapContainer callback;

    public FloatResultRegistrar(Context context, KeymapContainer callback) {
        super(1);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiver) {
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder) receiver;
        Intrinsics.checkNotNullParameter(builder, "$this$registerCallback");
        builder.createResult(new MappingListInit(this.context, this.callback));
        return Unit.INSTANCE;
    }

}
