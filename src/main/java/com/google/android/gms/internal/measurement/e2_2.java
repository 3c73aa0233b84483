/*
 * Static helpers: one step of a multiplicative hash, and a thread-aware way to hand a value to a
 * MutableLiveData.
 */
package com.google.android.gms.internal.measurement;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;

/** Hash and LiveData helpers that the compiler outlined from the app's own code. */
public final class e2_2 {
    private e2_2() {
    }

    public static int b(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Hands a result to its LiveData: set on the main thread, posted from any other. */
    public static <T> void o(T result, MutableLiveData<T> liveData) {
        // setValue throws off the main thread, so other threads post instead. A posted value
        // reaches observers later, and of several posts made before dispatch only the last is
        // delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(result);
        } else {
            liveData.postValue(result);
        }
    }
}
