/*
 * Sends one boolean setting to the provider through the "set_boolean" call. When cacheLocally is
 * true, it then stores the same value in LorbeDex.cache. LorbeDex.setBoolean builds it and queues
 * it on the writer thread.
 */
package lorbedex;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetBooleanAction extends Lambda implements Function0 {
    public final Context context;
    public final boolean cacheLocally;
    public final String key;
    public final boolean value;

    public SetBooleanAction(Context context, String key, boolean cacheLocally, boolean value) {
        super(0);
        this.context = context;
        this.cacheLocally = cacheLocally;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putBoolean("value", value);
        // If this call throws, the exception leaves invoke and the cache update below is skipped.
        context.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "set_boolean", null, args);
        if (cacheLocally) {
            LorbeDex.cache.put(key, value);
        }
        return Unit.INSTANCE;
    }
}
