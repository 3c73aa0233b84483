/*
 * A no-argument callback that puts one CameraPanStick field back. Kind 0 sets the recenter mode to
 * RecenterMode.Default, and any other kind sets the main stick descriptor to an empty string.
 * These undo what StickValueListener kinds 0 and 1 write.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.CameraPanStick;
import com.tortavio.base.mapping.key.RecenterMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Nothing picked in a CameraPanStick dropdown: kind 0 resets the recenter mode, kind 1 the main stick device.
 */
public final class StickModeListener extends Lambda implements Function0 {
    public final int kind;
    public final CameraPanStick stick;

    public StickModeListener(CameraPanStick stick, int kind) {
        super(0);
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final Object invoke() {
        CameraPanStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.recenterMode = RecenterMode.Default;
                break;
            default:
                stick.mainStickDescriptor = "";
                break;
        }
        return Unit.INSTANCE;
    }
}
