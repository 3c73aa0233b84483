/*
 * Handles the MobaDpad fields that change its drawing. Each call writes the angle, the radius or
 * one offset axis as a float, then passes the dpad and the path view to
 * ActionDispatcher.bindMobaDpad. Values that only change behavior go through MobaDpadCallback
 * instead.
 */
package app.tap.ui;

import android.view.View;
import com.tortavio.base.mapping.key.MobaDpad;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a drawn setting of a MobaDpad (0 angle, 1 radius, 2 offset x, 3 offset y) and redraws it.
 */
public final class MobaDpadViewCallback extends Lambda implements Function1 {
    public final int kind;
    public final MobaDpad dpad;
    public final View pathView;

    public MobaDpadViewCallback(MobaDpad dpad, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.dpad = dpad;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        MobaDpad dpad = this.dpad;
        switch (this.kind) {
            case 0:
                dpad.angle = ((Number) value).floatValue();
                break;
            case 1:
                dpad.radius = ((Number) value).floatValue();
                break;
            case 2:
                // Offset x and y are written into the existing offset object, one axis per call.
                dpad.offset.x = ((Number) value).floatValue();
                break;
            default:
                dpad.offset.y = ((Number) value).floatValue();
                break;
        }
        ActionDispatcher.bindMobaDpad(this.pathView, dpad);
        return Unit.INSTANCE;
    }
}
