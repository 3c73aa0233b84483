/*
 * A one-argument lambda given the engine status; it logs the status and sets the enabled state of
 * kick_btn to match.
 */
package com.bravora.master;

import android.view.View;

import app.log.AppLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Follows the engine status on the L6 info screen: the kick button (device debugging through the
 * bridge) is usable only while the engine is connected.
 */
public final class L6InfoStatusObserver extends Lambda implements Function1 {
    public final L6InfoActivity activity;

    public L6InfoStatusObserver(L6InfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object status) {
        // Only Boolean.TRUE counts as connected, so null or any other value disables the button.
        boolean connected = Boolean.TRUE.equals(status);
        AppLogger.verbose("L6InfoActivity status connected=" + connected);
        View kick = this.activity.findViewById(R.id.kick_btn);
        // findViewById returns null when the current layout has no kick_btn, and then only the log
        // line runs.
        if (kick != null) {
            kick.setEnabled(connected);
        }
        return Unit.INSTANCE;
    }
}
