/*
 * Forwards a mapping key click to one of two callbacks on MacroCommandAdapter. Mode 0 uses
 * callback, and every other mode uses selectionCallback. The chosen callback is cast to Function1
 * and given the key's item type; if it is null, the click does nothing.
 */
package app.macro.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

// Passes the clicked mapping key's item type to the adapter's first (mode 0) or second callback, if one is set.
public final class MappingItemClickListener implements View.OnClickListener {
    public final MacroCommandAdapter owner;
    public final MappingKey mappingKey;
    public final int mode;

    public MappingItemClickListener(MacroCommandAdapter owner, MappingKey mappingKey, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.mappingKey = mappingKey;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MacroCommandAdapter adapter = owner;
                MappingKey key = mappingKey;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Both checks throw a NullPointerException if the listener was built with a null
                // adapter or a null key.
                Intrinsics.checkNotNullParameter(key, "$mappingKey");
                Object callback = adapter.callback;
                if (callback != null) {
                    ((Function1) callback).invoke(key.mappingItemType);
                    return;
                }
                return;
        }
        // Reached for any mode other than 0, since case 0 always returns.
        MacroCommandAdapter adapter = owner;
        MappingKey key = mappingKey;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(key, "$mappingKey");
        Object callback2 = adapter.selectionCallback;
        if (callback2 != null) {
            ((Function1) callback2).invoke(key.mappingItemType);
        }
    }
}
