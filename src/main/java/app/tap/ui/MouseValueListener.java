/*
 * Stores one setting into the StickMouse field chosen by kind, casting the value to a Shortcut, a
 * StickType or a Number as that field needs, with no redraw. A value of the wrong type throws
 * ClassCastException and leaves the mouse unchanged.
 */
package app.tap.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.StickMouse;
import com.tortavio.base.mapping.key.StickType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a StickMouse: 0 click key, 1 and 2 sensitivity x and y, 3 stick, 4 dead zone (shown in percent).
 */
public final class MouseValueListener extends Lambda implements Function1 {
    public final int kind;
    public final StickMouse mouse;

    public MouseValueListener(StickMouse mouse, int kind) {
        super(1);
        this.kind = kind;
        this.mouse = mouse;
    }

    @Override
    public final Object invoke(Object value) {
        StickMouse mouse = this.mouse;
        switch (this.kind) {
            case 0:
                mouse.clickShort = (Shortcut) value;
                break;
            case 1:
                // Sensitivity is written into the existing sensitivity object, one axis per kind.
                mouse.sensitivity.x = ((Number) value).floatValue();
                break;
            case 2:
                mouse.sensitivity.y = ((Number) value).floatValue();
                break;
            case 3:
                mouse.stickType = (StickType) value;
                break;
            default:
                // Converts percent to a fraction in float, so 15 becomes 0.15. Kind 4 and above
                // land here.
                mouse.deadZone = ((Number) value).floatValue() / 100;
                break;
        }
        return Unit.INSTANCE;
    }
}
