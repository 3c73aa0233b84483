/*
 * Runnable that picks one of many unrelated jobs by an integer tag, and each job reads its own
 * object from target. The jobs include measurement-service startup and backgrounding, small UI
 * actions on layouts, sheets and fragments, stream callbacks, an OkHttp task-draining loop, a
 * reference-queue cleaner and periodic activity polls. Each tag from 0 to 28 selects its own
 * branch, and any other value flushes a Netty channel. The tag is fixed at construction while
 * target can be reassigned, so callers must keep the two matched. Tags 10, 13 and 14, and tag 17
 * on failure, post this same instance again, so one object can run repeatedly and its target must
 * stay valid across posts.
 */
package app.control;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.bravora.master.L6InfoActivity;
import com.bravora.master.WiredActivationActivity;

import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import androidx.activity.ComponentActivity;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.Channel;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run and never changes after construction.
     */
    public final int taskId;
    /**
     * The chosen branch casts this object to its own expected type, so a target that does not
     * match taskId fails with a ClassCastException only when run executes.
     */
    public Object target;

    public TaskRunnable(int taskId) {
        this.taskId = taskId;
    }

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Fixes the tag at 24 and stores the sheet listener as target.
     */
    public TaskRunnable(com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, app.sheet.SheetListener target) {
        this(24, null);
        this.target = target;
    }

    /**
     * Fixes the tag at 0 so run drains the listener's service queue; the boolean only selects this
     * overload.
     */
    public TaskRunnable(ControlButtonListener target, boolean dummy) {
        this(0, null);
        this.target = target;
    }

    /**
     * Fixes the tag at 2 so run performs the one-time startup of the given service; the second
     * argument only selects this overload.
     */
    public TaskRunnable(MeasurementService target, ServiceEvent dummy) {
        this(2, null);
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch returns, throws or loops; none falls through into the next case.
        switch (taskId) {
            // Tag 0: hands control to the service held by the listener so it processes its queued
            // work.
            case 0:
                ((ControlButtonListener) target).service.runQueue();
                return;
            case 1:
                BackgroundTask background2 = (BackgroundTask) target;
                // Tag 1: checks that it runs on the worker thread, then marks the app as
                // backgrounded in preferences and in the component's inBackground flag. It then
                // settles engagement and may notify the service.
                MeasurementLifecycle owner = background2.owner;
                ((MainThreadComponent) owner.c).checkWorkerThread();
                MainThreadComponent c1 = (MainThreadComponent) owner.c;
                c1.log().debugLog.log("Application going to the background");
                c1.preferences().backgrounded.set(true);
                c1.checkWorkerThread();
                c1.inBackground = true;
                AppContext appContext = (AppContext) c1.host;
                // A paused settings object skips only the engagement update; the logging and the
                // service notification below still run.
                if (!appContext.settings.isPaused()) {
                    boolean enabled = appContext.settings.isEnabled(null, MeasurementFlags.engagementOrder);
                    long longValue = background2.elapsedRealtime;
                    // The engagementOrder flag only swaps the order of two steps. With the flag
                    // on, the final engagement is recorded before the timer is cancelled; with it
                    // off, the timer is cancelled first. Both use the elapsed-realtime stamp
                    // captured in the BackgroundTask.
                    if (enabled) {
                        c1.engagementTracker.recordEngagement(longValue, false, false);
                        c1.engagementTracker.timer.cancel();
                    } else {
                        c1.engagementTracker.timer.cancel();
                        c1.engagementTracker.recordEngagement(longValue, false, false);
                    }
                }
                EventLog eventLog = c1.log();
                eventLog.verboseLog.logValue(background2.timestampMillis, "Application backgrounded at: timestamp_millis");
                AppSettings appSettings = appContext.settings;
                BooleanFlag booleanFlag = MeasurementFlags.backgroundService;
                // The backgroundService flag is checked twice, first against the component's
                // settings and then against the client host's settings, and both must be on.
                if (!appSettings.isEnabled(null, booleanFlag)) {
                    return;
                }
                MeasurementClient client = c1.client();
                client.checkWorkerThread();
                client.checkInitialized();
                AppContext clientContext = (AppContext) client.host;
                if (!clientContext.settings.isEnabled(null, booleanFlag)) {
                    return;
                }
                ServiceClient service = app.resources.ResourceUtils.getServiceClient(clientContext);
                // A local service always gets the notification; a remote one gets it only when its
                // reported client version is at or above the threshold, and otherwise nothing is
                // sent.
                if (!service.isRemote() || service.utils().clientVersion() >= 242600) {
                    ServiceClient service2 = app.resources.ResourceUtils.getServiceClient(clientContext);
                    AppInfo appInfo = service2.buildAppInfo(true);
                    // Builds app info with the flag set to true and queues a ServiceTask with tag
                    // 2 on the service.
                    service2.runOnService(new ServiceTask(service2, appInfo, 2));
                    return;
                }
                return;
            case 2:
                // Tag 2: one-time startup of the measurement service on its scheduler thread. Each
                // component is constructed, initialized and then stored, so later components can
                // reach earlier ones through the service.
                MeasurementService switchedToMain = (MeasurementService) target;
                switchedToMain.scheduler().checkOnThread();
                switchedToMain.networkMonitor = new NetworkMonitor(switchedToMain);
                MeasurementDatabase measurementDatabase = new MeasurementDatabase(switchedToMain);
                measurementDatabase.initialize();
                switchedToMain.database = measurementDatabase;
                AppSettings settings = switchedToMain.settings();
                ConfigStore config = switchedToMain.config;
                // Config must be set before startup; a null config throws here, before settings
                // receive it.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(config);
                settings.configStore = config;
                PreferenceStore preferenceStore = new PreferenceStore(switchedToMain);
                preferenceStore.initialize();
                switchedToMain.preferences = preferenceStore;
                EventProcessor eventProcessor = new EventProcessor(switchedToMain);
                eventProcessor.initialize();
                switchedToMain.eventProcessor = eventProcessor;
                RegistryComponent registry = new RegistryComponent(switchedToMain, 1);
                registry.initialize();
                switchedToMain.registry = registry;
                UploadComponent uploader = new UploadComponent(switchedToMain);
                uploader.initialize();
                switchedToMain.uploader = uploader;
                switchedToMain.controlListener = new ControlButtonListener(switchedToMain);
                // A gap between started and total components is only logged; startup continues and
                // the service is still marked initialized.
                if (switchedToMain.startedComponents != switchedToMain.totalComponents) {
                    switchedToMain.log().errorLog.logValues(switchedToMain.startedComponents, switchedToMain.totalComponents, "Not all upload components initialized");
                }
                switchedToMain.initialized = true;
                switchedToMain.scheduler().checkOnThread();
                MeasurementDatabase measurementDatabase2 = switchedToMain.database;
                // checkReady runs before each database use; expired data is pruned first, then
                // stale trigger URIs are cleaned up.
                MeasurementService.checkReady(measurementDatabase2);
                measurementDatabase2.pruneExpired();
                MeasurementDatabase measurementDatabase3 = switchedToMain.database;
                MeasurementService.checkReady(measurementDatabase3);
                measurementDatabase3.checkWorkerThread();
                measurementDatabase3.checkInitialized();
                if (measurementDatabase3.databaseExists()) {
                    BooleanFlag booleanFlag2 = MeasurementFlags.triggerUriMaxAge;
                    // A configured maximum age of zero turns off the trigger URI cleanup.
                    if (((Long) booleanFlag2.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = measurementDatabase3.getDatabase();
                        ((AppContext) measurementDatabase3.host).clock.getClass();
                        // Deletes rows whose stamp differs from now by more than the maximum age
                        // in either direction. For example, with a maximum age of 86400000, a row
                        // stamped 90000000 ms ago is deleted, and so is a row stamped that far in
                        // the future.
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(booleanFlag2.get(null))});
                        if (delete > 0) {
                            measurementDatabase3.log().infoLog.logValue(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // First-open time is written only while it still reads zero, so it is set once.
                if (switchedToMain.preferences.firstOpenTime.get() == 0L) {
                    LongPreference firstOpenTime = switchedToMain.preferences.firstOpenTime;
                    // Calling getClass on the clock only forces a null check; the stored time
                    // comes from System.currentTimeMillis.
                    switchedToMain.clock().getClass();
                    firstOpenTime.set(System.currentTimeMillis());
                }
                // Work queued before startup is drained only after every component is in place.
                switchedToMain.runQueue();
                return;
            case 3:
                // Tag 3: registers a trigger only when the status check returns exactly 1; any
                // other value logs a warning and does nothing else.
                AppContext appContext3 = (AppContext) target;
                StatusHelper statusHelper = appContext3.statusHelper;
                AppContext.checkComponent(statusHelper);
                statusHelper.checkWorkerThread();
                if (statusHelper.checkStatus() == 1L) {
                    MeasurementClient triggerClient = appContext3.client;
                    AppContext.checkClient(triggerClient);
                    BackgroundRunnable registerTask = new BackgroundRunnable(3);
                    registerTask.target = triggerClient;
                    // The registration runs on a new thread, through a BackgroundRunnable with tag
                    // 3, rather than on this one.
                    new Thread(registerTask).start();
                    return;
                }
                EventLog eventLog2 = appContext3.eventLog;
                AppContext.checkLog(eventLog2);
                eventLog2.warningLog.log("registerTrigger called but app not eligible");
                return;
            case 4:
                ((MotionLayout) target).setTransitionState(((MotionLayout) target).getTransitionState());
                return;
            case 5:
                // Tag 5: only state 2, settling, moves the sheet to its last stable state; any
                // other state returns untouched.
                BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior) target;
                // The settling tracker and its drag helper are private to BottomSheetBehavior; a
                // sheet still settling is sent on through the public setState.
                if (bottomSheetBehavior.getState() == 2) {
                    bottomSheetBehavior.setState(bottomSheetBehavior.getLastStableState());
                    return;
                } else {
                    return;
                }
            case 6:
                // Tag 6: lowers whatever thread executes this to background priority 10 before
                // running the wrapped Runnable.
                android.os.Process.setThreadPriority(10);
                ((Runnable) target).run();
                return;
            case 7:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) target;
                referenceCleaner.getClass();
                // Blocks on the reference queue until interrupted; each dequeued reference goes to
                // cleanUp.
                while (true) {
                    try {
                        referenceCleaner.cleanUp((app.cache.ResourceReference) ((ReferenceQueue) referenceCleaner.referenceQueue).remove());
                    } catch (InterruptedException interrupted) {
                        // An interrupt re-sets the thread's interrupt flag and ends the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 8:
                ((app.bridge2.BridgeClientHandler) target).send("ping");
                return;
            case 9:
                // Tag 9: loads input devices into the shared mapping manager using the given
                // context.
                com.tortavio.master.MappingManager.getInstance().loadInputDevices((Context) target);
                return;
            case 10:
                // Tag 10: one animation frame of auto-scrolling; while the scroller stays active,
                // the branch reposts itself on the target view each frame.
                app.scroll.AutoScroller autoScroller = (app.scroll.AutoScroller) target;
                if (autoScroller.animating) {
                    // A pending reset restarts the ramp from now: start time and last-delta time
                    // are set to now, and the stop time is cleared to -1.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        app.scroll.ScrollAnimator animator = autoScroller.animator;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        animator.startTime = currentAnimationTimeMillis;
                        animator.stopTime = -1;
                        animator.lastDeltaTime = currentAnimationTimeMillis;
                        animator.stopValue = 0.5f;
                    }
                    app.scroll.ScrollAnimator animator2 = autoScroller.animator;
                    // Scrolling continues while the scroller still wants to animate and either no
                    // stop time is set or the ramp-down after the stop time has not yet elapsed.
                    // Otherwise animating is cleared and no further frame is posted.
                    if ((animator2.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= animator2.stopTime + animator2.rampDownDuration) && autoScroller.shouldAnimate()) {
                        // Sends one cancel MotionEvent (action 3) to the target view so it drops
                        // any touch in progress before the code scrolls it.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.target.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        app.scroll.ScrollAnimator animator3 = autoScroller.animator;
                        // A zero last-delta time means the animator was never started, and that
                        // case throws below.
                        if (animator3.lastDeltaTime != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float value = animator3.valueAt(currentAnimationTimeMillis2);
                            long elapsed = currentAnimationTimeMillis2 - animator3.lastDeltaTime;
                            animator3.lastDeltaTime = currentAnimationTimeMillis2;
                            // The factor 4v - 4v² peaks at 1 when v is 0.5 and falls to 0 at v of
                            // 0 or 1. For example, with 16 ms elapsed, v at 0.5 and a target
                            // velocity of 2, the list scrolls by 32 pixels.
                            autoScroller.listView.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * animator3.targetVelocity));
                            View view = autoScroller.target;
                            WeakHashMap weakHashMap = app.viewcompat.ViewHelper.animatorMap;
                            // Reposting this same instance drives the next frame.
                            view.postOnAnimation(this);
                            return;
                        }
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    } else {
                        autoScroller.animating = false;
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                Object pendingValue;
                // Tag 11: under the lock on a, takes the value in f and resets f to k; the taken
                // value is then passed to i outside the lock.
                synchronized (((androidx.lifecycle.B_2) target).a) {
                    pendingValue = ((androidx.lifecycle.B_2) target).f;
                    ((androidx.lifecycle.B_2) target).f = androidx.lifecycle.B_2.k;
                }
                ((androidx.lifecycle.B_2) target).i(pendingValue);
                return;
            case 12:
                // Tag 12: hands the request to the object in its c field.
                com.bumptech.glide.l_2 request = (com.bumptech.glide.l_2) target;
                request.c.j(request);
                return;
            case 13:
                // Tag 13: launches an InfoRefreshJob for the activity and reposts itself every 500
                // ms; this branch has no stop condition.
                L6InfoActivity l6InfoActivity = (L6InfoActivity) target;
                CoroutineContext fallbackContext = Dispatchers.getDefault();
                com.bravora.master.InfoRefreshJob refreshJob = new com.bravora.master.InfoRefreshJob(l6InfoActivity, null);
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // The constant mask evaluates to zero, so the default dispatcher is added to the
                // empty context.
                CoroutineContext combined = emptyContext.plus((2 & 1) != 0 ? emptyContext : fallbackContext);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The default dispatcher is added only when the context holds no interceptor; here
                // the combined context already holds one, so it is used as is.
                CoroutineContext launchContext = combined != defaultDispatcher && combined.get(ContinuationInterceptor.Key) == null ? combined.plus(defaultDispatcher) : combined;
                BuildersKt.launch(GlobalScope.INSTANCE, launchContext, CoroutineStart.DEFAULT, refreshJob);
                l6InfoActivity.handler.postDelayed(this, 500);
                return;
            case 14:
                // Tag 14: a silent auto-connect loop that repeats every 15000 ms while the
                // activity's loop flag stays set.
                WiredActivationActivity wiredActivity = (WiredActivationActivity) target;
                if (wiredActivity.silentAutoConnectLoopActive) {
                    app.mapping.MembershipRowViews selectedDevice = wiredActivity.step5;
                    // Stops the loop unless step5 exists and the current step is one past its
                    // index in steps; with step5 at index 4, currentStep must be 5.
                    if (selectedDevice == null || wiredActivity.currentStep != wiredActivity.steps.indexOf(selectedDevice) + 1) {
                        wiredActivity.stopSilentAutoConnectLoop();
                        return;
                    } else if (wiredActivity.autoConnectPending) {
                        app.log.AppLogger.verbose("ThroneWired skip silent autoConnect because portal navigation started " + wiredActivity.describeState());
                        wiredActivity.stopSilentAutoConnectLoop();
                        return;
                    } else {
                        // An activation command in flight skips this attempt but keeps the loop
                        // alive.
                        if (wiredActivity.activationCommandInFlight) {
                            app.log.AppLogger.verbose("ThroneWired skip silent autoConnect because activationCommandInFlight " + wiredActivity.describeState());
                        } else {
                            wiredActivity.startAutoConnect("silent_background", false, false, false);
                        }
                        // The flag is read again because startAutoConnect may have cleared it.
                        if (wiredActivity.silentAutoConnectLoopActive) {
                            wiredActivity.handler.postDelayed(this, 15000);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            // Tag 15: aborts the ViewDragHelper's current drag or settle.
            case 15:
                ((ViewDragHelper) target).abort();
                return;
            case 16:
                // Tag 16: runs back navigation and swallows only two exceptions, each matched by
                // its exact message. Any other exception, or the same type with a different
                // message, propagates.
                try {
                    ((ComponentActivity) target).onBackPressed();
                    return;
                } catch (IllegalStateException e2) {
                    // A back press after the activity's state has been saved is ignored.
                    if (TextUtils.equals(e2.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e2;
                } catch (NullPointerException e3) {
                    // A null fragment host handler during the back press is ignored.
                    if (TextUtils.equals(e3.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e3;
                }
            case 17:
                // Tag 17: the OkHttp task runner loop, which runs queued tasks on this thread
                // until none remain.
                while (true) {
                    Task nextTask;
                    // Drains tasks until awaitTaskToRun returns null; only the wait for the next
                    // task holds the runner's lock, never the task run itself.
                    synchronized (((TaskRunner) target)) {
                        nextTask = ((TaskRunner) target).awaitTaskToRun();
                    }
                    if (nextTask == null) {
                        return;
                    } else {
                        TaskQueue taskQueue = nextTask.getQueue$okhttp();
                        Intrinsics.checkNotNull(taskQueue);
                        // Timing is taken only when FINE logging is on; otherwise nanoTime stays
                        // at -1 and no log lines are written.
                        boolean isLoggable = TaskRunner.Companion.getLogger().isLoggable(Level.FINE);
                        long nanoTime = -1;
                        if (isLoggable) {
                            TaskRunner.Backend backend = taskQueue.getTaskRunner$okhttp().getBackend();
                            nanoTime = System.nanoTime();
                            app.tasklog.TaskLog.log(nextTask, taskQueue, "starting");
                        }
                        try {
                            app.tasklog.TaskLog.runTask((TaskRunner) target, nextTask);
                        } catch (Throwable th) {
                            try {
                                ((TaskRunner) target).getBackend().execute(this);
                                throw th;
                            } finally {
                                // The failure duration is logged in finally, so it is written even
                                // though the throwable escapes.
                                if (isLoggable) {
                                    TaskRunner.Backend backend3 = taskQueue.getTaskRunner$okhttp().getBackend();
                                    app.tasklog.TaskLog.log(nextTask, taskQueue, "failed a run in " + app.tasklog.TaskLog.formatDuration(System.nanoTime() - nanoTime));
                                }
                            }
                        }
                        if (isLoggable) {
                            TaskRunner.Backend backend2 = taskQueue.getTaskRunner$okhttp().getBackend();
                            app.tasklog.TaskLog.log(nextTask, taskQueue, "finished run in " + app.tasklog.TaskLog.formatDuration(System.nanoTime() - nanoTime));
                        }
                    }
                }
            case 18:
                // The allocator's thread-cache trim task; the cache fields are private to Netty.
                ((PooledByteBufAllocator) target).trimCurrentThreadCache();
                return;
            case 19:
                DialogFragment dialogHost = (DialogFragment) target;
                // Tag 19: calls onDismiss only when a dialog exists.
                if (dialogHost.getDialog() != null) dialogHost.onDismiss(dialogHost.getDialog());
                return;
            case 20:
                Fragment fragmentItem = (Fragment) target;
                // Tag 20: lets the fragment's postponed enter transition start.
                fragmentItem.startPostponedEnterTransition();
                return;
            // Tag 21: executes the fragment manager's pending transactions immediately.
            case 21:
                ((FragmentManager) target).executePendingTransactions();
                return;
            // Tag 22: connects the client connection.
            case 22:
                ((app.connection.ClientConnection) target).connect();
                return;
            case 23:
                // Tag 23: target is a ValueHolder wrapping a ClientConnection; that connection's
                // API client is disconnected with a reason that names the client's class.
                com.google.android.gms.common.api.Api.Client apiClient = ((app.connection.ClientConnection) ((app.valueholder.ValueHolder) target).value).client;
                apiClient.disconnect(apiClient.getClass().getName() + " disconnecting because it was signed out.");
                return;
            case 24:
                throw null;
            case 25:
                // Tag 25: dispatches the frame to the listener through the stream client's current
                // reader.
                CallbackTask callbackTask = (CallbackTask) target;
                app.stream.StreamReader reader = ((app.stream.StreamClient) callbackTask.client).state.reader;
                app.frames.Frame frame = (app.frames.Frame) callbackTask.frame;
                app.stream.StreamClient.dispatch(reader, (app.stream.StreamListener) callbackTask.listener, frame);
                return;
            case 26:
                ErrorTask errorTask = (ErrorTask) target;
                app.stream.StreamListener listener = (app.stream.StreamListener) errorTask.listener;
                // Tag 26: a null listener skips the error and status callbacks, but the stream is
                // released either way.
                if (listener != null) {
                    listener.onError((Throwable) errorTask.error, false);
                    listener.onStatus((app.stream.StreamStatus) errorTask.status, false);
                }
                ((app.stream.StreamClient) errorTask.client).release(errorTask.streamId);
                return;
            case 27:
                // Tag 27: processes the reader's source.
                app.stream.StreamSupport.process(((app.stream.StreamReader) target).source);
                return;
            // Tag 28: clicks the text input's end icon, then jumps its drawables to their current
            // state so the change shows without animation.
            case 28:
                ((TextInputLayout) target).findViewById(com.bravora.master.R.id.text_input_end_icon).performClick();
                ((TextInputLayout) target).findViewById(com.bravora.master.R.id.text_input_end_icon).jumpDrawablesToCurrentState();
                return;
            default:
                // Any tag outside 0 to 28 flushes the channel's pipeline.
                Channel channel = (Channel) target;
                channel.pipeline().flush();
                return;
        }
    }
}
