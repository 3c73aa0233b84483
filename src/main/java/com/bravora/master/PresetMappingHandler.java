/*
 * Handles the outcome of two preset-mapping requests for EditMappingAppsActivity as a one-argument
 * Kotlin function, with the mode field picking the branch. Mode 0 receives a list of presets for a
 * package and, only when no user mapping is saved for that package yet, chooses one preset and
 * hands its uuid to the activity's mappingViewModel. Every other mode receives a single preset,
 * saves its config data as the package's user mapping and toasts the error message when the
 * request failed. Both branches return Unit, so the caller gets no signal of which path ran.
 */
package com.bravora.master;

import com.tortavio.master.MappingManager;

import android.widget.Toast;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.PresetMappingConfigResponse;
import com.tortavio.master.models.data.PresetMappingConfigResponseWithPackageName;
import com.tortavio.master.models.data.PresetMappingConfigsResponse;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.mapping.SyncViewModel;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import app.tls.Analytics;
import kotlin.Result.Failure;
import kotlin.Result;
import kotlin.Unit;

public final class PresetMappingHandler extends Lambda implements Function1 {
    /**
     * Branch selector fixed at construction: 0 handles a preset list, and any other value handles
     * a single preset.
     */
    public final int mode;
    /**
     * Activity used as the Context for the membership check and toasts, and as the owner of
     * mappingViewModel.
     */
    public final EditMappingAppsActivity activity;

    public PresetMappingHandler(EditMappingAppsActivity editMappingAppsActivity, int i) {
        // Arity 1 matches Function1, so invoke receives exactly one argument, the Result.
        super(1);
        this.mode = i;
        this.activity = editMappingAppsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        PresetMappingConfigResponse presetMappingConfigResponse;
        Unit unit = Unit.INSTANCE;
        EditMappingAppsActivity editMappingAppsActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The argument must be a kotlin Result; a null argument makes the check on the
                // next line throw.
                Result result = (Result) obj;
                Intrinsics.checkNotNull(result);
                int i = EditMappingAppsActivity.defaultMode;
                Object objB = ResultUnbox.value(result);
                // A failed Result falls straight through to the end, with nothing applied and no
                // message shown in this branch.
                if (!(objB instanceof Failure)) {
                    PresetMappingConfigsResponse presetMappingConfigsResponse = (PresetMappingConfigsResponse) objB;
                    MappingManager mappingManager = MappingManager.getInstance();
                    String packageName = presetMappingConfigsResponse.getPackageName();
                    mappingManager.getClass();
                    FileUtils.getInstance().getClass();
                    // A user mapping already saved for the package is left untouched, so presets
                    // are only applied to packages that have none.
                    if (!FileUtils.hasUserMapping(packageName)) {
                        ClientInfoProvider.INSTANCE.getClass();
                        if (ClientInfoProvider.hasActiveMembership(editMappingAppsActivity)) {
                            // Members take the first preset whether or not it is VIP; an empty
                            // config list yields null, and nothing is applied.
                            presetMappingConfigResponse = (PresetMappingConfigResponse) CollectionsKt.firstOrNull(presetMappingConfigsResponse.getConfigs());
                        } else {
                            // Without membership only the first non-VIP preset is applied
                            Iterator it = ((Iterable) presetMappingConfigsResponse.getConfigs()).iterator();
                            // Scans in list order and stops at the first preset whose isVip() is
                            // false. For configs [VIP, free, VIP] it picks the second, and for an
                            // all-VIP or empty list next becomes null.
                            while (true) {
                                Object next;
                                if (it.hasNext()) {
                                    next = it.next();
                                    if (((PresetMappingConfigResponse) next).isVip()) {
                                        continue;
                                    }
                                } else {
                                    next = null;
                                }
                                presetMappingConfigResponse = (PresetMappingConfigResponse) next;
                                break;
                            }
                        }
                        // A null choice (empty list, or only VIP presets for a non-member) leaves
                        // the package without a preset.
                        if (presetMappingConfigResponse != null) {
                            SyncViewModel mappingViewModel = editMappingAppsActivity.mappingViewModel;
                            // Guard for a not-yet-set lateinit: if the activity has no
                            // mappingViewModel yet, this throws instead of applying the preset.
                            if (mappingViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                                throw null;
                            }
                            // The package name comes from the list response, not from the chosen
                            // preset.
                            mappingViewModel.clearUuidData(editMappingAppsActivity, presetMappingConfigResponse.getUuid(), presetMappingConfigsResponse.getPackageName());
                        }
                    }
                }
                ResultUnbox.exceptionOrNull(objB);
                return unit;
            default:
                Result result2 = (Result) obj;
                Intrinsics.checkNotNull(result2);
                int i2 = EditMappingAppsActivity.defaultMode;
                Object objB2 = ResultUnbox.value(result2);
                // On success the toast appears before the config check, so it shows even when the
                // response carries no config data and nothing is saved.
                if (!(objB2 instanceof Failure)) {
                    PresetMappingConfigResponseWithPackageName presetMappingConfigResponseWithPackageName = (PresetMappingConfigResponseWithPackageName) objB2;
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.showToastById(editMappingAppsActivity, 2131886354);
                    MappingConfigData configData = presetMappingConfigResponseWithPackageName.getResponse().getConfigData();
                    if (configData != null) {
                        MappingManager mappingManager2 = MappingManager.getInstance();
                        String packageName2 = presetMappingConfigResponseWithPackageName.getPackageName();
                        mappingManager2.getClass();
                        // Stores the config under the package name carried alongside the response,
                        // then refreshes Analytics only after a save.
                        MappingManager.saveUserMapping(packageName2, configData);
                        Analytics.get().refresh();
                    }
                }
                // Only a failed Result gives a throwable here, and its message is shown as a long
                // toast.
                Throwable thA = ResultUnbox.exceptionOrNull(objB2);
                if (thA != null) {
                    Toast.makeText(editMappingAppsActivity, thA.getMessage(), 1).show();
                }
                return unit;
        }
    }
}
