/*
 * Resets one aiming mode on an Aiming object when called with no argument. Kind 0 sets offset
 * correction to OnlyX; any other kind sets recentering back to RecenterMode.Default, leaving every
 * other field untouched.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.Aiming;
import com.tortavio.base.mapping.key.OffsetCorrectionMode;
import com.tortavio.base.mapping.key.RecenterMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resets the aiming offset-correction mode or recenter mode, selected by kind.
 */
public final class AimingResetHandler extends Lambda implements Function0 {
    public final int kind;
    public final Aiming aiming;

    public AimingResetHandler(Aiming aiming, int kind) {
        super(0);
        this.kind = kind;
        this.aiming = aiming;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched; every other kind falls through to the recenter reset.
        switch (this.kind) {
            case 0:
                this.aiming.offsetCorrectionMode = OffsetCorrectionMode.OnlyX;
                return Unit.INSTANCE;
            default:
                this.aiming.recenterMode = RecenterMode.Default;
                return Unit.INSTANCE;
        }
    }
}
