/*
 * Stores one DpadStick setting that has no drawing, with no redraw; StickViewCallback handles the
 * drawn radius fields. kind picks the field, and the value is cast to a Shortcut, a Boolean or a
 * Number to match.
 */
package app.tap.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.DpadStick;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a DpadStick: 0 radius-change key, 1 hold to change, 2 frequency, 3 release delay, 4 dead zone (shown in percent).
 */
public final class StickCallback extends Lambda implements Function1 {
    public final int kind;
    public final DpadStick stick;

    public StickCallback(DpadStick stick, int kind) {
        super(1);
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final Object invoke(Object value) {
        DpadStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.changeRadiusShortcut = (Shortcut) value;
                break;
            case 1:
                stick.holdToChangeRadius = (Boolean) value;
                break;
            case 2:
                // Frequency and release delay are truncated to int, so 30.6 becomes 30.
                stick.frequency = ((Number) value).intValue();
                break;
            case 3:
                stick.releaseDelay = ((Number) value).intValue();
                break;
            default:
                // Converts percent to a fraction in float arithmetic, so 10 gives 0.1. Kind 4 and
                // above land here.
                stick.deadZone = ((Number) value).floatValue() / 100;
                break;
        }
        return Unit.INSTANCE;
    }
}
