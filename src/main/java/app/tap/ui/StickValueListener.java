/*
 * Stores one CameraPanStick setting picked by kind, casting the value to the field's type, with no
 * redraw. StickModeListener resets the fields of kinds 0 and 1. Any kind above 5 writes the
 * release delay.
 */
package app.tap.ui;

import app.bridge2.InputClassifier;
import com.tortavio.base.mapping.key.CameraPanStick;
import com.tortavio.base.mapping.key.RecenterMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a CameraPanStick: 0 recenter mode, 1 main stick device, 2 dead zone (shown in percent), 3 and 4 sensitivity x and y, 5 recenter delay, 6 release delay.
 */
public final class StickValueListener extends Lambda implements Function1 {
    public final int kind;
    public final CameraPanStick stick;

    public StickValueListener(CameraPanStick stick, int kind) {
        super(1);
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final Object invoke(Object value) {
        CameraPanStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.recenterMode = (RecenterMode) value;
                break;
            case 1:
                // Only the picked device's descriptor is kept, so the stick does not hold the
                // InputClassifier itself.
                stick.mainStickDescriptor = ((InputClassifier) value).deviceValue.descriptor;
                break;
            case 2:
                // Converts percent to a fraction in float, so 20 becomes 0.2.
                stick.deadZone = ((Number) value).floatValue() / 100;
                break;
            case 3:
                // Sensitivity axes are written into the existing sensitivity object.
                stick.sensitivity.x = ((Number) value).floatValue();
                break;
            case 4:
                stick.sensitivity.y = ((Number) value).floatValue();
                break;
            case 5:
                stick.recenterDelay = ((Number) value).intValue();
                break;
            default:
                stick.releaseDelay = ((Number) value).intValue();
                break;
        }
        return Unit.INSTANCE;
    }
}
