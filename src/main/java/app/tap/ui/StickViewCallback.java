/*
 * Writes a DpadStick field that changes its drawing, as a float or a Boolean by kind, then passes
 * the stick and the path view to MappingPanelBinder.drawStick so the overlay follows the edit.
 * Stick settings that are not drawn go through StickCallback.
 */
package app.tap.ui;

import android.view.View;
import app.control.MappingPanelBinder;
import com.tortavio.base.mapping.key.DpadStick;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a drawn setting of a DpadStick (0 radius, 1 radius offset, 2 radius change) and redraws the stick.
 */
public final class StickViewCallback extends Lambda implements Function1 {
    public final int kind;
    public final DpadStick stick;
    public final View pathView;

    public StickViewCallback(DpadStick stick, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.stick = stick;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        DpadStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.radius = ((Number) value).floatValue();
                break;
            case 1:
                stick.radiusOffsetValue = ((Number) value).floatValue();
                break;
            // Kind 2 and any higher kind expect a Boolean for the radius-change switch.
            default:
                stick.enableRadiusChange = (Boolean) value;
                break;
        }
        // Runs for every kind after the write, so the drawing reads the new field.
        MappingPanelBinder.drawStick(this.pathView, stick);
        return Unit.INSTANCE;
    }
}
