package com.bravora.master;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a function to a LiveData Observer. Mode 0 expects an L6InfoStatusObserver and any other mode expects a
 * ShareCodeUsageHandler. A different type throws ClassCastException when the observer is used.
 */
public final class FunctionObserverWrapper implements Observer, FunctionAdapter {
    public final Lambda function;
    public final int mode;

    public FunctionObserverWrapper(Lambda callback, int i) {
        this.mode = i;
        this.function = callback;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        switch (mode) {
            case 0:
                return (L6InfoStatusObserver) function;
            default:
                return (ShareCodeUsageHandler) function;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                ((L6InfoStatusObserver) function).invoke(obj);
                return;

            default:
                ((ShareCodeUsageHandler) function).invoke(obj);
                return;
        }
    }

    /**
     * Two wrappers are equal when they wrap equal functions, even if their modes differ. The other
     * object must be both an Observer and a FunctionAdapter.
     */
    @Override
    public final boolean equals(final Object o) {
        boolean res;
        switch (mode) {
            case 0: {
                if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
                    res = false;
                } else {
                    Object other = ((FunctionAdapter) o).getFunctionDelegate();
                    res = ((L6InfoStatusObserver) function).equals(other);
                }
                return res;
            }

            default: {
                if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
                    res = false;
                } else {
                    Object other = ((FunctionAdapter) o).getFunctionDelegate();
                    res = ((ShareCodeUsageHandler) function).equals(other);
                }
                return res;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped function, matching equals, so equal wrappers share a hash code.
        switch (mode) {
            case 0:
                return ((L6InfoStatusObserver) function).hashCode();
            default:
                return ((ShareCodeUsageHandler) function).hashCode();
        }
    }
}
