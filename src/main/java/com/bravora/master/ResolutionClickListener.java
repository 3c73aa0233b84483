package com.bravora.master;

import app.mapping.ResolutionSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavio.master.models.ClientInfoProvider;

import app.mapping.StatusViewModel;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import java.util.concurrent.ExecutorService;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler whose action is chosen by caseIndex.
 */
public final class ResolutionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ResolutionSettingsActivity activity;

    public ResolutionClickListener(ResolutionSettingsActivity resolutionSettingsActivity, int i) {
        this.caseIndex = i;
        this.activity = resolutionSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        ResolutionSettingsActivity resolutionSettingsActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                int addDialogMarker = ResolutionSettingsActivity.INIT_MARKER;
                ResolutionSettingsActivity hostActivity = this.activity;
                View dialogView = LayoutInflater.from(hostActivity).inflate(2131492942, null);
                EditText firstInput = (EditText) dialogView.findViewById(2131297479);
                EditText secondInput = (EditText) dialogView.findViewById(2131296732);
                EditText thirdInput = (EditText) dialogView.findViewById(2131296598);
                TextView labelText = (TextView) dialogView.findViewById(2131296671);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostActivity);
                String string = hostActivity.getString(2131886133);
                AlertDialog.Builder alertParams = alertDialogBuilder;
                alertParams.setTitle(string);
                alertParams.setView(dialogView);
                // Both buttons are created with null listeners. The show listener receives the
                // three inputs, the label and the dialog once it is shown.
                alertDialogBuilder.setPositiveButton(2131886928, null);
                alertDialogBuilder.setNegativeButton(2131886221, null);
                AlertDialog dialog = alertDialogBuilder.create();
                dialog.setOnShowListener(new AddResolutionShowListener(firstInput, secondInput, thirdInput, labelText, hostActivity, dialog));
                dialog.show();
                return;
            case 1:
                int developmentMarker = ResolutionSettingsActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(resolutionSettingsActivity, "this$0");
                ExecutorService executorService = AppExecutors.executor;
                SupportToolsKt.openDevelopmentSettings(resolutionSettingsActivity);
                return;
            case 2:
                int refreshMarker = ResolutionSettingsActivity.INIT_MARKER;
                StatusViewModel statusViewModel = resolutionSettingsActivity.settingsStore;
                if (statusViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("l6ViewModel");
                    throw null;
                }
                // Refresh only works while the loading state is TRUE. Otherwise a short toast
                // (duration 0) is shown.
                if (Intrinsics.areEqual(statusViewModel.statusHolder.loadingState.getValue(), Boolean.TRUE)) {
                    // Setup starts first, then the list and selected index are reloaded from
                    // storage before the UI is rebuilt.
                    ResolutionSettings.startBackgroundSetup(resolutionSettingsActivity);
                    resolutionSettingsActivity.resolutions = ResolutionSettings.loadResolutions(resolutionSettingsActivity);
                    resolutionSettingsActivity.selectedIndex = ResolutionSettings.getSelectedIndex(resolutionSettingsActivity);
                    resolutionSettingsActivity.populateResolutions();
                    return;
                }
                Toast.makeText(resolutionSettingsActivity, resolutionSettingsActivity.getString(R.string.no_l6_tip), 0).show();
                return;
            case 3:
                int applyMarker = ResolutionSettingsActivity.INIT_MARKER;
                StatusViewModel applyViewModel = resolutionSettingsActivity.settingsStore;
                if (applyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("l6ViewModel");
                    throw null;
                }
                // Applying needs the TRUE loading state and privileged access. Without privilege
                // the developer options prompt is shown and nothing is applied.
                if (Intrinsics.areEqual(applyViewModel.statusHolder.loadingState.getValue(), Boolean.TRUE)) {
                    ClientInfoProvider.INSTANCE.getClass();
                    if (!ClientInfoProvider.isPrivileged(resolutionSettingsActivity)) {
                        ExecutorService promptExecutor = AppExecutors.executor;
                        SupportToolsKt.showDeveloperOptionsPrompt(resolutionSettingsActivity);
                        return;
                    } else {
                        ResolutionSettings.applySelected(resolutionSettingsActivity);
                        return;
                    }
                }
                Toast.makeText(resolutionSettingsActivity, resolutionSettingsActivity.getString(R.string.no_l6_tip), 0).show();
                return;
            default:
                int warningMarker = ResolutionSettingsActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(resolutionSettingsActivity, "this$0");
                resolutionSettingsActivity.showOfflineWarning();
                return;
        }
    }
}
