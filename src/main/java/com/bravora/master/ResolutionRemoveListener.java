package com.bravora.master;

import app.mapping.ResolutionSettings;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tortavio.master.models.data.Resolution;


import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;

/**
 * Confirms the removal of the resolution stored at position.
 */
public final class ResolutionRemoveListener implements DialogInterface.OnClickListener {
    public final ResolutionSettingsActivity activity;
    public final int position;

    public ResolutionRemoveListener(ResolutionSettingsActivity resolutionSettingsActivity, int i) {
        this.activity = resolutionSettingsActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initMarker = ResolutionSettingsActivity.INIT_MARKER;
        ResolutionSettingsActivity resolutionSettingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(resolutionSettingsActivity, "this$0");
        // The list is reloaded from storage, so position indexes the stored order at click time.
        ArrayList resolutionList = (ArrayList) CollectionsKt.toMutableList((Collection) ResolutionSettings.loadResolutions(resolutionSettingsActivity));
        int index = this.position;
        // Out-of-range positions and preset entries are both refused with the same toast.
        if (!(index >= 0 && index < resolutionList.size()) || ResolutionSettings.matchesPreset((Resolution) resolutionList.get(index), index, resolutionSettingsActivity)) {
            Toast.makeText(resolutionSettingsActivity, resolutionSettingsActivity.getString(R.string.res_preset_cannot_remove), 0).show();
            return;
        }
        resolutionList.remove(index);
        ResolutionSettings.saveResolutions(resolutionSettingsActivity, resolutionList);
        int selectedIndex = ResolutionSettings.getSelectedIndex(resolutionSettingsActivity);
        // Removing the selected entry resets the selection to 1. Removing an earlier entry shifts
        // it down, so selected 4 with 2 removed becomes 3. A later removal leaves it as is.
        if (selectedIndex == index) {
            ResolutionSettings.saveSelectedIndex(resolutionSettingsActivity, 1);
        } else if (selectedIndex > index) {
            ResolutionSettings.saveSelectedIndex(resolutionSettingsActivity, selectedIndex - 1);
        }
        // State is re-read from storage after saving rather than taken from the edited list.
        resolutionSettingsActivity.resolutions = ResolutionSettings.loadResolutions(resolutionSettingsActivity);
        resolutionSettingsActivity.selectedIndex = ResolutionSettings.getSelectedIndex(resolutionSettingsActivity);
        resolutionSettingsActivity.populateResolutions();
        Toast.makeText(resolutionSettingsActivity, resolutionSettingsActivity.getString(R.string.res_removed), 0).show();
    }
}
