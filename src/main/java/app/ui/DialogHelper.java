/*
 * A Runnable that either calls a Function0 and logs, with the key, any Exception it throws, or for
 * kind 13 passes the stored result to a Function1. The first constructor always gives kind 0 with
 * a key as value. The second takes any kind, and every kind but 13 goes to the Function0 path.
 */
package app.ui;

import app.log.AppLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runnables of the settings store (lorbedex): kind 0 runs one write on the writer thread (a failed
 * write is logged with its key), kind 13 hands the result of an increment to its callback on the
 * main thread.
 */
public final class DialogHelper implements Runnable {
    public final int kind;
    public final Object action;
    public final Object value;

    public DialogHelper(Function0 write, String key) {
        this.kind = 0;
        this.action = write;
        this.value = key;
    }

    public DialogHelper(Function1 callback, int kind, Object result) {
        this.kind = kind;
        this.action = callback;
        this.value = result;
    }

    @Override
    public final void run() {
        // The kind 13 callback is not wrapped in a try, so its exceptions reach the thread running
        // this.
        if (this.kind == 13) {
            ((Function1) this.action).invoke(this.value);
            return;
        }
        // Only Exception is caught, so an Error from the write still propagates.
        try {
            ((Function0) this.action).invoke();
        } catch (Exception e) {
            AppLogger.error("LorbeDexHelper: Failed to write key=" + this.value, e);
        }
    }
}
