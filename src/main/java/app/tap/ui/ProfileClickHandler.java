/*
 * On click, removes one profile from a Tap's list, corrects the shared selection index, then calls
 * the refresh stored in the refresher reference. selection and refresher are Kotlin Ref holders,
 * so the new index is seen by every holder of the same IntRef. canRemove comes from the caller;
 * this class does not count profiles itself.
 */
package app.tap.ui;

import android.content.Context;
import android.view.View;

import com.tortavio.base.mapping.key.Tap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The close button of a tap profile row: removes that profile while the tap keeps more than two,
 * keeps the selection on the same profile (or the nearest one) and rebuilds the tap panel.
 */
public final class ProfileClickHandler implements View.OnClickListener {
    public final boolean canRemove;
    public final View rootView;
    public final Context context;
    public final Tap tap;
    public final int index;
    public final Ref.IntRef selection;
    public final Ref.ObjectRef refresher;

    public ProfileClickHandler(boolean canRemove, View rootView, Context context, Tap tap, int index, Ref.IntRef selection, Ref.ObjectRef refresher) {
        this.canRemove = canRemove;
        this.rootView = rootView;
        this.context = context;
        this.tap = tap;
        this.index = index;
        this.selection = selection;
        this.refresher = refresher;
    }

    @Override
    public final void onClick(View view) {
        // The row is dimmed when only two profiles are left; then the click changes nothing.
        if (!this.canRemove || this.index < 0 || this.index >= this.tap.profiles.size()) {
            return;
        }
        this.tap.profiles.remove(this.index);
        // Keeps the selection on the same profile or the nearest one. With four profiles and
        // selection 2, removing index 1 moves it to 1; removing index 2 keeps 2, which is now the
        // next profile; removing index 3 with selection 3 gives 2. Math.max stops it at 0.
        if (this.selection.element > this.index || this.selection.element >= this.tap.profiles.size()) {
            this.selection.element = Math.max(0, this.selection.element - 1);
        }
        Object refresh = this.refresher.element;
        // refresher must be set before any click; otherwise the exception names refreshLayout, and
        // the profile has already been removed.
        if (refresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            throw null;
        }
        ((Function0) refresh).invoke();
    }
}
