/*
 * Allocates two parallel arrays of length i, one for values and one for ThreadContextElement
 * handlers; every slot starts null.
 */
package app.heap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotArrays {
    public final Object[] values;
    public final ThreadContextElement[] handlers;

    public SlotArrays(CoroutineContext context, int i) {
        this.values = new Object[i];
        this.handlers = new ThreadContextElement[i];
    }
}
