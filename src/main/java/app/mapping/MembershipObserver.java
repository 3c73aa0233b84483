/*
 * A ContentObserver whose callbacks run on the Handler it was given. Every change notice, whatever
 * selfChange says, makes ClientInfoProvider read the membership again.
 */
package app.mapping;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.tortavio.master.models.ClientInfoProvider;

/**
 * Watches the membership provider (VipStatusAuthority); a change there is read back into
 * ClientInfoProvider (kind 4, the only kind registered).
 */
public final class MembershipObserver extends ContentObserver {
    public final Context context;
    public final int kind;

    public MembershipObserver(Context context, Handler handler, int kind) {
        super(handler);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Each notice leads to its own read, so a burst of notices means several reads.
        ClientInfoProvider.syncMembership(this.context);
    }
}
