/*
 * One Function0 class is the initialiser of two lazies, chosen by kind. Each invoke builds a new
 * object, and any kind but 0 gives a MembershipStore.
 */
package app.mapping;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Initialisers of the lazy singletons: the main-thread Handler of ClientInfoProvider (kind 0) and
 * the MembershipStore instance (kind 1).
 */
public final class LazyFactory implements Function0<Object> {
    public static final LazyFactory handlerInstance = new LazyFactory(0);
    public static final LazyFactory serviceInstance = new LazyFactory(1);
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0) {
            // The main Looper makes work posted to this Handler run on the UI thread, whichever
            // thread calls invoke.
            return new Handler(Looper.getMainLooper());
        }
        return new MembershipStore();
    }
}
