/*
 * A one-argument function object used as the change callback of a FreeLook's boundary controls.
 * kind picks the field that receives the value. Every call redraws on pathView from the stick's
 * updated fields.
 */
package handlers;

import android.view.View;

import com.tortavio.base.mapping.key.FreeLook;

import app.tap.render.TapPathRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the radius (kind 0, redrawing the boundary) or the boundary switch (kind 1, drawing or
 * clearing the boundary) of a FreeLook.
 */
public final class FreeLookRadiusHandler extends Lambda implements Function1 {
    public final int kind;
    public final FreeLook stick;
    public final View pathView;

    public FreeLookRadiusHandler(FreeLook stick, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.stick = stick;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Any Number is accepted, so a Float or an Int from a slider both work. The draw
                // call reads back the new radius.
                this.stick.radius = ((Number) value).floatValue();
                TapPathRenderer.drawBoundary(this.pathView, this.stick.position, this.stick.radius);
                break;
            default:
                // Every kind other than 0 lands here. Showing uses the current radius, so a radius
                // set while the boundary was hidden appears once it is switched on.
                this.stick.hasBoundary = (Boolean) value;
                TapPathRenderer.showBoundary(this.pathView, this.stick.hasBoundary, this.stick.position, this.stick.radius);
                break;
        }
        // Returns Unit, as Kotlin callers of Function1 expect.
        return Unit.INSTANCE;
    }
}
