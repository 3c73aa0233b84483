/*
 * Forwards a radio button becoming checked to the activity's selectIndex, using the row position
 * the listener was created for.
 */
package com.bravora.master;

import android.widget.CompoundButton;

public final class ResolutionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public final ResolutionSettingsActivity activity;

    public ResolutionCheckedListener(ResolutionSettingsActivity resolutionSettingsActivity, int i) {
        this.activity = resolutionSettingsActivity;
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = ResolutionSettingsActivity.COMPANION_MARKER;
        ResolutionSettingsActivity resolutionSettingsActivity = this.activity;
        // Ignore changes made while the selection is being updated programmatically
        if (!resolutionSettingsActivity.updatingSelection && z) {
            resolutionSettingsActivity.selectIndex(this.index);
        }
    }
}
