/*
 * Click handler whose mode picks the action: 0 opens the system app-details settings page for this
 * app, any other value turns off the no-apps notice and hides the permission panel.
 */
package com.bravora.master;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

public final class EditMappingAppsClickListener implements View.OnClickListener {
    public final EditMappingAppsActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        EditMappingAppsActivity editMappingAppsActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = EditMappingAppsActivity.DEFAULT_VALUE;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme with this app's package name is the data form the
                // app-details settings screen expects.
                intent.setData(Uri.fromParts("package", editMappingAppsActivity.getPackageName(), null));
                editMappingAppsActivity.startActivity(intent);
                break;
            default:
                int i2 = EditMappingAppsActivity.DEFAULT_VALUE;
                SharedPreferences sharedPreferences = editMappingAppsActivity.getSharedPreferences("AppPreferences", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Stored as false in the "AppPreferences" file; apply() writes in the background,
                // so the panel is hidden without waiting for disk.
                edit.putBoolean("showNoAppsNotification", false);
                edit.apply();
                ((LinearLayout) editMappingAppsActivity.findViewById(R.id.layoutPermissionDenied)).setVisibility(8);
                break;
        }
    }

    public EditMappingAppsClickListener(EditMappingAppsActivity editMappingAppsActivity, int i) {
        this.mode = i;
        this.activity = editMappingAppsActivity;
    }
}
