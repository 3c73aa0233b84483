/*
 * A function applied to an EasyFloat callback builder. It registers, as the float's create result,
 * a MappingPanelCallback built from the captured context, mapping and new-mapping flag. The
 * context is cast to ContextWrapper, so a plain Context fails here with ClassCastException.
 */
package app.overlay;

import android.content.Context;
import android.content.ContextWrapper;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.tortavio.base.mapping.MappingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Registers the create result of the "L6MappingAttributes" float: the mapping panel and its path float. */
public final class FloatCallbackRegistrar extends Lambda implements Function1 {
    public final Context context;
    public final MappingData mapping;
    public final boolean isNew;

    public FloatCallbackRegistrar(Context context, MappingData mapping, boolean isNew) {
        super(1);
        this.context = context;
        this.mapping = mapping;
        this.isNew = isNew;
    }

    @Override
    public Object invoke(Object builder) {
        ((FloatCallbacks.Builder) builder).createResult(new MappingPanelCallback((ContextWrapper) context, mapping, isNew));
        return Unit.INSTANCE;
    }
}
