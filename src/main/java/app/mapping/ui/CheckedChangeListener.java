/*
 * Handles checkbox toggles in two modes chosen by the constructor used and stored in kind, with
 * extra1 and extra2 holding that mode's two inputs. Mode 0, built by AppListAdapter2, adds or
 * removes an app in the EditMappingAppsActivity's checkedAppsList: the first app is added
 * directly, further apps go through a rewarded-ad step, and removals and direct additions are then
 * saved. Mode 1 shows or hides a LinearLayout to match the box and forwards the new state to a
 * callback.
 */
package app.mapping.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tortavio.base.model.AppValue;
import com.bravora.master.EditMappingAppsActivity;
import com.bravora.master.R;
import com.tortavio.master.models.data.AdSpot;
import com.tortavio.master.models.data.AdType;

import app.ads.AdManager;
import app.ads.DialogClickListener;
import app.log.AppLogger;
import app.observer.DispatchHolder;
import app.permission.AppExecutors;
import app.tls.Analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import androidx.appcompat.app.AlertDialog;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 for the app-list mode, 1 for the layout-toggle mode; the switch sends any value other than
     * 0 to the layout-toggle branch.
     */
    public final int kind;
    /**
     * Untyped so both modes fit; each branch casts it back to the type its constructor stored.
     */
    public final Object extra1;
    public final Object extra2;

    public CheckedChangeListener(AppListAdapter2 appListAdapter2, AppValue appValue) {
        this.kind = 0;
        this.extra1 = appListAdapter2;
        this.extra2 = appValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                AppListAdapter2 appListAdapter2 = (AppListAdapter2) this.extra1;
                AppValue appValue = (AppValue) this.extra2;
                Intrinsics.checkNotNullParameter(appListAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                DispatchHolder dispatchHolder = appListAdapter2.controller;
                dispatchHolder.getClass();
                // Checking adds the app only if no entry with the same package name is present, so
                // a repeated toggle cannot create duplicates.
                if (isChecked) {
                    List list = ((EditMappingAppsActivity) dispatchHolder.target).checkedAppsList;
                    // checkedAppsList is filled in by the activity; reading it before that throws
                    // the Kotlin uninitialized-property exception.
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkedAppsList");
                        throw null;
                    }
                    boolean alreadyChecked = false;
                    for (Object obj : list) {
                        if (Intrinsics.areEqual(((AppValue) obj).packageName, appValue.packageName)) {
                            alreadyChecked = true;
                            break;
                        }
                    }
                    if (!alreadyChecked) {
                        List list2 = ((EditMappingAppsActivity) dispatchHolder.target).checkedAppsList;
                        if (list2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("checkedAppsList");
                            throw null;
                        }
                        // An empty list means this is the first checked app, which skips the ad
                        // step and is added directly below.
                        if (!list2.isEmpty()) {
                            AdManager adManager = AdManager.instance;
                            // A missing AdManager instance ends in the IllegalStateException after
                            // this block instead of adding the app.
                            if (adManager != null) {
                                EditMappingAppsActivity editMappingAppsActivity = (EditMappingAppsActivity) dispatchHolder.target;
                                // The fallback, built from the activity, the number 3 and the app,
                                // is what every outcome of the ad step below ends by running,
                                // either directly or from the dialog button.
                                com.google.android.gms.internal.measurement.b_2 fallback = new com.google.android.gms.internal.measurement.b_2(editMappingAppsActivity, 3, appValue);
                                // With ads disabled or the SDK not initialized, the fallback runs
                                // at once; like every branch in this block it returns, so
                                // saveCheckedApps below is not reached from this path.
                                if (!adManager.enabled || !adManager.ensureSdkInitialized()) {
                                    fallback.s();
                                    return;
                                }
                                try {
                                    AdSpot adSpot = adManager.getAdSpot("add_mapping_apps_rewarded");
                                    String id = adSpot.getId();
                                    AdType type = adSpot.getType();
                                    String className = editMappingAppsActivity.getComponentName().getClassName();
                                    AppLogger.verbose("AdManager showRewardedAdIfAvailable: " + id + "[" + type + "] on: " + className);
                                    // Only a spot of type REWARDED logs the request analytics
                                    // event and queries availability; other types go straight on
                                    // to the dialog.
                                    if (adSpot.getType() == AdType.REWARDED) {
                                        ExecutorService executor = AppExecutors.executor;
                                        // Event parameters: the spot name, the ad type text and
                                        // the activity class name as the container.
                                        Pair[] params = new Pair[3];
                                        params[0] = new Pair("spot", "add_mapping_apps_rewarded");
                                        params[1] = new Pair("adType", adSpot.getType().toString());
                                        params[2] = new Pair("adContainer", editMappingAppsActivity.getComponentName().getClassName());
                                        Analytics.logEvent(editMappingAppsActivity, "ad", "rewarded_request", params);
                                        adManager.checkAdAvailable("add_mapping_apps_rewarded", adSpot);
                                    }
                                    String id2 = adSpot.getId();
                                    AdType type2 = adSpot.getType();
                                    String className2 = editMappingAppsActivity.getComponentName().getClassName();
                                    AppLogger.verbose("AdManager showRewardedAdIfAvailable noAdAvailable: " + id2 + "[" + type2 + "] on: " + className2);
                                    // Shows a dialog with the ad_get_latest_data message; its OK
                                    // button runs the fallback through DialogClickListener, and
                                    // the return leaves without running it here.
                                    try {
                                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(editMappingAppsActivity);
                                        String string = adManager.context.getString(R.string.ad_get_latest_data);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                        dialogBuilder.setMessage(string);
                                        dialogBuilder.setPositiveButton(R.string.btn_ok, new DialogClickListener(0, fallback));
                                        dialogBuilder.create().show();
                                        return;
                                    } catch (Exception dialogException) {
                                        AppLogger.error("AdManager showRewardedAdIfAvailable noAd dialog exception", dialogException);
                                        fallback.s();
                                        return;
                                    }
                                } catch (Exception e) {
                                    AppLogger.error("AdManager showRewardedAdIfAvailable general exception", e);
                                    fallback.s();
                                    return;
                                }
                            }
                            throw new IllegalStateException("AdManager is not initialized, call initialize() first.");
                        }
                        EditMappingAppsActivity editMappingAppsActivity2 = (EditMappingAppsActivity) dispatchHolder.target;
                        List list3 = editMappingAppsActivity2.checkedAppsList;
                        if (list3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("checkedAppsList");
                            throw null;
                        }
                        // Replaced with a new list that has the app appended rather than mutated
                        // in place; openAppMapping then receives the same app.
                        editMappingAppsActivity2.checkedAppsList = CollectionsKt.plus((Collection) list3, appValue);
                        EditMappingAppsActivity.openAppMapping((EditMappingAppsActivity) dispatchHolder.target, appValue);
                    }
                } else {
                    EditMappingAppsActivity editMappingAppsActivity3 = (EditMappingAppsActivity) dispatchHolder.target;
                    List list4 = editMappingAppsActivity3.checkedAppsList;
                    if (list4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkedAppsList");
                        throw null;
                    }
                    // Unchecking keeps every entry whose package name differs, so all entries for
                    // that package are dropped; an app not in the list leaves the contents
                    // unchanged.
                    ArrayList remainingApps = new ArrayList();
                    for (Object obj : list4) {
                        if (!Intrinsics.areEqual(((AppValue) obj).packageName, appValue.packageName)) {
                            remainingApps.add(obj);
                        }
                    }
                    editMappingAppsActivity3.checkedAppsList = remainingApps;
                }
                // Reached after a removal, a direct first addition, or a check on an app already
                // listed.
                EditMappingAppsActivity.saveCheckedApps((EditMappingAppsActivity) dispatchHolder.target);
                return;
            default:
                LinearLayout linearLayout = (LinearLayout) this.extra1;
                Lambda callback = (Lambda) this.extra2;
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                // 0 is View.VISIBLE and 8 is View.GONE, so when unchecked the layout takes no
                // space; afterwards the callback receives the new checked state boxed as a
                // Boolean.
                if (isChecked) {
                    linearLayout.setVisibility(0);
                } else {
                    linearLayout.setVisibility(8);
                }
                ((Function1) callback).invoke(Boolean.valueOf(isChecked));
                return;
        }
    }

    /**
     * Selects mode 1; the callback is kept as a Lambda and invoked through Function1.
     */
    public CheckedChangeListener(LinearLayout linearLayout, Function1 callback) {
        this.kind = 1;
        this.extra1 = linearLayout;
        this.extra2 = (Lambda) callback;
    }
}
