/*
 * Installs the add-resolution dialog's confirm handler once the dialog is on screen. onShow takes
 * the dialog's positive button and gives it an AddResolutionConfirmListener that holds the width,
 * height and DPI inputs, the info view, the activity and the dialog. This has to run as an
 * OnShowListener, because AlertDialog only returns its buttons after the dialog has been created
 * and shown.
 */
package com.bravora.master;

import app.overlay.AddResolutionConfirmListener;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Holds every view the confirm handler needs, captured when the dialog is built, so onShow only
 * has to pass them along.
 */
public final class AddResolutionShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public final EditText dpiInput;

    public final EditText heightInput;

    public final TextView infoView;

    public final ResolutionSettingsActivity activity;

    public final EditText widthInput;

    public AddResolutionShowListener(EditText widthInput, EditText heightInput, EditText dpiInput, TextView infoView, ResolutionSettingsActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.dpiInput = dpiInput;
        this.infoView = infoView;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = ResolutionSettingsActivity.COMPANION_MARKER;
        AlertDialog alertDialog = this.dialog;
        ResolutionSettingsActivity resolutionSettingsActivity = this.activity;
        // Replaces the positive button's handler so the dialog stays open until the input is valid
        View view = alertDialog.getButton(-1);
        EditText dpi = this.dpiInput;
        TextView info = this.infoView;
        EditText width = this.widthInput;
        EditText height = this.heightInput;
        // Setting a plain View.OnClickListener replaces AlertDialog's own button handling, so the
        // dialog is not dismissed automatically and the new listener decides when to close it.
        view.setOnClickListener(new AddResolutionConfirmListener(width, height, dpi, info, resolutionSettingsActivity, alertDialog));
    }
}
