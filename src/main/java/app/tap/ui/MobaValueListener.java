/*
 * Stores either the targeted-aim delay as an int or the resolution-related skill cycle flag into a
 * Moba; no redraw follows.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.Moba;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the targeted-aim delay (kind 0) or the resolution-related skill cycle (kind 1) of a Moba key.
 */
public final class MobaValueListener extends Lambda implements Function1 {
    public final int kind;
    public final Moba moba;

    public MobaValueListener(Moba moba, int kind) {
        super(1);
        this.kind = kind;
        this.moba = moba;
    }

    @Override
    public final Object invoke(Object value) {
        Moba moba = this.moba;
        switch (this.kind) {
            case 0:
                moba.targetedAimDelayMs = ((Number) value).intValue();
                break;
            // Any kind other than 0 takes the Boolean branch, so the value must be a Boolean
            // there.
            default:
                moba.isResolutionRelatedSkillCycle = (Boolean) value;
                break;
        }
        return Unit.INSTANCE;
    }
}
