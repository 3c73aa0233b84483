/*
 * Stores a RightButtonMove setting that has no drawing: the time factor as a float, the
 * skill-cycle flag, or one of two Shortcuts. MovePathFieldListener covers the drawn radius and
 * center. Each call writes exactly one field and returns Unit.
 */
package app.tap.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.RightButtonMove;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a RightButtonMove: 0 time factor, 1 resolution-related skill cycle, 2 stop key, 3 keep-straight key.
 */
public final class MoveFieldListener extends Lambda implements Function1 {
    public final int kind;
    public final RightButtonMove move;

    public MoveFieldListener(RightButtonMove move, int kind) {
        super(1);
        this.kind = kind;
        this.move = move;
    }

    @Override
    public final Object invoke(Object value) {
        RightButtonMove move = this.move;
        switch (this.kind) {
            case 0:
                move.timeFactor = ((Number) value).floatValue();
                break;
            case 1:
                move.isResolutionRelatedSkillCycle = (Boolean) value;
                break;
            case 2:
                move.stopMoveShortcut = (Shortcut) value;
                break;
            // Kind 3 and anything higher set the keep-straight key; a null value is stored as
            // null.
            default:
                move.keepStraightShortcut = (Shortcut) value;
                break;
        }
        return Unit.INSTANCE;
    }
}
