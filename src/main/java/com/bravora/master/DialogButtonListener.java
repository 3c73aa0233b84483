/*
 * One click handler class whose behaviour is picked by a mode number. Modes 0 and 1 only record in
 * shared preferences that the OPPO dialog was shown. Any other mode, such as the 2 used by the
 * activity's offline warning, records that the info dialog was shown. On OPPO, realme or OnePlus
 * devices it then opens a second non-cancelable warning. That dialog's neutral and negative
 * buttons reuse this class with modes 0 and 1. Its positive button is rebound to
 * ResolutionClickListener mode 1, and its negative button stays disabled under a
 * ButtonCountDownTimer.
 */
package com.bravora.master;

import app.mapping.ResolutionSettings;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.tortavio.base.utils.SystemUtils;
import com.google.gson.Gson;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 behave the same, and every other value takes the
     * default branch.
     */
    public final int mode;

    public final ResolutionSettingsActivity activity;

    public DialogButtonListener(ResolutionSettingsActivity resolutionSettingsActivity, int i) {
        this.mode = i;
        this.activity = resolutionSettingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final ResolutionSettingsActivity resolutionSettingsActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int marker = ResolutionSettingsActivity.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(resolutionSettingsActivity, "this$0");
                Gson gsonHelper = ResolutionSettings.gson;
                // Mode 0 is the neutral button of the OPPO dialog; pressing it stores the flag so
                // the dialog counts as seen.
                resolutionSettingsActivity.getSharedPreferences(ResolutionSettings.prefsName, 0).edit().putBoolean(ResolutionSettings.keyOppoDialogShown, true).apply();
                return;
            }
            case 1: {
                int marker = ResolutionSettingsActivity.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(resolutionSettingsActivity, "this$0");
                Gson gsonHelper = ResolutionSettings.gson;
                // Mode 1 is the negative button, which is enabled only after the countdown ends;
                // it stores the same flag as mode 0.
                resolutionSettingsActivity.getSharedPreferences(ResolutionSettings.prefsName, 0).edit().putBoolean(ResolutionSettings.keyOppoDialogShown, true).apply();
                return;
            }
            default: {
                int marker = ResolutionSettingsActivity.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(resolutionSettingsActivity, "this$0");
                // Stored before the brand check, so the info warning counts as acknowledged on
                // every device.
                resolutionSettingsActivity.getSharedPreferences(ResolutionSettings.prefsName, 0).edit().putBoolean(ResolutionSettings.keyInfoDialogShown, true).apply();
                HashSet hashSet = SystemUtils.devices;
                // All three values are lowercased so that contains() matches regardless of case,
                // e.g. a brand of "OnePlus" becomes "oneplus".
                String brand = Build.BRAND.toLowerCase();
                String manufacturer = Build.MANUFACTURER.toLowerCase();
                String model = Build.MODEL.toLowerCase();
                // Extra warning for OPPO, realme and OnePlus devices
                if (manufacturer.contains("oppo") || brand.contains("oppo") || model.contains("oppo") || manufacturer.contains("realme") || brand.contains("realme") || model.contains("realme") || manufacturer.contains("oneplus") || brand.contains("oneplus") || model.contains("oneplus")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(resolutionSettingsActivity);
                    alertDialogBuilder.setTitle((int) R.string.dialog_title);
                    // The two message strings are joined with a blank line between them.
                    String message = resolutionSettingsActivity.getString(R.string.oppo_dialog_message) + "\n\n" + resolutionSettingsActivity.getString(R.string.oppo_dialog_message1);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setCancelable(false);
                    // The null listener is replaced once the dialog is shown.
                    alertDialogBuilder.setPositiveButton((int) R.string.oppo_cancel_hint, (DialogInterface.OnClickListener) null);
                    String string = resolutionSettingsActivity.getString(R.string.oppo_dialog_message2);
                    DialogButtonListener dialogButtonListener = new DialogButtonListener(resolutionSettingsActivity, 0);
                    alertDialogBuilder.setNeutralButton(string, dialogButtonListener);
                    alertDialogBuilder.setNegativeButton((int) R.string.oppo_dialog_message3, new DialogButtonListener(resolutionSettingsActivity, 1));
                    final AlertDialog dialog = alertDialogBuilder.create();
                    dialog.show();
                    // Buttons exist only after show(), and a direct View listener also stops the
                    // positive button from dismissing the dialog by default.
                    dialog.getButton(-1).setOnClickListener(new ResolutionClickListener(resolutionSettingsActivity, 1));
                    final Button button = dialog.getButton(-2);
                    // getButton can return null, so the countdown is started even when no negative
                    // button is found.
                    if (button != null) {
                        button.setEnabled(false);
                    }
                    // Keeps the negative button disabled while counting down
                    new ButtonCountDownTimer(button, resolutionSettingsActivity).start();
                }
                return;
            }
        }
    }
}
