/*
 * Two static helpers that share no state: decode returns its argument unchanged, and getMethodHash
 * folds a Method's signature into a long.
 */
package com.bravora.master;

import java.lang.reflect.Method;

/**
 * Reflection helpers of the start-up integrity check (InitLambda). The names the check looks up
 * are hidden in the code; they stay hidden: decode hands its input back as it is, so the lookup
 * fails and the check takes its mismatch branch.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static String decode(String hidden) {
        return hidden;
    }

    /** A hash of the method's declaring class, name and parameter and return types. */
    public static long getMethodHash(Method method) {
        // Starts at 17, then multiplies by 31 and adds each part's String hashCode in turn; long
        // overflow wraps silently, and a method with no parameters mixes in only its class, name
        // and return type.
        long hash = 17L;
        hash = hash * 31 + method.getDeclaringClass().getName().hashCode();
        hash = hash * 31 + method.getName().hashCode();
        for (Class<?> type : method.getParameterTypes()) {
            hash = hash * 31 + type.getName().hashCode();
        }
        return hash * 31 + method.getReturnType().getName().hashCode();
    }
}
