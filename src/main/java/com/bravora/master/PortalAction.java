package com.bravora.master;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lzf.easyfloat.permission.PermissionUtils;

import app.ads.AdManager;
import app.bridge2.BridgeClientHandler;
import app.log.AppLogger;
import app.permission.PermissionManager;
import app.permission.SupportToolsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The home screen's follow-up actions, chosen by kind:
 * 0 after the engine was told to exit: stop the services and close the app;
 * 1 / 2 after the permission dialog: open the activation / the mapped-apps screen;
 * 3 after the games list changed (worker thread): hand the mapped apps to the engine;
 * 4 and 6 battery dialog, confirm: ask again for the battery-optimisation exemption;
 * 5 battery dialog, skip: close it and go on with what the permission dialog was for;
 * 7 battery dialog closed: forget it;
 * 8 a language was chosen: restart so it applies;
 * 9 and 11 Xiaomi step dialog, confirm: open the app's permission editor;
 * 10 Xiaomi step dialog, done: remember the step and check the permissions again;
 * 12 the engine was activated (worker thread): load the ads.
 */
public final class PortalAction extends Lambda<Unit> implements Function0<Unit> {
    public final PortalActivity activity;
    public final int kind;

    public PortalAction(PortalActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        PortalActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.stopService(new Intent(activity, CoreService.class));
                activity.stopService(new Intent(activity, PairService.class));
                activity.finishAffinity();
                break;
            case 1:
                activity.startActivity(new Intent(activity, ActivationMethodActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, EditMappingAppsActivity.class));
                break;
            case 3:
                BridgeClientHandler.instance.sendUpdateMappingApps();
                break;
            case 4:
            case 6: {
                PermissionManager manager = activity.permissionManager;
                manager.batteryRequested = true;
                PermissionUtils.requestIgnoreBatteryOptimizationsPermission(activity);
                break;
            }
            case 5: {
                AlertDialog dialog = activity.batteryOptimizationDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Object next = activity.permissionManager.onFinished;
                if (next != null) {
                    ((Function0) next).invoke();
                }
                break;
            }
            case 7:
                activity.batteryOptimizationDialog = null;
                break;
            case 8:
                SupportToolsKt.restartApp(activity);
                break;
            case 9:
            case 11:
                openXiaomiPermissionEditor(activity);
                break;
            case 10:
                activity.getSharedPreferences("Basic", Context.MODE_PRIVATE).edit().putBoolean("step2_xiaomi", true).apply();
                activity.permissionManager.refresh();
                break;
            default:
                // CLEAR_CACHE is PortalLaunchAction's case 10, which loads every ad type (as the splash
                // screen's loadAd does). Loading needs the ad manager of L6App.initializeSdk; before
                // that nothing loads.
                if (AdManager.instance != null && AdManager.instance.enabled) {
                    PortalLaunchAction.CLEAR_CACHE.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /** MIUI's per-app permission editor, or the app's system settings where there is none. */
    public static void openXiaomiPermissionEditor(PortalActivity activity) {
        Intent editor = new Intent("miui.intent.action.APP_PERM_EDITOR");
        editor.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(editor);
        } catch (Exception e) {
            AppLogger.verbose("MIUI permission editor unavailable: " + e.getMessage());
            Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(details);
        }
    }
}
