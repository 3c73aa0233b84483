/*
 * Writes the interval or duration slider value onto a TapProfile, choosing by kind: 0 for
 * interval, anything else for duration. When the tap is not multi-profile, all three timing fields
 * of the profile are also copied onto the Tap, so the two stay identical.
 */
package app.tap.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.TapProfile;

/**
 * Applies the interval or duration slider value to a tap profile; in single-profile
 * mode the profile's timing is copied onto the tap as well.
 */
public final class TapTimingHandler extends Lambda implements Function1 {
    public final int kind;
    public final TapProfile profile;
    public final boolean multiProfile;
    public final Tap tap;

    public TapTimingHandler(TapProfile profile, boolean multiProfile, Tap tap, int kind) {
        super(1);
        this.kind = kind;
        this.profile = profile;
        this.multiProfile = multiProfile;
        this.tap = tap;
    }

    @Override
    public final Object invoke(Object value) {
        // Converted once up front; fractional numbers are truncated, so 99.9 stores 99.
        int intValue = ((Number) value).intValue();
        switch (this.kind) {
            case 0:
                this.profile.interval = intValue;
                // Example: with duration 100 and a new interval of 250, the Tap gets interval 250
                // and duration 100.
                if (!this.multiProfile) {
                    Tap tap = this.tap;
                    tap.interval = intValue;
                    tap.duration = this.profile.duration;
                    tap.syncReleaseWhileLongPress = this.profile.syncReleaseWhileLongPress;
                }
                return Unit.INSTANCE;
            default:
                this.profile.duration = intValue;
                if (!this.multiProfile) {
                    Tap mirroredTap = this.tap;
                    mirroredTap.interval = this.profile.interval;
                    mirroredTap.duration = intValue;
                    mirroredTap.syncReleaseWhileLongPress = this.profile.syncReleaseWhileLongPress;
                }
                return Unit.INSTANCE;
        }
    }
}
