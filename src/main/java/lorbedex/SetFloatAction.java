/*
 * Sends the "labelOpacity" float to the provider through the "set_float" call and mirrors it into
 * LorbeDex.cache when cacheLocally is true. The key is fixed, so this action writes that one
 * setting only.
 */
package lorbedex;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetFloatAction extends Lambda implements Function0 {
    public final Context context;
    public final boolean cacheLocally;
    public final float value;

    public SetFloatAction(Context context, boolean cacheLocally, float value) {
        super(0);
        this.context = context;
        this.cacheLocally = cacheLocally;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Bundle args = new Bundle();
        args.putString("key", "labelOpacity");
        args.putFloat("value", value);
        // The cache is updated only after the provider call returns normally; an exception skips
        // the cache write.
        context.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "set_float", null, args);
        if (cacheLocally) {
            LorbeDex.cache.put("labelOpacity", value);
        }
        return Unit.INSTANCE;
    }
}
