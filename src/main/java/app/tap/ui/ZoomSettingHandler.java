/*
 * Writes one zoom position setting onto a ZoomIo and then redraws through
 * ActionDispatcher.refreshZoomView. The kind code picks the field: 0 takes a ZoomPositionType, 1
 * the radius, 2 the offset, and any other code the angle. The last three are read as floats. Every
 * branch refreshes after storing, so the view reflects the value just set.
 */
package app.tap.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.tortavio.base.mapping.key.ZoomIo;
import com.tortavio.base.mapping.key.ZoomPositionType;

/**
 * Updates one zoom position setting (position type, radius, offset, angle),
 * selected by kind, and refreshes the zoom view.
 */
public final class ZoomSettingHandler extends Lambda implements Function1 {
    public final int kind;
    public final View view;
    public final ZoomIo zoom;

    public ZoomSettingHandler(ZoomIo zoomIo, View view, int kind) {
        super(1);
        this.kind = kind;
        this.zoom = zoomIo;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ZoomPositionType zoomPositionType = (ZoomPositionType) obj;
                // A null type throws before the zoom is changed or redrawn.
                Intrinsics.checkNotNullParameter(zoomPositionType, "mode");
                this.zoom.positionType = zoomPositionType;
                ActionDispatcher.refreshZoomView(this.view, this.zoom);
                return Unit.INSTANCE;
            case 1:
                // A Number of any numeric type is accepted and converted to float.
                float radius = ((Number) obj).floatValue();
                this.zoom.radius = radius;
                ActionDispatcher.refreshZoomView(this.view, this.zoom);
                return Unit.INSTANCE;
            case 2:
                float offset = ((Number) obj).floatValue();
                this.zoom.offset = offset;
                ActionDispatcher.refreshZoomView(this.view, this.zoom);
                return Unit.INSTANCE;
            default:
                // Codes above 2, not just 3, end up here.
                float angle = ((Number) obj).floatValue();
                this.zoom.angle = angle;
                ActionDispatcher.refreshZoomView(this.view, this.zoom);
                return Unit.INSTANCE;
        }
    }
}
