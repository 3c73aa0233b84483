/*
 * Stores the key or the frequency of a MobaDpad with no redraw; MobaDpadViewCallback handles the
 * drawn fields. The frequency is truncated to an int, so 4.9 gives 4, and any kind but 0 writes
 * it.
 */
package app.tap.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.MobaDpad;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the key (kind 0) or the frequency (kind 1) of a MobaDpad.
 */
public final class MobaDpadCallback extends Lambda implements Function1 {
    public final int kind;
    public final MobaDpad dpad;

    public MobaDpadCallback(MobaDpad dpad, int kind) {
        super(1);
        this.kind = kind;
        this.dpad = dpad;
    }

    @Override
    public final Object invoke(Object value) {
        MobaDpad dpad = this.dpad;
        switch (this.kind) {
            case 0:
                dpad.shortcut = (Shortcut) value;
                break;
            default:
                dpad.frequency = ((Number) value).intValue();
                break;
        }
        return Unit.INSTANCE;
    }
}
