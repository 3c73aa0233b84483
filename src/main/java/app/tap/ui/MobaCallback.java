/*
 * Every call writes one value into the Moba field picked by kind, then redraws the key through
 * MappingPanelBinder.drawMoba, so the overlay shows positions, radii and offsets as they change.
 * Boolean, PositionData and Number values are cast to the field's type. A mismatched value throws
 * ClassCastException before anything is drawn.
 */
package app.tap.ui;

import android.view.View;
import app.control.MappingPanelBinder;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.Moba;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a drawn setting of a Moba key (0 own cancel, 1 cancel position, 2 radius, 3 and 4 offset, 5 virtual center, 6 to 8 horizontal, upward and downward radius) and redraws it.
 */
public final class MobaCallback extends Lambda implements Function1 {
    public final int kind;
    public final Moba moba;
    public final View pathView;

    public MobaCallback(Moba moba, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.moba = moba;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        Moba moba = this.moba;
        switch (this.kind) {
            case 0:
                moba.isPrivateCancel = (Boolean) value;
                break;
            case 1:
                // The PositionData object itself is stored, with no copy made here, so later
                // changes to that object show up in the moba.
                moba.cancelPosition = (PositionData) value;
                break;
            case 2:
                moba.radius = ((Number) value).floatValue();
                break;
            case 3:
                // Offsets update the existing offset object's x or y in place.
                moba.offset.x = ((Number) value).floatValue();
                break;
            case 4:
                moba.offset.y = ((Number) value).floatValue();
                break;
            case 5:
                moba.virtualCenter = (PositionData) value;
                break;
            case 6:
                moba.virtualHorizontalRadius = ((Number) value).floatValue();
                break;
            case 7:
                moba.virtualUpwardRadius = ((Number) value).floatValue();
                break;
            // Kind 8 and any kind above it set the downward radius.
            default:
                moba.virtualDownwardRadius = ((Number) value).floatValue();
                break;
        }
        // Runs for every kind after the write, so the drawing reads the new value.
        MappingPanelBinder.drawMoba(this.pathView, moba);
        return Unit.INSTANCE;
    }
}
