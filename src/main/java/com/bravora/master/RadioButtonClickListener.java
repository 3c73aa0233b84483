/*
 * Click handler tying one radio button to a selection index in ResolutionSettingsActivity: a click
 * that leaves the button unchecked checks it again, while a checked button calls selectIndex with
 * its index unless the activity's updatingSelection flag is set.
 */
package com.bravora.master;

import android.view.View;
import android.widget.RadioButton;

public final class RadioButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final RadioButton radioButton;
    public final ResolutionSettingsActivity activity;
    /**
     * Position passed to selectIndex when this button is clicked.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ResolutionSettingsActivity resolutionSettingsActivity = this.activity;
        RadioButton radioButton = this.radioButton;
        // Both mode values run the same steps, so mode does not change behavior.
        switch (this.mode) {
            case 0:
                int i2 = ResolutionSettingsActivity.INDEX_NONE;
                if (!radioButton.isChecked()) {
                    radioButton.setChecked(true);
                    break;
                } else if (!resolutionSettingsActivity.updatingSelection) {
                    resolutionSettingsActivity.selectIndex(i);
                    break;
                }
                break;
            default:
                int i3 = ResolutionSettingsActivity.INDEX_NONE;
                if (!radioButton.isChecked()) {
                    radioButton.setChecked(true);
                    break;
                } else if (!resolutionSettingsActivity.updatingSelection) {
                    resolutionSettingsActivity.selectIndex(i);
                    break;
                }
                break;
        }
    }

    public RadioButtonClickListener(RadioButton radioButton, ResolutionSettingsActivity resolutionSettingsActivity, int i, int i2) {
        this.mode = i2;
        this.radioButton = radioButton;
        this.activity = resolutionSettingsActivity;
        this.index = i;
    }
}
