/*
 * Sends one string setting to the provider through the "set_string" call, where a null value means
 * removal. When cacheLocally is true, it applies the same put or remove to LorbeDex.cache.
 * LorbeDex.setString builds it and queues it on the writer thread.
 */
package lorbedex;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetStringAction extends Lambda implements Function0 {
    public final Context context;
    public final boolean cacheLocally;
    public final String value;
    public final String key;

    public SetStringAction(Context context, boolean cacheLocally, String value, String key) {
        super(0);
        this.context = context;
        this.cacheLocally = cacheLocally;
        this.value = value;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        Bundle args = new Bundle();
        args.putString("key", key);
        // For a null value the "value" entry is left out of the Bundle rather than set to null.
        if (value != null) {
            args.putString("value", value);
        }
        context.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "set_string", null, args);
        if (cacheLocally) {
            if (value != null) {
                LorbeDex.cache.put(key, value);
            } else {
                // The key is removed rather than mapped to null, since ConcurrentHashMap rejects
                // null values.
                LorbeDex.cache.remove(key);
            }
        }
        return Unit.INSTANCE;
    }
}
