/*
 * Writes the radius or virtual center of a RightButtonMove, then redraws it on the path view with
 * MappingHelper.drawRightButtonMove, so the drawing always reflects the field just set. The radius
 * takes any Number as a float; the center must be a PositionData.
 */
package app.tap.ui;

import android.view.View;
import app.control.MappingHelper;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.RightButtonMove;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the radius (kind 0) or the virtual center (kind 1) of a RightButtonMove and redraws it.
 */
public final class MovePathFieldListener extends Lambda implements Function1 {
    public final int kind;
    public final RightButtonMove move;
    public final View pathView;

    public MovePathFieldListener(RightButtonMove move, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.move = move;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        RightButtonMove move = this.move;
        switch (this.kind) {
            case 0:
                move.radius = ((Number) value).floatValue();
                break;
            default:
                move.virtualCenter = (PositionData) value;
                break;
        }
        // Runs for both kinds after the write, and the drawing reads the move's fields, not the
        // value argument.
        MappingHelper.drawRightButtonMove(this.pathView, move);
        return Unit.INSTANCE;
    }
}
