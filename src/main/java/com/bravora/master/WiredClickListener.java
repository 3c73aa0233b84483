package com.bravora.master;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import app.mapping.MembershipRowViews;
import app.observer.DispatchHolder;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.concurrent.ExecutorService;

public final class WiredClickListener implements View.OnClickListener {
    public final int kind;
    public final WiredActivationActivity activity;

    public WiredClickListener(WiredActivationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        WiredActivationActivity wiredActivationActivity = this.activity;
        switch (kind) {
            case 0:
                wiredActivationActivity.basicPrefs.edit().putBoolean("step2_xiaomi", true).apply();
                wiredActivationActivity.setCurrentStep(wiredActivationActivity.determineCurrentStep());
                return;
            case 1:
                MembershipRowViews wiredPermissionStep = (MembershipRowViews) wiredActivationActivity.steps.get(wiredActivationActivity.currentStep - 2);
                if ("step2_xiaomi".equals(wiredPermissionStep.subtitle)) {
                    wiredActivationActivity.basicPrefs.edit().putBoolean("step2_xiaomi", false).apply();
                } else {
                    wiredActivationActivity.wiredPrefsEditor.putBoolean(wiredPermissionStep.subtitle, false);
                    wiredActivationActivity.wiredPrefsEditor.apply();
                }
                wiredActivationActivity.currentStep--;
                wiredActivationActivity.updateStepViews();
                return;
            case 2:
                int settingsInitialState = WiredActivationActivity.INITIAL_STATE;
                try {
                    ExecutorService executor = AppExecutors.executor;
                    SupportToolsKt.openDevelopmentSettings(wiredActivationActivity);
                    return;
                } catch (Exception e) {
                    Toast.makeText(wiredActivationActivity, R.string.cannot_open_settings, 1).show();
                    return;
                }
            case 3:
                int developerInitialState = WiredActivationActivity.INITIAL_STATE;
                if (Settings.Secure.getInt(wiredActivationActivity.getContentResolver(), "development_settings_enabled", 0) > 0) {
                    wiredActivationActivity.setCurrentStep(wiredActivationActivity.determineCurrentStep());
                    return;
                }
                android.content.Intent intent = new android.content.Intent("android.settings.DEVICE_INFO_SETTINGS");
                if (intent.resolveActivity(wiredActivationActivity.getPackageManager()) != null) {
                    try {
                        wiredActivationActivity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                    }
                }
                android.content.Intent intent2 = new android.content.Intent("android.settings.SETTINGS");
                if (intent2.resolveActivity(wiredActivationActivity.getPackageManager()) != null) {
                    try {
                        wiredActivationActivity.startActivity(intent2);
                        return;
                    } catch (Exception e) {
                    }
                }
                Toast.makeText(wiredActivationActivity, R.string.cannot_open_settings, 1).show();
                return;
            case 4:
                int manualInitialState = WiredActivationActivity.INITIAL_STATE;
                wiredActivationActivity.startAutoConnect("manual_button", true, true, true);
                return;
            case 5:
                int permissionInitialState = WiredActivationActivity.INITIAL_STATE;
                PermissionUtils.requestPermission(wiredActivationActivity, new DispatchHolder(13, wiredActivationActivity));
                return;
            case 6:
                int adbInitialState = WiredActivationActivity.INITIAL_STATE;
                if (Settings.Secure.getInt(wiredActivationActivity.getContentResolver(), "adb_enabled", 0) > 0) {
                    wiredActivationActivity.setCurrentStep(wiredActivationActivity.determineCurrentStep());
                    return;
                }
                try {
                    ExecutorService executor = AppExecutors.executor;
                    SupportToolsKt.openDevelopmentSettings(wiredActivationActivity);
                    return;
                } catch (Exception e) {
                    Toast.makeText(wiredActivationActivity, R.string.cannot_open_settings, 1).show();
                    return;
                }
            case 7:
                int cancelInitialState = WiredActivationActivity.INITIAL_STATE;
                wiredActivationActivity.hideLoadingDialog();
                return;
            default:
                int defaultInitialState = WiredActivationActivity.INITIAL_STATE;
                wiredActivationActivity.hideLoadingDialog();
                return;
        }
    }
}
