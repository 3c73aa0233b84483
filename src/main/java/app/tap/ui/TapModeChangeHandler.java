/*
 * Reacts to a chosen ModeOption. A ModeItem carries a plain tap mode; it turns multi-profile off
 * and writes the mode to both the tap and the edited profile. ModeOptionFilter.INSTANCE turns
 * multi-profile on and makes sure at least two profiles exist. Both paths rebuild through the
 * shared refresher, which must already be set.
 */
package app.tap.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.TapMode;
import com.tortavio.base.mapping.key.TapProfile;

import java.util.ArrayList;

/**
 * Handles the tap-mode selection: switches between a single tap mode and
 * multi-profile mode, then refreshes the layout.
 */
public final class TapModeChangeHandler extends Lambda implements Function1 {
    public final Tap tap;
    public final TapProfile profile;
    public final Ref.ObjectRef refresher;
    public final Ref.IntRef selection;

    public TapModeChangeHandler(Tap tap, TapProfile profile, Ref.ObjectRef refresher, Ref.IntRef selection) {
        super(1);
        this.tap = tap;
        this.profile = profile;
        this.refresher = refresher;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj) {
        ModeOption modeOption = (ModeOption) obj;
        Intrinsics.checkNotNullParameter(modeOption, "item");
        Ref.ObjectRef lazyRef = this.refresher;
        Tap tap = this.tap;
        // Any other option, or multi-profile chosen while it is already on, changes nothing.
        if (modeOption instanceof ModeItem) {
            // Computed before the writes: a rebuild is needed only if multi-profile was on or the
            // mode actually differs, so picking the current mode again skips the rebuild.
            boolean changed = tap.isMultiProfile || tap.mode != ((ModeItem) modeOption).mode;
            tap.isMultiProfile = false;
            tap.mode = ((ModeItem) modeOption).mode;
            this.profile.mode = ((ModeItem) modeOption).mode;
            if (changed) {
                Object ref = lazyRef.element;
                if (ref == null) {
                    // An unset refresher throws instead of silently skipping the rebuild.
                    Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                    throw null;
                }
                ((Function0) ref).invoke();
            }
        } else if (modeOption.equals(ModeOptionFilter.INSTANCE) && !tap.isMultiProfile) {
            tap.isMultiProfile = true;
            if (tap.profiles == null) {
                tap.profiles = new ArrayList<>();
            }
            tap.upgradeFromOldData();
            // Reads profile 0, so the list must hold at least one profile here. A second profile
            // is added with the other mode: Interval gives Sync, and any other mode gives
            // Interval.
            if (tap.profiles.size() < 2) {
                tap.profiles.add(new TapProfile(tap.profiles.get(0).mode == TapMode.Interval ? TapMode.Sync : TapMode.Interval));
            }
            // The selection is reset so the rebuilt panel opens on the first profile.
            this.selection.element = 0;
            Object ref2 = lazyRef.element;
            if (ref2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }
            ((Function0) ref2).invoke();
        }
        return Unit.INSTANCE;
    }
}
