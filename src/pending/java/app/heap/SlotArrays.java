package app.heap;

import D3.k_2;
import U3.g0_2;

/**
 * Parallel arrays of equal length i. Slot k of values pairs with slot k of handlers.
 */
public final class SlotArrays {
    public final Object[] values;
    public final g0_2[] handlers;

    public SlotArrays(k_2 context, int i) {
        this.values = new Object[i];
        this.handlers = new g0_2[i];
    }
}
