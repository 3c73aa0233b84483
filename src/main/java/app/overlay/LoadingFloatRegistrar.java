/*
 * Kotlin function object used as a floating-window callback-builder block. Each invoke installs a
 * new OverlayLoadingAction, built from the captured context, root view, mapping data and showing
 * flag, as the builder's createResult callback, then returns Unit.
 */
package app.overlay;

import android.content.ContextWrapper;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.tortavio.base.mapping.MappingData;
import com.lzf.easyfloat.interfaces.FloatCallbacks;

public final class LoadingFloatRegistrar
extends Lambda
implements Function1 {
    public final ContextWrapper context;
    public final View rootView;
    public final MappingData data;
    /**
     * Passed through unchanged; OverlayLoadingAction forwards it to the editor binder it launches.
     */
    public final boolean showing;

    public LoadingFloatRegistrar(ContextWrapper contextWrapper, View view, MappingData mappingData, boolean bl) {
        super(1);
        this.context = contextWrapper;
        this.rootView = view;
        this.data = mappingData;
        this.showing = bl;
    }

    @Override
    public final Object invoke(Object object) {
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder)object;
        // A null builder throws from the parameter check before anything is created.
        Intrinsics.checkNotNullParameter(builder, "\u0024this\u0024registerCallback");
        MappingData mappingData = this.data;
        boolean bl = this.showing;
        ContextWrapper contextWrapper = this.context;
        View view = this.rootView;
        builder.createResult(new OverlayLoadingAction(contextWrapper, view, mappingData, bl));
        return Unit.INSTANCE;
    }
}
