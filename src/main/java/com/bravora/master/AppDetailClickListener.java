/*
 * One click handler shared by several buttons of the app detail screen, where the mode given at
 * construction picks the action. Mode 0 launches a coroutine on the IO dispatcher, mode 1 opens
 * the cloud mapping files screen, mode 2 asks for the next page of cloud mappings, and any other
 * mode checks a typed share code. Modes 2 and above read and write the activity's fields directly.
 * If the activity has not set the views, view model or app those modes use, the click throws an
 * uninitialized-property exception.
 */
package com.bravora.master;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavio.base.model.AppValue;
import com.tortavio.master.models.ClientInfoProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.mapping.SyncViewModel;
import app.overlay.UiActionTask;
import kotlin.jvm.internal.Intrinsics;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import kotlin.text.StringsKt;

import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public final class AppDetailClickListener implements View.OnClickListener {
   public final int mode;
   public final AppDetailSettingsActivity activity;

   public AppDetailClickListener(AppDetailSettingsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AppDetailSettingsActivity activity = this.activity;
      switch (this.mode) {
         case 0:
            // The coroutine runs in a new scope that is not tied to the activity's lifecycle, so
            // closing the screen does not cancel it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchAppCoroutine(activity, null));
            return;
         case 1:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, CloudMappingFilesActivity.class));
            return;
         case 2: {
            boolean loading = activity.isLoadingMore;
            // The isLoadingMore flag ignores repeated taps while a page request is in flight. This
            // class only sets the flag; it never clears it.
            if (!loading) {
               activity.isLoadingMore = true;
               // The page number is advanced before the request, so the request is for the page
               // after the last one asked for. For example, currentPage 2 becomes 3, and page 3 is
               // requested with pageSize items.
               activity.currentPage++;
               View moreButton = activity.loadMoreButton;
               if (moreButton == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("loadMoreButton");
                  throw null;
               }
               // The button is disabled and relabelled before the request, so the user sees the
               // load start at once.
               moreButton.setEnabled(false);
               TextView moreButtonText = activity.loadMoreButton;
               if (moreButtonText == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("loadMoreButton");
                  throw null;
               }
               moreButtonText.setText(activity.getString(2131886582));
               SyncViewModel viewModel = activity.mappingViewModel;
               if (viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                  throw null;
               }
               AppValue app = activity.app;
               if (app == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("app");
                  throw null;
               }
               activity.cloudRequestId = viewModel.loadPage(activity, app.appName, app.packageName, activity.currentPage, activity.pageSize);
            }
            return;
         }
         default: {
            ClientInfoProvider.INSTANCE.getClass();
            // Reading a share code needs a signed-in user; otherwise a sign-in prompt is shown and
            // the input is not read.
            if (!ClientInfoProvider.isSignedIn(activity)) {
               ExecutorService executor = AppExecutors.executor;
               SupportToolsKt.showSignInPrompt(activity);
            } else {
               EditText shareCodeInput = activity.shareCodeEditText;
               if (shareCodeInput == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("shareCodeEditText");
                  throw null;
               }
               // Whitespace at both ends is trimmed before the checks, so a pasted code with
               // spaces around it still passes.
               String code = StringsKt.trim(shareCodeInput.getText().toString()).toString();
               int length = code.length();
               // share codes are 8 to 16 letters or digits
               if (8 <= length && length < 17) {
                  // The pattern uses *, so on its own it would accept an empty string, but the
                  // length test has already ruled that out. For example, AB12CD34 (8 characters)
                  // passes, while AB12-CD34 fails on the hyphen.
                  Pattern pattern = Pattern.compile("^[a-zA-Z0-9]*$");
                  Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                  if (pattern.matcher(code).matches()) {
                     // Only a code that passed both checks reaches this call, and the task carries
                     // the trimmed code.
                     activity.confirmAndRun(new UiActionTask(activity, 7, code));
                     return;
                  }
               }
               // Every failed check (too short, too long or a bad character) falls through to this
               // same error toast.
               Toast.makeText(activity, activity.getString(2131886492), 0).show();
            }
            return;
         }
      }
   }
}
