/*
 * Dispatches a view click to one of six behaviours chosen by kind, with four untyped slots
 * carrying each behaviour's inputs. Kind 0 opens an app's detail settings and clears its badge;
 * kind 1 toggles a macro state's name between display and edit; kinds 2 and 3 start a mapping sync
 * in the chosen mode and close the dialog. Kind 4 checks two email fields before starting a
 * user-info refresh, and any other kind confirms a permission dialog. Callers must fill the slots
 * with exactly the types each case casts to, or the click throws ClassCastException.
 */
package app.mapping.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.tortavio.base.mapping.key.RotationState;
import com.tortavio.base.model.AppValue;
import com.bravora.master.AppDetailSettingsActivity;
import com.bravora.master.CloudMappingFilesActivity;
import com.bravora.master.R;
import com.bravora.master.UserInfoActivity;
import com.tortavio.master.models.data.MappingConfigResponse;

import app.macro.ui.MacroStateAdapter;
import app.mapping.MainViewModel;
import app.mapping.ContextCall;
import app.mapping.RefreshUserInfoJob;
import app.mapping.SyncViewModel;
import app.permission.AppExecutors;
import app.permission.PermissionItem;
import app.permission.PermissionManager;
import app.permission.SupportToolsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 4 are named cases and every other value takes the
     * permission path.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor; what a, b, c and d must be depends entirely on the kind given as i.
     */
    public MultiClickListener(Object a, Object b, Object c, Object d, int i) {
        this.kind = i;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    /**
     * Permission-dialog constructor that fixes kind to 5, so onClick takes the default branch.
     */
    public MultiClickListener(PermissionManager permissionManager, ArrayList arrayList, Function0 voidAction, AlertDialog alertDialogHandle) {
        this.kind = 5;
        this.first = permissionManager;
        this.second = arrayList;
        // The callback is stored as a Kotlin Lambda and invoked later as a Function0, so it must
        // be both.
        this.third = (Lambda) voidAction;
        this.fourth = alertDialogHandle;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppViewHolder holder = (AppViewHolder) this.first;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                AppValue app = (AppValue) this.second;
                Intrinsics.checkNotNullParameter(app, "$app");
                AppListAdapter adapter = (AppListAdapter) this.third;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                String badgeKey = (String) this.fourth;
                Intrinsics.checkNotNullParameter(badgeKey, "$tag");
                View itemView = holder.itemView;
                Context context = itemView.getContext();
                // Opens the detail settings screen with the package passed under the "app_package"
                // extra.
                Intent intent = new Intent(context, AppDetailSettingsActivity.class);
                intent.putExtra("app_package", app.packageName);
                itemView.getContext().startActivity(intent);
                // The badge is marked read only after the start request is issued.
                adapter.badgeStore.markRead(badgeKey);
                return;
            case 1:
                MacroStateAdapter stateAdapter = (MacroStateAdapter) this.second;
                RotationState state = (RotationState) this.third;
                TextView tvStateName = (TextView) this.first;
                int visibility = tvStateName.getVisibility();
                IdentityHashMap identityHashMap = stateAdapter.editedNames;
                EditText etStateName = (EditText) this.fourth;
                // Visibility 0 is VISIBLE and 8 is GONE, so a visible label means the click enters
                // edit mode and a hidden one means it saves.
                if (visibility == 0) {
                    // The pre-edit name is recorded in editedNames, keyed by object identity so
                    // two states with equal fields stay distinct.
                    identityHashMap.put(state, state.stateName);
                    tvStateName.setVisibility(8);
                    etStateName.setVisibility(0);
                    etStateName.setText(state.stateName);
                    etStateName.requestFocus();
                    // The cursor is placed at the end of the prefilled name.
                    etStateName.setSelection(etStateName.getText().length());
                    return;
                }
                // Saving writes the edited text into the state, drops its editedNames entry and
                // hands the whole states list to the adapter's listener.
                state.stateName = etStateName.getText().toString();
                identityHashMap.remove(state);
                tvStateName.setText(state.stateName);
                tvStateName.setVisibility(0);
                etStateName.setVisibility(8);
                ArrayList arrayList = stateAdapter.states;
                stateAdapter.listener.invoke(arrayList);
                return;
            case 2:
                int i = AppDetailSettingsActivity.INITIAL_PAGE;
                RadioGroup radioGroup = (RadioGroup) this.first;
                AppDetailSettingsActivity detailActivity = (AppDetailSettingsActivity) this.second;
                MappingConfigResponse mappingResponse = (MappingConfigResponse) this.third;
                Intrinsics.checkNotNullParameter(mappingResponse, "$mappingConfigResponse");
                AlertDialog dialog = (AlertDialog) this.fourth;
                // Merge calls startSync with false and override with true; the third option
                // launches ContextCall in the view model's scope with the same config id.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.rb_sync_merge) {
                    SyncViewModel syncViewModel = detailActivity.mappingViewModel;
                    if (syncViewModel != null) {
                        syncViewModel.startSync(detailActivity, mappingResponse.getId(), false);
                    } else {
                        // An unset mappingViewModel throws here, before the dialog is dismissed.
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                } else if (checkedRadioButtonId == R.id.rb_sync_override) {
                    SyncViewModel syncViewModel2 = detailActivity.mappingViewModel;
                    if (syncViewModel2 != null) {
                        syncViewModel2.startSync(detailActivity, mappingResponse.getId(), true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                } else if (checkedRadioButtonId == R.id.rb_sync_function) {
                    SyncViewModel syncViewModel3 = detailActivity.mappingViewModel;
                    if (syncViewModel3 != null) {
                        int id = mappingResponse.getId();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextCall(syncViewModel3, detailActivity, id, null));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                }
                // The dialog closes whatever was picked, including when no radio button is checked
                // and nothing was started.
                dialog.dismiss();
                return;
            case 3:
                // Same three-way sync choice as kind 2, but hosted in CloudMappingFilesActivity.
                int i4 = CloudMappingFilesActivity.INITIAL_PAGE;
                RadioGroup radioGroup2 = (RadioGroup) this.first;
                CloudMappingFilesActivity cloudActivity = (CloudMappingFilesActivity) this.second;
                MappingConfigResponse mappingResponse2 = (MappingConfigResponse) this.third;
                Intrinsics.checkNotNullParameter(mappingResponse2, "$mappingConfigResponse");
                AlertDialog syncModeDialog = (AlertDialog) this.fourth;
                int checkedRadioButtonId2 = radioGroup2.getCheckedRadioButtonId();
                if (checkedRadioButtonId2 == R.id.rb_sync_merge) {
                    SyncViewModel syncViewModel4 = cloudActivity.mappingViewModel;
                    if (syncViewModel4 != null) {
                        syncViewModel4.startSync(cloudActivity, mappingResponse2.getId(), false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                } else if (checkedRadioButtonId2 == R.id.rb_sync_override) {
                    SyncViewModel syncViewModel5 = cloudActivity.mappingViewModel;
                    if (syncViewModel5 != null) {
                        syncViewModel5.startSync(cloudActivity, mappingResponse2.getId(), true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                } else if (checkedRadioButtonId2 == R.id.rb_sync_function) {
                    SyncViewModel syncViewModel6 = cloudActivity.mappingViewModel;
                    if (syncViewModel6 != null) {
                        int id2 = mappingResponse2.getId();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextCall(syncViewModel6, cloudActivity, id2, null));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                }
                syncModeDialog.dismiss();
                return;
            case 4:
                int i5 = UserInfoActivity.DEFAULT_VALUE;
                String emailInput = String.valueOf(((TextInputEditText) this.first).getText());
                String confirmEmailInput = String.valueOf(((TextInputEditText) this.second).getText());
                UserInfoActivity activity = (UserInfoActivity) this.fourth;
                // Either field empty shows a long toast and stops, leaving the button enabled.
                if (emailInput.length() <= 0 || confirmEmailInput.length() <= 0) {
                    Toast.makeText(activity, R.string.email_cannot_be_empty, 1).show();
                    return;
                }
                if (emailInput.equals(confirmEmailInput)) {
                    ((Button) this.third).setEnabled(false);
                    MainViewModel authState = activity.apiViewModel;
                    if (authState != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(authState), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshUserInfoJob(authState, activity, emailInput, null));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                        throw null;
                    }
                }
                Toast.makeText(activity, R.string.email_not_match, 1).show();
                return;
            default:
                PermissionManager manager = (PermissionManager) this.first;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                ArrayList toRequest = (ArrayList) this.second;
                Lambda update = (Lambda) this.third;
                AlertDialog dialog2 = (AlertDialog) this.fourth;
                // Permission items are mapped to their names, the list presized to the source
                // list's size.
                ArrayList perms = new ArrayList(CollectionsKt.collectionSizeOrDefault(toRequest, 10));
                Iterator it = toRequest.iterator();
                while (it.hasNext()) {
                    perms.add(((PermissionItem) it.next()).name);
                }
                // When areGranted reports the names as granted, the update callback runs and the
                // dialog closes; otherwise a toast is shown and the dialog stays open for another
                // try.
                if (manager.areGranted(perms)) {
                    ((Function0) update).invoke();
                    dialog2.dismiss();
                    return;
                }
                ExecutorService executorService = AppExecutors.executor;
                SupportToolsKt.showToastById(manager.activity, R.string.required_permission_no_granted);
                return;
        }
    }
}
