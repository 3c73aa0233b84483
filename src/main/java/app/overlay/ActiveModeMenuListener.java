/*
 * Handles a click in a popup menu. It uses the item id as an index into ActiveMode's constants,
 * stores the chosen mode on the owning binding's shortcut and refreshes the view's button label.
 */
package app.overlay;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.tortavio.base.mapping.ActiveMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveModeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BindingEntry owner;
    public final View view;

    public ActiveModeMenuListener(BindingEntry bindingEntry, View view) {
        this.owner = bindingEntry;
        this.view = view;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BindingEntry entry = this.owner;
        View view = this.view;
        // This is a Kotlin null check on the captured view, which throws if the listener was built
        // with a null view.
        Intrinsics.checkNotNullParameter(view, "$view");
        // The menu item id selects an ActiveMode via ArraysKt.getOrNull. A null result reports the click as
        // unhandled and leaves the shortcut unchanged.
        ActiveMode[] modes = ActiveMode.values();
        int itemId = menuItem.getItemId();
        // Id 0 picks the first declared mode. A negative id, or an id equal to or above the number
        // of modes, gives null.
        ActiveMode activeMode = (ActiveMode) ArraysKt.getOrNull(modes, itemId);
        if (activeMode == null) {
            return false;
        }
        entry.shortcut.activeMode = activeMode;
        // The mode is stored before the label refresh, and returning true marks the click as
        // consumed.
        BindingLabels.updateButton(view);
        return true;
    }
}
