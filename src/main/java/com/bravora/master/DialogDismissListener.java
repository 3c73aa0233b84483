/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view it is attached
 * to.
 */
package com.bravora.master;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {

    /**
     * Kind only decides which screen's constant is read. Every branch dismisses the same dialog,
     * so all values behave alike.
     */
    public final int kind;
    /**
     * Must be non-null: each branch checks it before dismiss and throws if it is null.
     */
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * The platform allows dismiss on a dialog that is already closed, so repeated clicks need no
     * guard.
     */
    @Override
    public void onClick(View view) {
        AppCompatDialog dialog_;
        switch (this.kind) {
            case 0: {
                dialog_ = this.dialog;
                int initialPage = AppDetailSettingsActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(dialog_, "$dialog");
                dialog_.dismiss();
                return;
            }

            case 1: {
                dialog_ = this.dialog;
                int initialPage = AppDetailSettingsActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(dialog_, "$dialog");
                dialog_.dismiss();
                return;
            }

            case 2: {
                dialog_ = this.dialog;
                int initialPage = CloudMappingFilesActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(dialog_, "$dialog");
                dialog_.dismiss();
                return;
            }

            case 3: {
                dialog_ = this.dialog;
                Intrinsics.checkNotNullParameter(dialog_, "$dialog");
                dialog_.dismiss();
                return;
            }

            default: {
                dialog_ = this.dialog;
                Intrinsics.checkNotNullParameter(dialog_, "$dialog");
                dialog_.dismiss();
                return;
            }
        }
    }
}
