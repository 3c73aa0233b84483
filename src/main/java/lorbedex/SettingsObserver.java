/*
 * A content observer that merges bursts of change notices. The refreshScheduled flag lets only one
 * refreshTask be queued until something clears the flag again.
 */
package lorbedex;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observer of the settings provider (kind 1, registered by LorbeDex outside the provider's
 * process): a change loads the snapshot again ("get_all"), so the cache follows other processes'
 * writes.
 */
public final class SettingsObserver extends ContentObserver {
    public final int kind;

    public SettingsObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Further notices that arrive before the queued refresh runs post nothing more. selfChange
        // and kind are not read.
        if (!LorbeDex.refreshScheduled) {
            LorbeDex.refreshScheduled = true;
            LorbeDex.getHandler().post(LorbeDex.refreshTask);
        }
    }
}
