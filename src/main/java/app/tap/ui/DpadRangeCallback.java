/*
 * Stores a two-ended range from the settings panel into a Dpad. Kind 0 fills the arc amplitude
 * bounds as floats, and any other kind fills the step-size bounds as ints, truncating each end
 * toward zero.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.Dpad;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a range of a Dpad: kind 0 the arc amplitude (RangeSeekBar floats), kind 1 the step sizes.
 */
public final class DpadRangeCallback extends Lambda implements Function2 {
    public final int kind;
    public final Dpad dpad;

    public DpadRangeCallback(Dpad dpad, int kind) {
        // Arity 2 matches Function2, so Kotlin callers see a two-argument function.
        super(2);
        this.kind = kind;
        this.dpad = dpad;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Dpad dpad = this.dpad;
        switch (this.kind) {
            case 0:
                dpad.arcAmplitudeMin = ((Number) first).floatValue();
                dpad.arcAmplitudeMax = ((Number) second).floatValue();
                break;
            default:
                // intValue drops the fraction, so a range of 2.7 to 9.2 stores 2 and 9.
                dpad.minStepSize = ((Number) first).intValue();
                dpad.maxStepSize = ((Number) second).intValue();
                break;
        }
        return Unit.INSTANCE;
    }
}
