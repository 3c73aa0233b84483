/*
 * Stores any Number into the captured Ref.FloatRef's element as a float; for example, an Integer
 * 40 becomes 40.0f. target must be a Ref.FloatRef, or the cast throws.
 */
package app.overlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/** A compiler-merged setter: kind 2 writes the value into a Ref.FloatRef (the scene's size seek bar). */
public final class FloatRefSetter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public FloatRefSetter(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object value) {
        ((Ref.FloatRef) this.target).element = ((Number) value).floatValue();
        return Unit.INSTANCE;
    }
}
