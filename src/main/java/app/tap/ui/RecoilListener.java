/*
 * Stores one Recoil setting picked by kind: a Shortcut for the fire key, an int frequency, float
 * sensitivities, or one of three Boolean switches. Nothing is redrawn, and the value must match
 * the field's type or the cast throws ClassCastException.
 */
package app.tap.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Recoil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a Recoil: 0 fire key, 1 frequency, 2 and 3 sensitivity x and y, 4 shake, 5 wheel changes the level, 6 own sensitivity.
 */
public final class RecoilListener extends Lambda implements Function1 {
    public final int kind;
    public final Recoil recoil;

    public RecoilListener(Recoil recoil, int kind) {
        super(1);
        this.kind = kind;
        this.recoil = recoil;
    }

    @Override
    public final Object invoke(Object value) {
        Recoil recoil = this.recoil;
        switch (this.kind) {
            case 0:
                recoil.fireShortcut = (Shortcut) value;
                break;
            case 1:
                // intValue truncates, so a frequency of 12.8 is stored as 12.
                recoil.frequency = ((Number) value).intValue();
                break;
            case 2:
                // Both sensitivity kinds write into the existing sensitivity object in place.
                recoil.sensitivity.x = ((Number) value).floatValue();
                break;
            case 3:
                recoil.sensitivity.y = ((Number) value).floatValue();
                break;
            case 4:
                recoil.enableShake = (Boolean) value;
                break;
            case 5:
                recoil.enableScrollChangeLevel = (Boolean) value;
                break;
            // Kind 6 and any higher kind set the override switch.
            default:
                recoil.overrideSensitivity = (Boolean) value;
                break;
        }
        return Unit.INSTANCE;
    }
}
