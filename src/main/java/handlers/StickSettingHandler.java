/*
 * A callback object that writes one MobaStick setting per kind. Unlike StickHandler, it does not
 * redraw the overlay.
 */
package handlers;

import com.tortavio.base.mapping.key.MobaMode;
import com.tortavio.base.mapping.key.MobaStick;
import com.tortavio.base.mapping.key.StickType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a MobaStick: 0 exclusive, 1 dead zone (shown in percent), 2 sensitivity, 3 cast mode, 4 stick.
 */
public final class StickSettingHandler extends Lambda implements Function1 {
    public final int kind;
    public final MobaStick stick;

    public StickSettingHandler(MobaStick stick, int kind) {
        super(1);
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final Object invoke(Object value) {
        MobaStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.isExclusive = (Boolean) value;
                break;
            case 1:
                // The control shows a percent and the stick stores a fraction, so 25 becomes 0.25.
                stick.deadZone = ((Number) value).floatValue() / 100;
                break;
            case 2:
                stick.sensitivity = ((Number) value).floatValue();
                break;
            case 3:
                stick.castMode = (MobaMode) value;
                break;
            // Kinds 4 and above take a StickType.
            default:
                stick.stickType = (StickType) value;
                break;
        }
        return Unit.INSTANCE;
    }
}
