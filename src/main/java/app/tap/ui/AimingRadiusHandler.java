/*
 * Keeps an Aiming object's boundary radius and boundary switch in step with what is drawn in a
 * path view. The constructor captures the Aiming, the view and a kind code, and invoke reads its
 * single argument according to that code. It stores the value on the Aiming, then either redraws
 * the boundary through TapPathRenderer or empties the boundary container. Kind 0 expects a Number;
 * every other kind expects a Boolean.
 */
package app.tap.ui;

import com.bravora.master.R;
import android.view.View;
import android.widget.FrameLayout;

import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.Aiming;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.tap.render.TapPathRenderer;

/**
 * Updates the aiming radius or the boundary switch and redraws or clears the boundary.
 */
public final class AimingRadiusHandler extends Lambda implements Function1 {
    /**
     * 0 selects radius updates; any other value selects the boundary-switch branch, whose cast
     * needs a Boolean argument.
     */
    public final int kind;
    public final Aiming aiming;
    public final View view;

    public AimingRadiusHandler(Aiming aiming, View view, int kind) {
        super(1);
        this.kind = kind;
        this.aiming = aiming;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                this.aiming.radius = floatValue;
                PositionData positionData = this.aiming.position;
                // A null position throws here, before anything is drawn.
                Intrinsics.checkNotNullExpressionValue(positionData, "position");
                TapPathRenderer.drawBoundary(this.view, positionData, this.aiming.radius);
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.aiming.hasBoundary = booleanValue;
                View view = this.view;
                // Turning the switch on redraws using the radius last stored by kind 0.
                if (booleanValue) {
                    PositionData boundaryPosition = this.aiming.position;
                    Intrinsics.checkNotNullExpressionValue(boundaryPosition, "position");
                    TapPathRenderer.drawBoundary(view, boundaryPosition, this.aiming.radius);
                } else {
                    Intrinsics.checkNotNullParameter(view, "pathView");
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.position_path_aiming_boundary);
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
