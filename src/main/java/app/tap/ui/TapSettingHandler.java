/*
 * Handles two profile settings, chosen by which constructor built the object. Kind 0 writes the
 * sync-release switch and, for a single-profile tap, copies the profile's timing onto the Tap.
 * Kind 1 writes a new tap mode and, only when it differs, refreshes the profile view and rebuilds
 * the layout through the shared refresher.
 */
package app.tap.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.TapMode;
import com.tortavio.base.mapping.key.TapProfile;

/**
 * Applies the sync-release switch or the tap-mode choice of a profile and
 * refreshes the profile view.
 */
public final class TapSettingHandler extends Lambda implements Function1 {
    public final int kind;
    public final TapProfile profile;
    public final boolean multiProfile;
    /**
     * Holds a Tap for kind 0 and a Ref.ObjectRef refresher for kind 1; invoke casts it by kind, so
     * the two must match.
     */
    public final Object target;
    public final View view;

    public TapSettingHandler(TapProfile profile, boolean multiProfile, Tap tap, View view) {
        super(1);
        this.kind = 0;
        this.profile = profile;
        this.multiProfile = multiProfile;
        this.target = tap;
        this.view = view;
    }

    public TapSettingHandler(TapProfile profile, Ref.ObjectRef lazyRef, View view, boolean multiProfile) {
        super(1);
        this.kind = 1;
        this.profile = profile;
        this.target = lazyRef;
        this.view = view;
        this.multiProfile = multiProfile;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) value).booleanValue();
                this.profile.syncReleaseWhileLongPress = booleanValue;
                Tap tap = (Tap) this.target;
                boolean multiProfile = this.multiProfile;
                // A single-profile tap keeps interval, duration and sync release on the Tap
                // itself, so all three are copied together, as TapTimingHandler does.
                if (!multiProfile) {
                    tap.interval = this.profile.interval;
                    tap.duration = this.profile.duration;
                    tap.syncReleaseWhileLongPress = booleanValue;
                }
                ActionDispatcher.refreshProfileView(this.profile, this.view, multiProfile);
                return Unit.INSTANCE;
            default:
                TapMode tapMode = (TapMode) value;
                Intrinsics.checkNotNullParameter(tapMode, "mode");
                // Re-selecting the current mode neither refreshes nor rebuilds.
                if (this.profile.mode != tapMode) {
                    this.profile.mode = tapMode;
                    ActionDispatcher.refreshProfileView(this.profile, this.view, this.multiProfile);
                    // The rebuild runs after the view refresh and throws if no refresher was set.
                    Object ref = ((Ref.ObjectRef) this.target).element;
                    if (ref == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                        throw null;
                    }
                    ((Function0) ref).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
