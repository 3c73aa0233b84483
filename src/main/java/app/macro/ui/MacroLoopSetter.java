/*
 * One-argument setter that writes into a RotationState: kind 0 sets the loop type, and any other
 * kind sets the loop interval.
 */
package app.macro.ui;

import com.tortavio.base.mapping.key.RotationState;
import com.tortavio.base.mapping.key.cmd.MacroLoopType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class MacroLoopSetter extends Lambda implements Function1 {
    public final int kind;
    public final RotationState state;

    public MacroLoopSetter(RotationState rotationState, int kind) {
        super(1);
        this.kind = kind;
        this.state = rotationState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MacroLoopType macroLoopType = (MacroLoopType) obj;
                // A null mode throws here, before the state is touched.
                Intrinsics.checkNotNullParameter(macroLoopType, "mode");
                this.state.loopType = macroLoopType;
                return Unit.INSTANCE;
            default:
                // Any Number is accepted and intValue truncates it, so 2.7 is stored as 2.
                int intValue = ((Number) obj).intValue();
                this.state.loopInterval = intValue;
                return Unit.INSTANCE;
        }
    }
}
