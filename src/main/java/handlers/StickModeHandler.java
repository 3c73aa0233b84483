/*
 * A no-argument callback object that puts back a MobaStick default when a dropdown reports no
 * selection.
 */
package handlers;

import com.tortavio.base.mapping.key.MobaMode;
import com.tortavio.base.mapping.key.MobaStick;
import com.tortavio.base.mapping.key.StickType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Nothing picked in a MobaStick dropdown: kind 0 resets the stick, kind 1 the cast mode.
 */
public final class StickModeHandler extends Lambda implements Function0 {
    public final int kind;
    public final MobaStick stick;

    public StickModeHandler(MobaStick stick, int kind) {
        super(0);
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final Object invoke() {
        MobaStick stick = this.stick;
        switch (this.kind) {
            case 0:
                // Kind 0 falls back to the right stick.
                stick.stickType = StickType.RStick;
                break;
            // Every other kind resets the cast mode to Targeted and leaves stickType alone.
            default:
                stick.castMode = MobaMode.Targeted;
                break;
        }
        // Nothing is redrawn; only the field changes.
        return Unit.INSTANCE;
    }
}
