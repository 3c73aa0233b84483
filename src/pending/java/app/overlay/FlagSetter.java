package app.overlay;

import functions.PositionCallback;
import runtime.BooleanRef;
import runtime.Callback;
import core.Unit;

/**
 * Writes the received boolean into the shared BooleanRef. Every kind, including unrecognised ones,
 * has the same effect.
 */
public final class FlagSetter extends Callback implements PositionCallback {
    public final int kind;
    public final BooleanRef target;

    public FlagSetter(BooleanRef booleanRef, int kind) {
        super(1);
        this.kind = kind;
        this.target = booleanRef;
    }

    @Override // functions.PositionCallback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing throws if the argument is null or not a Boolean.
                this.target.element = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 1:
                this.target.element = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 2:
                this.target.element = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            default:
                this.target.element = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
        }
    }
}
