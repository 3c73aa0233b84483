/*
 * Stores one shape setting into a Dpad and then redraws its preview through
 * MappingHelper.drawDpadPaths. Each callback object is bound to one Dpad and one path view.
 */
package app.tap.ui;

import android.view.View;
import app.control.MappingHelper;
import com.tortavio.base.mapping.key.Dpad;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting that changes the drawn dpad (radius change, angle, radius, radius offset) and redraws it.
 */
public final class DpadPositionCallback extends Lambda implements Function1 {
    public final int kind;
    public final Dpad dpad;
    public final View pathView;

    public DpadPositionCallback(Dpad dpad, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.dpad = dpad;
        this.pathView = pathView;
    }

    /**
     * Kind 0 needs a Boolean and kinds 1 to 3 any Number; for example, kind 2 with 30 sets the
     * radius to 30.0 and redraws.
     */
    @Override
    public final Object invoke(Object value) {
        Dpad dpad = this.dpad;
        switch (this.kind) {
            case 0:
                dpad.enableRadiusChange = (Boolean) value;
                break;
            case 1:
                dpad.angle = ((Number) value).floatValue();
                break;
            case 2:
                dpad.radius = ((Number) value).floatValue();
                break;
            // Kind 3, and any kind above 2, sets the radius offset.
            default:
                dpad.radiusOffsetValue = ((Number) value).floatValue();
                break;
        }
        // The redraw runs for every kind, even the on-off switch, so the preview always matches
        // the stored values.
        MappingHelper.drawDpadPaths(this.pathView, dpad);
        return Unit.INSTANCE;
    }
}
