package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

import lorbedex.LorbeDex;

/**
 * Observer of the settings provider (kind 1, registered by LorbeDex outside the provider's
 * process): a change loads the snapshot again ("get_all"), so the cache follows other processes'
 * writes.
 */
public final class K1_2 extends ContentObserver {
    public final int kind;

    public K1_2(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (!LorbeDex.refreshScheduled) {
            LorbeDex.refreshScheduled = true;
            LorbeDex.getHandler().post(LorbeDex.refreshTask);
        }
    }
}
