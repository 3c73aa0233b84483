/*
 * Stateless handler that only logs when the pair floating window is dismissed; the single INSTANCE
 * is shared, and arity 0 matches invoke taking no arguments.
 */
package com.bravora.master;

import app.log.AppLogger;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PairFloatDismissAction extends Lambda implements Function0 {
    public static final PairFloatDismissAction INSTANCE = new PairFloatDismissAction(0);

    @Override
    public final Object invoke() {
        AppLogger.verbose("PairService pair float dismissed");
        return Unit.INSTANCE;
    }

    public PairFloatDismissAction(int arity) {
        super(arity);
    }
}
