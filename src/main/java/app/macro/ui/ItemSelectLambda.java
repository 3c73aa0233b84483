/*
 * Receives a number picked for one row of a MappingAdapter2 list and writes it into one of that
 * adapter's two shared lists. The holder supplies the row's position at call time, and the adapter
 * supplies the lists and the optional range callback.
 */
package app.macro.ui;

import app.mapping.ui.MappingAdapter2;

import app.range.RangeChangeCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

// Stores the picked value at the holder's position, in the levels (mode 0) or the
// frequencies list, then reports both lists to the change callback if one is set.
public final class ItemSelectLambda extends Lambda implements Function1 {
    public final TitleButtonViewHolder holder;
    public final MappingAdapter2 state;
    public final int mode;

    public ItemSelectLambda(TitleButtonViewHolder holder, MappingAdapter2 state, int mode) {
        super(1);
        this.mode = mode;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                // Number.intValue truncates, so a picked 2.7 would be stored as 2.
                int level = ((Number) o).intValue();
                // The position is read when the pick arrives, not when the row was bound, so it
                // follows moves. A value of -1 (RecyclerView.NO_POSITION) means the row is no
                // longer bound, and the pick is dropped without touching the list or the callback.
                int index = holder.getAdapterPosition();
                if (index != -1) {
                    state.levels.set(index, level);
                    RangeChangeCallback callback = (RangeChangeCallback) state.callback;
                    if (callback != null) {
                        // Both lists are passed even though only one changed, so the callback
                        // always receives the complete pair.
                        callback.onChanged(state.levels, (ArrayList) state.frequencies);
                    }
                }
                return Unit.INSTANCE;
            default:
                int freq = ((Number) o).intValue();
                int index2 = holder.getAdapterPosition();
                if (index2 != -1) {
                    ((ArrayList) state.frequencies).set(index2, freq);
                    RangeChangeCallback callback2 = (RangeChangeCallback) state.callback;
                    if (callback2 != null) {
                        callback2.onChanged(state.levels, (ArrayList) state.frequencies);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
