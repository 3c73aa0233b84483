/*
 * Runs blocking work off the main thread and then continues on it. runAsync submits one task to a
 * shared cached pool; the task runs background, logs anything it throws, and then posts ui to a
 * Handler on the main looper. The four other entry points only delegate to runAsync.
 */
package com.bravora.master;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.AppLogger;
import kotlin.jvm.functions.Function0;

/**
 * Runs a first action on a worker thread, then a second one on the main thread. The callers name
 * this one job runAsync, execute, execAsync, runInBackground and run. The second action runs even
 * when the first one throws (the error is logged).
 */
public final class BackgroundRunner {
    /**
     * A cached pool starts a new thread when no idle one is free, so concurrent calls never wait
     * for each other, and their ui steps may be posted in any order.
     */
    public static final ExecutorService workers = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a name set on one thread is seen by worker threads that read it.
     */
    public static volatile String packageName;

    private BackgroundRunner() {
    }

    public static void runAsync(Function0<?> background, Function0<?> ui) {
        workers.execute(() -> {
            try {
                background.invoke();
            } catch (Throwable t) {
                AppLogger.error("BackgroundRunner task failed", t);
            }
            // Posting after the catch means ui runs exactly once, whether background returned or
            // threw.
            mainHandler.post(ui::invoke);
        });
    }

    public static void execute(Function0<?> background, Function0<?> ui) {
        runAsync(background, ui);
    }

    public static void execAsync(Function0<?> background, Function0<?> ui) {
        runAsync(background, ui);
    }

    public static void runInBackground(Function0<?> background, Function0<?> ui) {
        runAsync(background, ui);
    }

    public static void run(Function0<?> background, Function0<?> ui) {
        runAsync(background, ui);
    }

    /** The package the app runs as (com.tortavio.master), kept for log and file paths. */
    public static void setPackageName(String name) {
        packageName = name;
    }
}
