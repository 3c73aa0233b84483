/*
 * Reaches kotlin.Result's mangled members through reflection. value unboxes a Result, and
 * exceptionOrNull then inspects what value returned, so the two are meant to be called in that
 * order.
 */
package com.bravora.master;

import kotlin.Result;

/**
 * Java cannot name the members of a boxed kotlin.Result (unbox-impl, exceptionOrNull-impl); these
 * two hand on to them for Java observers that receive a Result from LiveData.
 */
public final class ResultUnbox {
    private ResultUnbox() {
    }

    /** kotlin.Result#unbox-impl: the value held, or a kotlin.Result.Failure for a failed result. */
    public static Object value(Object result) {
        try {
            // The method is looked up again on every call; a missing member, or an exception
            // thrown inside it, comes back as IllegalStateException.
            return Result.class.getMethod("unbox-impl").invoke(result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** kotlin.Result#exceptionOrNull-impl: the failure's exception for an unboxed value, else null. */
    public static Throwable exceptionOrNull(Object value) {
        // A plain value, null included, is not a Failure, so the result is null.
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
