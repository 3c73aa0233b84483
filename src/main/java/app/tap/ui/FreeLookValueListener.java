/*
 * Stores one setting value into the FreeLookStick field picked by kind and returns Unit, with no
 * redraw. Delays are truncated to whole ints, while sensitivities and the dead zone are kept as
 * floats.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.FreeLookStick;
import com.tortavio.base.mapping.key.RecenterMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a FreeLookStick: 0 exit delay, 1 recenter mode, 2 dead zone (shown in percent), 3 and 4 sensitivity x and y, 5 recenter delay, 6 enter delay.
 */
public final class FreeLookValueListener extends Lambda implements Function1 {
    public final int kind;
    public final FreeLookStick stick;

    public FreeLookValueListener(FreeLookStick stick, int kind) {
        super(1);
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final Object invoke(Object value) {
        FreeLookStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.exitDelay = ((Number) value).intValue();
                break;
            case 1:
                stick.recenterMode = (RecenterMode) value;
                break;
            case 2:
                // The control shows percent and the stick keeps a fraction, so 25 becomes 0.25.
                // The division is done in float, so 7 gives 0.07, not 0.
                stick.deadZone = ((Number) value).floatValue() / 100;
                break;
            case 3:
                // Writes into the stick's existing sensitivity object rather than replacing it.
                stick.sensitivity.x = ((Number) value).floatValue();
                break;
            case 4:
                stick.sensitivity.y = ((Number) value).floatValue();
                break;
            case 5:
                stick.recenterDelay = ((Number) value).intValue();
                break;
            // Kind 6 and any higher kind write the enter delay.
            default:
                stick.enterDelay = ((Number) value).intValue();
                break;
        }
        return Unit.INSTANCE;
    }
}
