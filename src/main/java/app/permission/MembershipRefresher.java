/*
 * Runs membership polling as coroutines on a shared IO scope whose SupervisorJob keeps one failed
 * job from cancelling the other. start switches a logged-in session to fast polling and launches a
 * ReminderDelay job, schedule replaces the polling job with a VipStatusChecker at a 30 s or 5 min
 * interval, and cancel stops both jobs and clears the fast flag. The job references and the flag
 * are static, so every caller of the singleton shares them.
 */
package app.permission;

import android.content.Context;

import com.tortavio.master.models.ClientInfoProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class MembershipRefresher {
    public static Job refreshJob;
    public static Job reminderJob;
    public static boolean fastPolling;
    public static final MembershipRefresher INSTANCE = new MembershipRefresher();
    /** The same object under the name the Kotlin callers use. */
    public static final MembershipRefresher instance = INSTANCE;
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    public final void start(Context context) {
        Context applicationContext = context.getApplicationContext();
        // While fast polling is already on, start does nothing, so repeated calls do not restart
        // the jobs.
        if (ClientInfoProvider.isLoggedIn(applicationContext) && !fastPolling) {
            schedule(applicationContext, true);
            Job job = reminderJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            ReminderDelay reminderDelay = new ReminderDelay(applicationContext, null);
            reminderJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reminderDelay);
        }
    }

    public final synchronized void schedule(Context context, boolean fast) {
        // cancel resets fastPolling to false and also cancels reminderJob, so fastPolling must be
        // assigned after this call.
        cancel();
        fastPolling = fast;
        long interval = fast ? 30000L : 300000L;
        VipStatusChecker vipStatusChecker = new VipStatusChecker(context, interval, null);
        refreshJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, vipStatusChecker);
    }

    public final synchronized void cancel() {
        Job job = refreshJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        refreshJob = null;
        Job job2 = reminderJob;
        if (job2 != null) {
            job2.cancel((java.util.concurrent.CancellationException) null);
        }
        reminderJob = null;
        fastPolling = false;
    }
}
