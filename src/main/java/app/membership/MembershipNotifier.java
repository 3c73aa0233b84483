/*
 * A single instance, built when the class loads, logs each membership it receives and hands it to
 * the shared Store, where every observer of the membership holders sees it.
 */
package app.membership;

import com.tortavio.master.models.data.Membership;

import app.log.AppLogger;
import app.mapping.StoreProvider;

/**
 * Passes a membership that changed in another process (VIP_STATUS_UPDATED) on to this process's
 * session store, whose LiveData the screens and floats observe.
 */
public final class MembershipNotifier {
    public static final MembershipNotifier instance = new MembershipNotifier();

    private MembershipNotifier() {
    }

    public static MembershipNotifier getInstance() {
        return instance;
    }

    public final void onMembershipChanged(Membership membership) {
        AppLogger.verbose("MembershipNotifier membership changed: " + membership);
        // setMembership posts the value when it is not called on the main thread, so this may be
        // called from any thread.
        StoreProvider.getStore().setMembership(membership);
    }
}
