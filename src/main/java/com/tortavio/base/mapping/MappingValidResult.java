/*
 * Immutable result of a validity check. isVaild looks only at the code, so message and conflict
 * carry no weight in that decision.
 */
package com.tortavio.base.mapping;

/**
 * Outcome of checking a mapping or shortcut against the others. Code 0 is valid; -101 is a
 * shortcut clash with {@link #conflict}; -102 is a second two-motion four-way swipe.
 */
public class MappingValidResult {
    public final int code;
    public final String message;
    /**
     * The mapping the checked one clashes with, or null.
     */
    public final MappingData conflict;

    public MappingValidResult(int code, String message, MappingData conflict) {
        this.code = code;
        this.message = message;
        this.conflict = conflict;
    }

    // The spelling is the one every caller uses.
    public boolean isVaild() {
        // Any nonzero code counts as invalid, not just -101 and -102.
        return code == 0;
    }

    public String getResultMessage() {
        return message;
    }
}
