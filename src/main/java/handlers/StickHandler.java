/*
 * A callback object for MobaStick settings that change what is drawn. It writes the field chosen
 * by kind, then always redraws the stick's overlay on pathView from the updated stick, so the
 * preview matches the settings.
 */
package handlers;

import android.view.View;
import app.control.MappingPanelBinder2;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.MobaStick;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a drawn setting of a MobaStick (0 own cancel, 1 cancel position, 2 radius, 3 and 4 offset) and redraws its overlay.
 */
public final class StickHandler extends Lambda implements Function1 {
    public final int kind;
    public final MobaStick stick;
    public final View pathView;

    public StickHandler(MobaStick stick, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.stick = stick;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        MobaStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.isPrivateCancel = (Boolean) value;
                break;
            case 1:
                stick.cancelPosition = (PositionData) value;
                break;
            case 2:
                stick.radius = ((Number) value).floatValue();
                break;
            case 3:
                // Kinds 3 and 4 each set one axis and leave the other unchanged.
                stick.offset.x = ((Number) value).floatValue();
                break;
            // Every kind from 4 up writes offset.y.
            default:
                stick.offset.y = ((Number) value).floatValue();
                break;
        }
        // Runs after every kind, so even a change to the cancel switch redraws the overlay.
        MappingPanelBinder2.showStickOverlay(this.pathView, stick);
        return Unit.INSTANCE;
    }
}
