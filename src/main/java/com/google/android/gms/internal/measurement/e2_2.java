package com.google.android.gms.internal.measurement;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;

/** String, hash and LiveData helpers that the compiler outlined from the app's own code. */
public final class e2_2 {
    private e2_2() {
    }

    public static int b(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String d(int number, String prefix) {
        return prefix + number;
    }

    public static String f(String a, Object b) {
        return a + b;
    }

    public static String g(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String i(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder j(String a, int i, String b) {
        return new StringBuilder(a).append(i).append(b);
    }

    public static StringBuilder k(String a, int i, String b, int j, String c) {
        return new StringBuilder(a).append(i).append(b).append(j).append(c);
    }

    /** Hands a result to its LiveData: set on the main thread, posted from any other. */
    public static <T> void o(T result, MutableLiveData<T> liveData) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(result);
        } else {
            liveData.postValue(result);
        }
    }

    public static String t(Object a, Object b) {
        return "" + a + b;
    }

    public static String u(Object a, Object b, Object c) {
        return "" + a + b + c;
    }
}
