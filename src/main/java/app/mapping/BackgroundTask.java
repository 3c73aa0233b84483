/*
 * A Runnable that holds a Context and a kind and, when run, calls ClientInfoProvider's static
 * loaders on whichever thread runs it. It keeps no other state, so the same instance can be posted
 * again.
 */
package app.mapping;

import android.content.Context;

import com.tortavio.master.models.ClientInfoProvider;

/**
 * The loads ClientInfoProvider posts to its Handler: 0 the init data, 1 the first load after the
 * membership observer is registered (init data and membership), 2 the membership.
 */
public final class BackgroundTask implements Runnable {
    public final Context appContext;
    public final int kind;

    public BackgroundTask(Context appContext, int kind) {
        this.appContext = appContext;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ClientInfoProvider.loadInitData(this.appContext);
                return;
            case 1:
                ClientInfoProvider.loadInitData(this.appContext);
                ClientInfoProvider.syncMembership(this.appContext);
                return;
            // Every kind other than 0 and 1 lands here, not only 2, and reads the membership.
            default:
                ClientInfoProvider.syncMembership(this.appContext);
        }
    }
}
