/*
 * Sends one int setting to the provider through the "set_int" call. When cacheLocally is true, it
 * then stores it in LorbeDex.cache. LorbeDex.setInt creates it with cacheLocally true only outside
 * the main process and queues it on the writer thread.
 */
package lorbedex;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetIntAction extends Lambda implements Function0 {
    public final Context context;
    public final boolean cacheLocally;
    public final String key;
    public final int value;

    public SetIntAction(Context context, boolean cacheLocally, String key, int value) {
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
        args.putInt("value", value);
        // The cache put runs only after this call returns without throwing.
        context.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "set_int", null, args);
        if (cacheLocally) {
            LorbeDex.cache.put(key, value);
        }
        return Unit.INSTANCE;
    }
}
