/*
 * A thin wrapper: the constructor builds a ResolutionClickListener from the same fields, activity
 * and dialog, and each click is passed on to it with the clicked view. The checks themselves are
 * changed only in ResolutionClickListener.
 */
package app.overlay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravora.master.ResolutionSettingsActivity;

/**
 * The add-resolution dialog's confirm button as AddResolutionShowListener names it: the checks
 * and the saving are ResolutionClickListener's (its add form).
 */
public final class AddResolutionConfirmListener implements View.OnClickListener {
    public final ResolutionClickListener confirm;

    public AddResolutionConfirmListener(EditText width, EditText height, EditText dpi, TextView info, ResolutionSettingsActivity activity, AlertDialog dialog) {
        // Built once, so every click reaches the same listener instance.
        this.confirm = new ResolutionClickListener(width, height, dpi, info, activity, dialog);
    }

    @Override
    public final void onClick(View view) {
        this.confirm.onClick(view);
    }
}
