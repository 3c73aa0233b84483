/*
 * Handles the save button of two dialogs. The mode is fixed by which constructor ran. In mode 0 it
 * builds a MappingConfigRequest from the entered name, the activity's current app, a minimum
 * version and a device-type name, with the last two derived from every scene and mapping. It then
 * either creates a new config or updates the one picked in the radio group, through a coroutine in
 * the activity's SyncViewModel scope, and dismisses the dialog. In mode 1 it disables and relabels
 * the button, then hands the trimmed input, the dialog, the button, both names and the file to a
 * DownloadDialogTask launched on the main dispatcher.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tortavio.base.mapping.BindingPolicy;
import com.tortavio.base.mapping.DeviceType;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.model.AppValue;
import com.tortavio.master.models.data.MappingConfigRequest;
import com.tortavio.master.models.data.MappingConfigResponse;

import app.overlay.DisplayCompat;
import app.overlay.OverlayHelper;
import app.permission.DownloadDialogTask;
import app.mapping.ContextRequestCall;
import app.mapping.MappingRequestCoroutine;
import app.mapping.SyncViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MappingSaveClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the config-dialog constructor and to 1 by the file constructor; onClick treats
     * every value other than 0 like 1.
     */
    public final int mode;

    public MappingSaveClickListener(EditText editText, MappingConfigData mappingConfigData, AppDetailSettingsActivity appDetailSettingsActivity, Ref.BooleanRef createNewFlag, RadioGroup radioGroup, AlertDialog alertDialog, String fileName) {
        this.mode = 0;
        this.nameInput = editText;
        this.primary = mappingConfigData;
        this.context = appDetailSettingsActivity;
        this.extra = createNewFlag;
        this.extra2 = radioGroup;
        this.file = alertDialog;
        this.fileName = fileName;
    }

    /**
     * Mode 1 stores a Button, a Dialog, a title String and a File in the same generic fields that
     * mode 0 uses for other types.
     */
    public MappingSaveClickListener(EditText editText, Button button, Context context, Dialog dialog, String fileName, String title, File file) {
        this.mode = 1;
        this.nameInput = editText;
        this.primary = button;
        this.context = context;
        this.extra = dialog;
        this.fileName = fileName;
        this.extra2 = title;
        this.file = file;
    }

    public final EditText nameInput;
    /**
     * The four Object fields change type with the mode: primary is a MappingConfigData or a
     * Button, extra is a BooleanRef or a Dialog, extra2 is a RadioGroup or a title String, and
     * file is an AlertDialog or a File. onClick casts them back by mode, so a mismatch throws
     * ClassCastException.
     */
    public final Object primary;
    public final Context context;
    public final Object extra;
    public final Object extra2;
    public final Object file;
    public final String fileName;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = AppDetailSettingsActivity.INITIAL_PAGE;
                MappingConfigData mappingConfigData = (MappingConfigData) this.primary;
                AppDetailSettingsActivity appDetailSettingsActivity = (AppDetailSettingsActivity) this.context;
                Ref.BooleanRef createNewFlag = (Ref.BooleanRef) this.extra;
                RadioGroup radioGroup = (RadioGroup) this.extra2;
                AlertDialog alertDialog = (AlertDialog) this.file;
                String fileName = this.fileName;
                Intrinsics.checkNotNullParameter(fileName, "$fileName");
                String configName = this.nameInput.getText().toString();
                // An empty field falls back to a profile name that OverlayHelper builds from the
                // activity and fileName; input made only of spaces is kept as entered.
                if (configName.length() == 0) {
                    Integer apiLevel = DisplayCompat.cachedApiLevel;
                    configName = OverlayHelper.getUserProfileName(appDetailSettingsActivity, fileName);
                }
                AppValue app = appDetailSettingsActivity.app;
                // A null app at either check skips to the throw at the end of this case, so no
                // request is built and the dialog stays open.
                if (app != null) {
                    String appName = app.appName;
                    Intrinsics.checkNotNullExpressionValue(appName, "appName");
                    AppValue currentApp = appDetailSettingsActivity.app;
                    if (currentApp != null) {
                        String packageName = currentApp.packageName;
                        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                        List<SceneData> scenes = mappingConfigData.scenes;
                        Intrinsics.checkNotNullExpressionValue(scenes, "scenes");
                        // minVersion starts at this floor and only rises: each scene's and each
                        // mapping's own minimum replaces it when String.compareTo ranks that
                        // minimum higher. For example, a scene at "0.2.0" beats "0.1.164" because
                        // '2' sorts after '1' at the third character.
                        String minVersion = "0.1.164";
                        for (SceneData sceneData : scenes) {
                            if (sceneData.getMinVersion().compareTo(minVersion) > 0) {
                                minVersion = sceneData.getMinVersion();
                                Intrinsics.checkNotNullExpressionValue(minVersion, "getMinVersion(...)");
                            }
                            List<MappingData> mappings = sceneData.mappings;
                            Intrinsics.checkNotNullExpressionValue(mappings, "mappings");
                            for (MappingData mappingData : mappings) {
                                // A mapping with a restricted binding raises the result to at
                                // least "0.4.100". This check runs before that mapping's own
                                // minimum, which may raise the result further.
                                if (BindingPolicy.hasRestrictedBinding(mappingData) && "0.4.100".compareTo(minVersion) > 0) {
                                    minVersion = "0.4.100";
                                }
                                if (mappingData.getMinVersion().compareTo(minVersion) > 0) {
                                    minVersion = mappingData.getMinVersion();
                                    Intrinsics.checkNotNullExpressionValue(minVersion, "getMinVersion(...)");
                                }
                            }
                        }
                        // Holds at most two distinct entries, Gamepad and KeyboardMouse, since
                        // each is added only when absent; a single mapping can add both.
                        ArrayList deviceTypes = new ArrayList();
                        List<SceneData> allScenes = mappingConfigData.scenes;
                        Intrinsics.checkNotNullExpressionValue(allScenes, "scenes");
                        for (SceneData sceneData2 : allScenes) {
                            List<MappingData> sceneMappings = sceneData2.mappings;
                            Intrinsics.checkNotNullExpressionValue(sceneMappings, "mappings");
                            for (MappingData mappingData2 : sceneMappings) {
                                if (mappingData2.isGamepadKey() || mappingData2.willReadGamepadButtonEvent() || mappingData2.willReadGamepadActionMoveEvent()) {
                                    DeviceType deviceType = DeviceType.Gamepad;
                                    if (!deviceTypes.contains(deviceType)) {
                                        deviceTypes.add(deviceType);
                                    }
                                }
                                if (mappingData2.isMouseKey() || mappingData2.willReadMouseButtonEvent() || mappingData2.willReadMouseActionMoveEvent()) {
                                    DeviceType deviceType = DeviceType.KeyboardMouse;
                                    if (!deviceTypes.contains(deviceType)) {
                                        deviceTypes.add(deviceType);
                                    }
                                }
                            }
                        }
                        // No gamepad or mouse mapping yields KeyboardMouse, one kind yields that
                        // kind, and both kinds yield Mixed. For instance, a config whose only
                        // input mappings read mouse moves gives KeyboardMouse and the name
                        // "keyboard_mouse".
                        DeviceType configType = deviceTypes.size() != 0 ? deviceTypes.size() != 1 ? DeviceType.Mixed : (DeviceType) CollectionsKt.first(deviceTypes) : DeviceType.KeyboardMouse;
                        Intrinsics.checkNotNullParameter(configType, "type");
                        String typeName;
                        switch (configType) {
                            case Mixed:
                                typeName = "mixed";
                                break;
                            case Gamepad:
                                typeName = "gamepad";
                                break;
                            case KeyboardMouse:
                                typeName = "keyboard_mouse";
                                break;
                            // Any other DeviceType constant is sent as "other".
                            default:
                                typeName = "other";
                                break;
                        }
                        boolean sharable = mappingConfigData.sharable;
                        MappingConfigRequest mappingConfigRequest = new MappingConfigRequest(mappingConfigData, configName, "", appName, packageName, minVersion, typeName, sharable);
                        // The flag chooses between creating a config through
                        // MappingRequestCoroutine and updating an existing one through
                        // ContextRequestCall. Both are only launched here, so the dialog closes
                        // before the request finishes.
                        if (createNewFlag.element) {
                            SyncViewModel syncViewModel = appDetailSettingsActivity.mappingViewModel;
                            if (syncViewModel != null) {
                                BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MappingRequestCoroutine(syncViewModel, appDetailSettingsActivity, mappingConfigRequest, null));
                            } else {
                                // mappingViewModel acts as a late-set property: a null value
                                // throws here instead of silently skipping the save.
                                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                                throw null;
                            }
                        } else {
                            // The checked radio button's tag must be the MappingConfigResponse to
                            // overwrite. With nothing checked, or with a tag of another type, no
                            // request is sent, but the dialog is still dismissed below.
                            RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                            Object tag = radioButton != null ? radioButton.getTag() : null;
                            MappingConfigResponse mappingConfigResponse = tag instanceof MappingConfigResponse ? (MappingConfigResponse) tag : null;
                            if (mappingConfigResponse != null) {
                                SyncViewModel syncViewModel = appDetailSettingsActivity.mappingViewModel;
                                if (syncViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                                    throw null;
                                }
                                // Only the response's id is passed on, together with the new
                                // request, to name which existing config the update targets.
                                int id = mappingConfigResponse.getId();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextRequestCall(syncViewModel, appDetailSettingsActivity, id, mappingConfigRequest, null));
                            }
                        }
                        alertDialog.dismiss();
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("app");
                throw null;

            default:
                Context context = this.context;
                Dialog dialog = (Dialog) this.extra;
                String targetName = this.fileName;
                String title = (String) this.extra2;
                Intrinsics.checkNotNullParameter(title, "$title");
                // The name is trimmed before use, unlike in mode 0, so spaces at either end never
                // reach the task.
                String inputText = StringsKt.trim(this.nameInput.getText().toString()).toString();
                Button button = (Button) this.primary;
                // Disabling and relabelling the button before the launch stops a second tap from
                // starting another task while this one runs. The task receives the button, and
                // nothing here enables it again.
                button.setEnabled(false);
                button.setText(context.getString(2131887103));
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // A new scope on the main dispatcher is created for this one launch and is tied to
                // no lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadDialogTask(context, dialog, button, targetName, title, inputText, (File) this.file, null));
        }
    }
}
