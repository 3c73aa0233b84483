/*
 * Static helpers that each perform a single string concatenation or a single step of a hash.
 */
package com.google.android.gms.internal.measurement;

/** String and hash helpers that the compiler outlined from the app's own code. */
public final class SwipeDirectionCallback {
    private SwipeDirectionCallback() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String appendAll(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendInt(int i, String prefix) {
        return prefix + i;
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        // One step of a multiplicative hash; value must not be null. E.g. hash 1, multiplier 31
        // and a value hashing to 5 give (1 + 5) * 31 = 186.
        return (hash + value.hashCode()) * multiplier;
    }

    public static String joinWithInts(int i, int j, String a, String b) {
        // The output order is a, i, b, j, not the parameter order. E.g. a "x", i 1, b "y", j 2
        // give "x1y2".
        return a + i + b + j;
    }
}
