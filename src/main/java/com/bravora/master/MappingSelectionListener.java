/*
 * Keeps the dialog's name field and default-selection flag in step with the checked radio option.
 * An option tagged with a mapping config fills the field with that config's name and clears the
 * flag. An untagged option, the default, restores the default name built from the file name and
 * sets the flag.
 */
package com.bravora.master;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortavio.master.models.data.MappingConfigResponse;

import overlay.MappingNameFormatter;
import overlay.MappingNames;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class MappingSelectionListener implements RadioGroup.OnCheckedChangeListener {
   public final RadioGroup radioGroup;
   public final BooleanRef isDefaultSelected;
   public final EditText nameEditText;
   public final AppDetailSettingsActivity activity;
   public final String fileName;

   public MappingSelectionListener(RadioGroup radioGroup, BooleanRef isDefaultSelected, EditText nameEditText, AppDetailSettingsActivity activity, String fileName) {
      this.radioGroup = radioGroup;
      this.isDefaultSelected = isDefaultSelected;
      this.nameEditText = nameEditText;
      this.activity = activity;
      this.fileName = fileName;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      View radioGroup = this.radioGroup;
      TextView nameText = this.nameEditText;
      String fileName = this.fileName;
      Intrinsics.checkNotNullParameter(fileName, "$fileName");
      Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
      // The id is looked up in the dialog's own group. A null result, such as id -1 when the check
      // is cleared, ends the call with nothing changed.
      View button = (RadioButton) radioGroup.findViewById(checkedId);
      if (button == null) {
         return;
      }
      Object tag = button.getTag();
      MappingConfigResponse config;
      // A tag of any other type counts the same as no tag, so that option is treated as the
      // default.
      if (tag instanceof MappingConfigResponse) {
         config = (MappingConfigResponse) tag;
      } else {
         config = null;
      }
      // the option without a config is the default one
      if (config == null) {
         this.isDefaultSelected.element = true;
         Integer cachedIndex = MappingNames.cachedIndex;
         nameText.setText(MappingNameFormatter.defaultName(this.activity, fileName));
         return;
      }
      // Clearing the flag tells other code that reads this shared holder that a cloud config, not
      // the default, is chosen.
      this.isDefaultSelected.element = false;
      nameText.setText(config.getName());
   }
}
