/*
 * One-argument function that writes its Boolean argument into a shared BooleanRef, so a callback
 * can report a flag back to whatever code holds the same reference.
 */
package app.overlay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FlagSetter extends Lambda implements Function1 {
    public final int kind;
    public final BooleanRef target;

    public FlagSetter(BooleanRef booleanRef, int kind) {
        super(1);
        this.kind = kind;
        this.target = booleanRef;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every kind value, including values outside 0 to 2, runs the same store, so kind does not
        // change the result. An argument that is not a Boolean fails the cast.
        switch (this.kind) {
            case 0:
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
