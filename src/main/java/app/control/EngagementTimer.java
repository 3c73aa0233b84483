/*
 * Measures how long a screen stays exposed and logs that time as an engagement event with the
 * elapsed milliseconds. The constructor seeds both timestamps from elapsedRealtime and creates a
 * kind-0 DelayedTimerTask that calls back into sendEngagement. Each successful send cancels that
 * task and schedules it again using the engagement delay flag. Callers must be on the thread that
 * the owner's asserts require.
 */
package app.control;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTimer {
    /**
     * Start of the current measurement window; it is reset to the send time after each successful
     * send.
     */
    public long startTime;
    public final DelayedTimerTask delayedTask;
    /**
     * Time of the last non-periodic send, used as the duration base for such sends.
     */
    public long lastEventTime;
    public final MainThreadComponent owner;

    public EngagementTimer(MainThreadComponent mainThread) {
        this.owner = mainThread;
        this.delayedTask = new DelayedTimerTask(this, (AppContext) mainThread.appContext, 0);
        ((AppContext) mainThread.appContext).timeSource.getClass();
        long realTime = SystemClock.elapsedRealtime();
        this.startTime = realTime;
        this.lastEventTime = realTime;
    }

    /**
     * time must come from the elapsedRealtime clock. Returns false only for a non-manual send
     * shorter than 1000 ms; e.g. startTime 5000 and time 5600 give 600, and nothing is logged or
     * rescheduled.
     */
    public final boolean sendEngagement(long time, boolean isManual, boolean isPeriodic) {
        long duration;
        MainThreadComponent owner = this.owner;
        owner.assertMainThread();
        owner.assertNotMain();
        AppContext appContext = (AppContext) owner.appContext;
        if (appContext.isEnabled()) {
            PersistedState timers = owner.getTimers();
            appContext.timeSource.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The wall-clock last-active time is stored only when the context is enabled, before
            // the short-exposure check.
            timers.lastActive.set(currentTimeMillis);
        }
        duration = time - this.startTime;

        if (!isManual) {
            if (duration < 1000L) {
                ServiceLogger logger = owner.getLogger();
                logger.debug.logValue(duration, "Screen exposed for less than 1000 ms. Event not sent. time");
                return false;

            }
        }

        if (!isPeriodic) {
            // Non-periodic sends report time since the last event instead of since the window
            // start; e.g. lastEventTime 2000, startTime 4000 and time 7000 report 5000 rather than
            // 3000.
            duration = time - this.lastEventTime;
            this.lastEventTime = time;
        }

        ServiceLogger logger = owner.getLogger();
        logger.debug.logValue(duration, "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", duration);
        boolean isCollectionEnabled = !appContext.settings.isRestricted();
        MeasurementDatabase.putScreenInfo(owner.getMeasurement().currentScreen(isCollectionEnabled), bundle, true);
        // Periodic sends build the bundle but post no event; they still reset startTime and
        // reschedule.
        if (!isPeriodic) {
            owner.getEvents().logEvent("auto", "_e", bundle);
        }

        this.startTime = time;
        BaseTask delayedTask = this.delayedTask;
        // Cancelling first leaves one pending delayed send rather than stacking several.
        delayedTask.cancel();

        long delay = ((Long) MeasurementFlags.engagementDelay.get(null)).longValue();
        delayedTask.schedule(delay);
        return true;
    }
}
