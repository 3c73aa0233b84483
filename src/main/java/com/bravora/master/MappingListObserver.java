/*
 * Receives paged results of cloud mapping configs for a selection dialog and rebuilds the dialog's
 * radio list from them. Each value is a pair of a request serial and a Result, and it is acted on
 * only while the dialog is showing and the serial matches the dialog's latest request. On success
 * the observer commits the pending page as current, records the total count and whether a next
 * page exists, and replaces every option after the default one. It then resets the selection and
 * refreshes the paging controls. On failure it clears the loading flag, shows the error and
 * refreshes the controls.
 */
package com.bravora.master;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tortavio.master.models.data.MappingConfigListResponse;
import com.tortavio.master.models.data.MappingConfigResponse;

import java.util.List;

import kotlin.Result.Failure;
import kotlin.Pair;
import kotlin.Result;
import androidx.appcompat.app.AlertDialog;
import overlay.MappingNameFormatter;
import overlay.MappingNames;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Ref.IntRef;
import app.tls.IdFormatter;

public final class MappingListObserver implements Observer {
   public final AlertDialog dialog;
   /**
    * Serial of the latest request; a response carrying any other serial is stale and is dropped.
    */
   public final IntRef dialogExpectedSerial;
   public final BooleanRef isDialogLoading;
   public final IntRef dialogCurrentPage;
   /**
    * Page that was requested but not yet confirmed. It is copied into dialogCurrentPage only when
    * its response succeeds, so a failed request leaves the current page unchanged.
    */
   public final IntRef dialogPendingPage;
   public final IntRef dialogTotalCount;
   public final BooleanRef dialogHasNextPage;
   public final RadioGroup radioGroup;
   /**
    * Holds the current page's configs and is replaced on each successful response.
    */
   public final ObjectRef dialogResults;
   public final RadioButton defaultOption;
   public final BooleanRef isDefaultSelected;
   public final EditText nameEditText;
   public final AppDetailSettingsActivity activity;
   public final String fileName;
   public final RadioGroup.LayoutParams layoutParams;
   public final LinearLayout paginationLayout;
   public final TextView pageIndicator;
   public final Button prevPageButton;
   public final Button nextPageButton;

   public MappingListObserver(AlertDialog dialog, IntRef dialogExpectedSerial, BooleanRef isDialogLoading, IntRef dialogCurrentPage, IntRef dialogPendingPage, IntRef dialogTotalCount, BooleanRef dialogHasNextPage, RadioGroup radioGroup, ObjectRef dialogResults, RadioButton defaultOption, BooleanRef isDefaultSelected, EditText nameEditText, AppDetailSettingsActivity activity, String fileName, RadioGroup.LayoutParams layoutParams, LinearLayout paginationLayout, TextView pageIndicator, Button prevPageButton, Button nextPageButton) {
      this.dialog = dialog;
      this.dialogExpectedSerial = dialogExpectedSerial;
      this.isDialogLoading = isDialogLoading;
      this.dialogCurrentPage = dialogCurrentPage;
      this.dialogPendingPage = dialogPendingPage;
      this.dialogTotalCount = dialogTotalCount;
      this.dialogHasNextPage = dialogHasNextPage;
      this.radioGroup = radioGroup;
      this.dialogResults = dialogResults;
      this.defaultOption = defaultOption;
      this.isDefaultSelected = isDefaultSelected;
      this.nameEditText = nameEditText;
      this.activity = activity;
      this.fileName = fileName;
      this.layoutParams = layoutParams;
      this.paginationLayout = paginationLayout;
      this.pageIndicator = pageIndicator;
      this.prevPageButton = prevPageButton;
      this.nextPageButton = nextPageButton;
   }

   @Override
   public final void onChanged(Object value) {
      Pair pair = (Pair) value;
      AppDetailSettingsActivity activity = this.activity;
      String fileName = this.fileName;
      Intrinsics.checkNotNullParameter(fileName, "$fileName");
      Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
      int serial = ((Number) pair.getFirst()).intValue();
      // The Result is unboxed to either the value or a Failure marker, and the two checks below
      // tell these apart.
      Object result = ResultUnbox.value((Result) pair.getSecond());
      // ignore responses for a closed dialog or an outdated request
      if (this.dialog.isShowing() && serial == this.dialogExpectedSerial.element) {
         if (!(result instanceof Failure)) {
            MappingConfigListResponse response = (MappingConfigListResponse) result;
            this.isDialogLoading.element = false;
            // For example, on page 2 with page 3 pending, a successful reply moves the current
            // page to 3. The serial check above ensures this is page 3's reply.
            this.dialogCurrentPage.element = this.dialogPendingPage.element;
            this.dialogTotalCount.element = response.getCount();
            // A non-null next link is the only sign that more pages exist; the count is passed on
            // to updatePagination.
            this.dialogHasNextPage.element = response.getNext() != null;
            List<MappingConfigResponse> results = response.getResults();
            // keep the default option at index 0
            while (this.radioGroup.getChildCount() > 1) {
               this.radioGroup.removeViewAt(1);
            }
            this.dialogResults.element = results;
            // Each option shows a fixed label, the config name and the formatted id. It carries
            // the config as its tag so the selection listener can read it back, and its generated
            // id keeps it distinct from the others.
            for (MappingConfigResponse config : results) {
               RadioButton button = new RadioButton(activity);
               button.setText(activity.getString(2131886805) + ": " + config.getName() + " ("
                     + IdFormatter.format(config.getId()) + ")");
               button.setId(View.generateViewId());
               button.setTag(config);
               this.radioGroup.addView(button, this.layoutParams);
            }
            // Checking the default after each page load means no choice from the previous page
            // stays selected. The name field goes back to the default name built from the file
            // name.
            this.defaultOption.setChecked(true);
            this.isDefaultSelected.element = true;
            Integer cachedIndex = MappingNames.cachedIndex;
            this.nameEditText.setText(MappingNameFormatter.defaultName(activity, fileName));
            AppDetailSettingsActivity.updatePagination(this.dialogTotalCount, activity, this.paginationLayout, this.pageIndicator, this.dialogCurrentPage, this.prevPageButton, this.isDialogLoading, this.nextPageButton, this.dialogHasNextPage);
         }
         // This is null for a success, so the block below runs only on failure. Both branches sit
         // inside the serial check, so stale errors are ignored as well.
         Throwable error = ResultUnbox.exceptionOrNull(result);
         if (error != null) {
            this.isDialogLoading.element = false;
            Toast.makeText(activity, error.getMessage(), 1).show();
            AppDetailSettingsActivity.updatePagination(this.dialogTotalCount, activity, this.paginationLayout, this.pageIndicator, this.dialogCurrentPage, this.prevPageButton, this.isDialogLoading, this.nextPageButton, this.dialogHasNextPage);
         }
      }
   }
}
