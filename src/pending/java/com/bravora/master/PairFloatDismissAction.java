package com.bravora.master;

import app.log.AppLogger;

/**
 * One shared dismiss callback for the pair float window. It holds no state and only logs.
 */
public final class PairFloatDismissAction extends N3.j_2 implements M3.a_2 {
    public static final PairFloatDismissAction INSTANCE = new PairFloatDismissAction(0);

    @Override
    public final Object invoke() {
        AppLogger.verbose("PairService pair float dismissed");
        return z3.k_2.a;
    }

    public PairFloatDismissAction(int arity) {
        super(arity);
    }
}
