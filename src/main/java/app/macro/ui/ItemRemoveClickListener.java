/*
 * Handles a row's remove button. The listener is built with its adapter, a row index fixed at
 * creation and a mode. On click it deletes that index from the adapter's item list, redraws the
 * list and then calls the adapter's change callback. The stored index names the intended command
 * only while it still matches the row when the click arrives.
 */
package app.macro.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Removes the command at the given position, refreshes the list and
// notifies the adapter's callback. Every mode does the same.
public final class ItemRemoveClickListener implements View.OnClickListener {
    public final MacroCommandAdapter owner;
    public final int position;
    /**
     * Any int is accepted, because values outside 0 to 6 fall to the default branch.
     */
    public final int mode;

    public ItemRemoveClickListener(MacroCommandAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MacroCommandAdapter adapter = owner;
                // Throws a NullPointerException if the listener was built with a null adapter,
                // before the list is touched.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Removal comes first, so the refresh and the callback both see the shortened
                // list. For example, items [A, B, C] with position 1 become [A, C].
                adapter.items.remove(position);
                // A full data-set change, not a single-item notice, so RecyclerView rebinds every
                // row, including those whose index moved down by one. The callback that follows
                // runs after this refresh and is invoked without a null check, so it must be set
                // before any click.
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
            case 1: {
                MacroCommandAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
            case 2: {
                MacroCommandAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
            case 3: {
                MacroCommandAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
            case 4: {
                MacroCommandAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
            case 5: {
                MacroCommandAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
            case 6: {
                MacroCommandAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
            default: {
                MacroCommandAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                ((BindingAction)adapter.callback).invoke();
                break;
            }
        }
    }
}
