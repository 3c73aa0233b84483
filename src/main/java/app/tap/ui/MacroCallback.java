/*
 * Stores a value from the macro settings into the Macro field picked by kind: a Boolean for the
 * same-position switch or a Shortcut for the reset key.
 */
package app.tap.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Macro;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the same-position switch (kind 0) or the reset key (kind 1) of a Macro.
 */
public final class MacroCallback extends Lambda implements Function1 {
    public final int kind;
    public final Macro macro;

    public MacroCallback(Macro macro, int kind) {
        super(1);
        this.kind = kind;
        this.macro = macro;
    }

    @Override
    public final Object invoke(Object value) {
        Macro macro = this.macro;
        switch (this.kind) {
            case 0:
                macro.isSyncPos = (Boolean) value;
                break;
            default:
                // A null value passes the cast and is stored as null.
                macro.resetShortcut = (Shortcut) value;
                break;
        }
        return Unit.INSTANCE;
    }
}
