/*
 * A Runnable that carries an owner, a kind and a target. Only kind 7 acts, showing the target as a
 * Dialog; every other kind does nothing.
 */
package com.bravora.master;

import android.app.Dialog;

/** UI-thread step of a screen listener; kind 7 shows a dialog whose listeners are all set. */
public final class UiTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object target;

    public UiTask(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 7) {
            ((Dialog) this.target).show();
        }
    }
}
