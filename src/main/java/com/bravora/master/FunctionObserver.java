/*
 * Adds nothing to FunctionObserverAdapter: the constructor passes the callback and the kind
 * straight through.
 */
package com.bravora.master;

import kotlin.jvm.functions.Function1;

/** The account screen's name for FunctionObserverAdapter (a function as a LiveData observer). */
public final class FunctionObserver extends FunctionObserverAdapter {
    public FunctionObserver(Function1 callback, int kind) {
        super(callback, kind);
    }
}
