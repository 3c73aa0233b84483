/*
 * Scheduled task body whose kind, fixed at construction, picks between two paths. Kind 0 flushes
 * an engagement timer's elapsed time. Any other kind starts an upload for a resend timer. The
 * owner is cast to the class its path expects, so a mismatched owner fails with a
 * ClassCastException when the task runs.
 */
package app.control;

import android.os.SystemClock;

public final class DelayedTimerTask extends BaseTask {
    /**
     * 0 selects the engagement path; any other value selects the upload path.
     */
    public final int kind;
    public final Object owner;

    public DelayedTimerTask(Object ref, ConfirmDialogListener listener, int kind) {
        super(listener);
        this.kind = kind;
        this.owner = ref;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EngagementTimer timer = (EngagementTimer) this.owner;
                timer.owner.assertMainThread();
                ServiceComponent component = timer.owner;
                ((AppContext) component.appContext).timeSource.getClass();
                // Both flags are false, so exposure under 1000 ms is dropped, and a send measures
                // its duration from the last event.
                timer.sendEngagement(SystemClock.elapsedRealtime(), false, false);
                AppContext appContext = (AppContext) component.appContext;
                ServiceState state = appContext.getState();
                appContext.timeSource.getClass();
                // A fresh elapsed-realtime reading goes into the service state after the attempt,
                // whether or not the event was sent.
                state.recordElapsed(SystemClock.elapsedRealtime());
                return;
            }
            default: {
                ResendCodeTimer resendCodeTimer = (ResendCodeTimer) this.owner;
                resendCodeTimer.checkReady();
                resendCodeTimer.getLogger().debug.log("Starting upload from DelayedRunnable");
                resendCodeTimer.uploader.startUpload();
                return;
            }
        }
    }
}
