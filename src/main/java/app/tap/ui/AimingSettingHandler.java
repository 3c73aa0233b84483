/*
 * Writes one aiming setting from a UI control into a shared Aiming object, choosing the field by
 * the kind code passed at construction. invoke casts its single argument to the type that field
 * needs: Boolean, Number, OffsetCorrectionMode or RecenterMode. Some values are converted on the
 * way in. Nothing is redrawn or range-checked here.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.Aiming;
import com.tortavio.base.mapping.key.OffsetCorrectionMode;
import com.tortavio.base.mapping.key.RecenterMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies one aiming setting (turn protection, auto release, offset correction,
 * recentering, sensitivity), selected by kind.
 */
public final class AimingSettingHandler extends Lambda implements Function1 {
    /**
     * Codes 0 to 10 each pick one field; any other value writes correctionIntercept.
     */
    public final int kind;
    public final Aiming aiming;

    public AimingSettingHandler(Aiming aiming, int kind) {
        super(1);
        this.kind = kind;
        this.aiming = aiming;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.aiming.enableFastTurnProtection = ((Boolean) value).booleanValue();
                return Unit.INSTANCE;
            case 1:
                // the slider shows the inverse of the stored protection level
                float protectionLevel = 110.0f - ((Number) value).floatValue();
                this.aiming.protectionLevel = protectionLevel;
                return Unit.INSTANCE;
            case 2:
                this.aiming.autoRelease = ((Boolean) value).booleanValue();
                return Unit.INSTANCE;
            case 3:
                OffsetCorrectionMode offsetCorrectionMode = (OffsetCorrectionMode) value;
                // Throws on a null mode rather than storing it.
                Intrinsics.checkNotNullParameter(offsetCorrectionMode, "mode");
                this.aiming.offsetCorrectionMode = offsetCorrectionMode;
                return Unit.INSTANCE;
            case 4:
                RecenterMode recenterMode = (RecenterMode) value;
                Intrinsics.checkNotNullParameter(recenterMode, "mode");
                this.aiming.recenterMode = recenterMode;
                return Unit.INSTANCE;
            case 5:
                float sensitivityX = ((Number) value).floatValue();
                this.aiming.sensitivity.x = sensitivityX;
                return Unit.INSTANCE;
            case 6:
                float sensitivityY = ((Number) value).floatValue();
                this.aiming.sensitivity.y = sensitivityY;
                return Unit.INSTANCE;
            case 7:
                // intValue truncates fractional numbers, so 12.7 becomes 12.
                int autoReleaseDelay = ((Number) value).intValue();
                this.aiming.autoReleaseDelay = autoReleaseDelay;
                return Unit.INSTANCE;
            case 8:
                // Truncated the same way as the release delay.
                int recenterDelay = ((Number) value).intValue();
                this.aiming.recenterDelay = recenterDelay;
                return Unit.INSTANCE;
            case 9:
                this.aiming.enableOffsetCorrection = ((Boolean) value).booleanValue();
                return Unit.INSTANCE;
            case 10:
                // Dividing by 1000 maps 250 to a slope of 0.25; the division is done in float, so
                // nothing is lost to integer division.
                float correctionSlope = ((Number) value).floatValue() / 1000;
                this.aiming.correctionSlope = correctionSlope;
                return Unit.INSTANCE;
            default:
                // Stored unchanged, unlike the slope, which is scaled.
                float correctionIntercept = ((Number) value).floatValue();
                this.aiming.correctionIntercept = correctionIntercept;
                return Unit.INSTANCE;
        }
    }
}
