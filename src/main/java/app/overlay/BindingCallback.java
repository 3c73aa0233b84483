/*
 * A one-argument function that a value picker calls with the picked value. The mapping, view and
 * kind given to the constructor decide where the value goes. The mapping is changed in place, so
 * everything holding the same object sees the new value.
 */
package app.overlay;

import android.view.View;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;
import com.tortavio.base.mapping.key.SimpleSwipe;
import com.tortavio.base.mapping.key.SwipeDirection;

import app.tap.ui.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a picked value into a mapping: kind 0 the shortcut of a single-key mapping, kind 3 the
 * direction of a simple swipe (its path preview is drawn again).
 */
public final class BindingCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MappingData mapping;
    public final View button;
    public final View view;
    public final int kind;

    public BindingCallback(MappingData mapping, View button, View view, int kind) {
        super(1);
        this.mapping = mapping;
        this.button = button;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // Any kind but 3, not only 0, takes the shortcut branch. The casts throw
        // ClassCastException when the mapping or the value has another type, for example kind 3
        // with a single-key mapping.
        if (kind == 3) {
            ((SimpleSwipe) mapping).direction = (SwipeDirection) value;
            // The preview is redrawn after the direction is set, so it shows the new path.
            ActionDispatcher.updateSwipe(view, (SimpleSwipe) mapping);
        } else {
            ((SingleKeyMappingData) mapping).shortcut = (Shortcut) value;
            // updateShortcuts runs after the assignment, so it works from the new shortcut.
            mapping.updateShortcuts();
        }
        return Unit.INSTANCE;
    }
}
