/*
 * Dialog dismiss hook whose kind picks one of two jobs. Kind 0 detaches a MappingListObserver from
 * the view model's authorizing data when an AppDetailSettingsActivity dialog closes. Other kinds
 * pass the closed dialog to ConnectionActivity.handleDialogDismiss.
 */
package com.bravora.master;

import android.app.Dialog;
import android.content.DialogInterface;

import app.mapping.SyncViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * An AppDetailSettingsActivity for kind 0 and a ConnectionClickListener2 otherwise; a mismatch
     * throws ClassCastException on dismiss.
     */
    public final Object first;
    /**
     * A MappingListObserver for kind 0 and the dismissed Dialog otherwise.
     */
    public final Object second;

    public DismissListener(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.second;
        Object obj2 = this.first;

        switch (kind) {
            case 0: {
                int initialPage = AppDetailSettingsActivity.INITIAL_PAGE;
                AppDetailSettingsActivity activity = (AppDetailSettingsActivity) obj2;
                MappingListObserver observer = (MappingListObserver) obj;
                SyncViewModel mappingViewModel = activity.mappingViewModel;
                // Detaching on close stops the observer from reacting to authorizing changes after
                // the dialog is gone.
                if (mappingViewModel != null) {
                    // Passes the observer to authorizing.removeObserver when the dialog closes.
                    mappingViewModel.authorizing.removeObserver(observer);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                }
                return;
            }

            default: {
                ConnectionActivity.handleDialogDismiss(((ConnectionClickListener2) obj2).activity, (Dialog) obj);
                return;
            }
        }

    }

}
