/*
 * One click listener class serves two lists, and kind decides how first and second are cast.
 * Building it with a kind that doesn't match those objects makes the casts throw
 * ClassCastException on click. Kind 0 writes the row index into a shared IntRef, then runs the
 * stored refresh. Kind 1 only opens a confirmation dialog and leaves the removal to
 * ResolutionRemoveListener on OK.
 */
package app.tap.ui;

import android.app.AlertDialog;
import android.view.View;

import com.bravora.master.R;
import com.bravora.master.ResolutionRemoveListener;
import com.bravora.master.ResolutionSettingsActivity;
import com.tortavio.master.models.data.Resolution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Click on a row of a list. Kind 0: a tap profile row selects that profile and rebuilds the tap
 * panel (first is the selection, second holds the panel's refresh). Kind 1: the remove button of a
 * resolution row asks first, then removes the resolution (first is the screen, second the row's
 * resolution).
 */
public final class ProfileSelectListener implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final Object first;
    public final Object second;

    public ProfileSelectListener(int index, int kind, Object first, Object second) {
        this.index = index;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((Ref.IntRef) this.first).element = this.index;
                // Reads the refresh after the selection is written, so the new index is already in
                // place when the refresh runs. If the refresh was never set, the exception names
                // refreshLayout.
                Object refresh = ((Ref.ObjectRef) this.second).element;
                if (refresh == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                    throw null;
                }
                ((Function0) refresh).invoke();
                return;
            }
            default: {
                ResolutionSettingsActivity activity = (ResolutionSettingsActivity) this.first;
                Resolution resolution = (Resolution) this.second;
                // The message shows the resolution as width x height and DPI, for example
                // 1920x1080 DPI 440. Cancel has no listener, so it only closes the dialog and
                // nothing is removed; the row index reaches ResolutionRemoveListener only through
                // OK.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.delete)
                        .setMessage(resolution.getWidth() + "x" + resolution.getHeight() + " DPI " + resolution.getDpi())
                        .setPositiveButton(android.R.string.ok, new ResolutionRemoveListener(activity, this.index))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
        }
    }
}
