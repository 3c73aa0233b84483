package app.overlay;

import com.tortavio.base.mapping.MappingData;

import functions.PositionCallback;
import runtime.Callback;
import runtime.Intrinsics;
import json.GsonHelper;

/**
 * Converts a MappingData to a JSON string with the shared GsonHelper. INSTANCE holds no state, so
 * one instance serves every call.
 */
public final class MappingJsonSerializer extends Callback implements PositionCallback {
    public static final MappingJsonSerializer INSTANCE = new MappingJsonSerializer(1);

    public MappingJsonSerializer(int arity) {
        super(arity);
    }

    @Override // functions.PositionCallback
    public final Object invoke(Object obj) {
        MappingData mappingData = (MappingData) obj;
        Intrinsics.checkNotNullParameter(mappingData, "mapping");
        // A null result fails the check below instead of being returned.
        String json = ((GsonHelper) ResponseTimeTracker.stateHolder.getValue()).toJson(MappingData.class, mappingData);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
