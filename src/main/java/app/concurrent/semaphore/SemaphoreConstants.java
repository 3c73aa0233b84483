/*
 * Holds one shared marker Symbol, NO_OWNER, compared by identity.
 */
package app.concurrent.semaphore;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreConstants {
    public static final Symbol noOwner = new Symbol("NO_OWNER");
}
