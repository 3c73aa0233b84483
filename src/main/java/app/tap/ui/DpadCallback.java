/*
 * A one-argument editor callback that stores the control's value into one Dpad field chosen by
 * kind, without redrawing anything.
 */
package app.tap.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Dpad;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes one setting of a Dpad from its editor control, by kind.
 */
public final class DpadCallback extends Lambda implements Function1 {
    public final int kind;
    public final Dpad dpad;

    public DpadCallback(Dpad dpad, int kind) {
        super(1);
        this.kind = kind;
        this.dpad = dpad;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 and 7 store floats and kinds 4, 5 and 8 store ints, through Number, so any boxed
        // number works: a Float 12.7 for kind 4 stores a frequency of 12. Kinds 1, 2 and 6 need a
        // Boolean and kind 3 a Shortcut.
        Dpad dpad = this.dpad;
        switch (this.kind) {
            case 0:
                dpad.randomOffset = ((Number) value).floatValue();
                break;
            case 1:
                dpad.holdToChangeRadius = (Boolean) value;
                break;
            case 2:
                dpad.enableHumanLikeMovement = (Boolean) value;
                break;
            case 3:
                dpad.changeRadiusShortcut = (Shortcut) value;
                break;
            case 4:
                dpad.frequency = ((Number) value).intValue();
                break;
            case 5:
                dpad.releaseDelay = ((Number) value).intValue();
                break;
            case 6:
                dpad.enableJitter = (Boolean) value;
                break;
            case 7:
                dpad.jitterAmplitude = ((Number) value).floatValue();
                break;
            // Kind 8, and any kind above 7, sets the jitter period.
            default:
                dpad.jitterPeriodMs = ((Number) value).intValue();
                break;
        }
        return Unit.INSTANCE;
    }
}
