/*
 * Shared function object that turns a MappingData into JSON text using the Gson instance held by
 * RenderStateHolder.stateHolder.
 */
package app.overlay;

import com.tortavio.base.mapping.MappingData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public final class MappingJsonSerializer extends Lambda implements Function1 {
    public static final MappingJsonSerializer INSTANCE = new MappingJsonSerializer(1);

    public MappingJsonSerializer(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MappingData mappingData = (MappingData) obj;
        Intrinsics.checkNotNullParameter(mappingData, "mapping");
        // Passing MappingData.class makes Gson serialize by that declared type. A null mapping has
        // already been rejected before this line runs.
        String json = ((Gson) RenderStateHolder.stateHolder.getValue()).toJson(mappingData, MappingData.class);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
