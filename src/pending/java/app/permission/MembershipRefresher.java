package app.permission;

import android.content.Context;

import com.tortavio.master.models.ClientInfoProvider;

public final class MembershipRefresher {
    public static U3.x_2 refreshJob;
    public static U3.x_2 reminderJob;
    public static boolean fastPolling;
    public static final MembershipRefresher INSTANCE = new MembershipRefresher();
    public static final Y3.e_2 scope = U3.u_2.a(m4.d_2.o(new U3.f0_2(), U3.B_2.b));

    /**
     * The application context is used so the jobs do not hold the caller's activity. Nothing
     * happens when logged out or already fast polling.
     */
    public final void start(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (ClientInfoProvider.isLoggedIn(applicationContext) && !fastPolling) {
            schedule(applicationContext, true);
            // Any earlier reminder job is cancelled first, so at most one stays stored.
            U3.x_2 job = reminderJob;
            if (job != null) {
                U3.u_2.d(job);
            }
            ReminderDelay reminderDelay = new ReminderDelay(applicationContext, null);
            reminderJob = U3.u_2.j(scope, null, reminderDelay, 3);
        }
    }

    /**
     * Synchronized, with cancel first, so only one refresh job is kept. fastPolling is set after
     * cancel because cancel resets it.
     */
    public final synchronized void schedule(Context context, boolean fast) {
        cancel();
        fastPolling = fast;
        // 30000 ms is 30 s when fast; 300000 ms is 5 min otherwise.
        long interval = fast ? 30000L : 300000L;
        VipStatusChecker vipStatusChecker = new VipStatusChecker(context, interval, null);
        refreshJob = U3.u_2.j(scope, null, vipStatusChecker, 3);
    }

    public final synchronized void cancel() {
        U3.x_2 job = refreshJob;
        if (job != null) {
            U3.u_2.d(job);
        }
        refreshJob = null;
        U3.x_2 job2 = reminderJob;
        if (job2 != null) {
            U3.u_2.d(job2);
        }
        reminderJob = null;
        // The reset lets a later start() switch back into fast polling.
        fastPolling = false;
    }
}
