/*
 * A one-argument callback object that stores one FreeLook setting chosen by kind. It only writes
 * fields and never redraws anything, unlike FreeLookRadiusHandler.
 */
package handlers;

import com.tortavio.base.mapping.key.FreeLook;
import com.tortavio.base.mapping.key.RecenterMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a FreeLook key: 0 and 1 sensitivity x and y, 2 recenter delay, 3 enter delay, 4 exit delay, 5 recenter mode.
 */
public final class FreeLookSettingHandler extends Lambda implements Function1 {
    public final int kind;
    public final FreeLook look;

    public FreeLookSettingHandler(FreeLook look, int kind) {
        super(1);
        this.kind = kind;
        this.look = look;
    }

    @Override
    public final Object invoke(Object value) {
        FreeLook look = this.look;
        switch (this.kind) {
            case 0:
                // Sensitivity keeps its float value, so 1.25 stays 1.25.
                look.sensitivity.x = ((Number) value).floatValue();
                break;
            case 1:
                look.sensitivity.y = ((Number) value).floatValue();
                break;
            case 2:
                // Delays are truncated to int, so 150.9 becomes 150.
                look.recenterDelay = ((Number) value).intValue();
                break;
            case 3:
                look.enterDelay = ((Number) value).intValue();
                break;
            case 4:
                look.exitDelay = ((Number) value).intValue();
                break;
            // Every kind above 4 falls here, and the value must be a RecenterMode or the cast
            // throws.
            default:
                look.recenterMode = (RecenterMode) value;
                break;
        }
        return Unit.INSTANCE;
    }
}
