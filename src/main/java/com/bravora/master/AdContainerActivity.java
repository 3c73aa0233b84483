/*
 * Hosts one ad display and then sends the user back to the app given in the intent. onCreate reads
 * the ad spot and return package, defaulting to default_spot and an empty string. It asks the
 * shared AdManager to show an ad with a callback, relaunches the return package when one is set
 * and finishes at once. For the key_saved_count spot it sends a HIDE_FLOAT action to the core
 * service and records this in floatHidden, and onDestroy sends the matching SHOW_FLOAT, so both
 * lifecycle methods must stay in step.
 */
package com.bravora.master;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;

import app.ads.AdManager;
import app.overlay.ActionClickListener2;
import app.overlay.DisplayCompat;
import app.observer.DispatchHolder;
import app.log.AppLogger;
import app.permission.CommonUtils;
import app.permission.SupportToolsKt;

public final class AdContainerActivity extends BaseEdgeToEdgeActivity {
    public static final int DEFAULT_FLAG = 0;
    public String adSpotId;
    public String backToPackage;
    public boolean floatHidden;

    public final String getAdSpotId() {
        return this.adSpotId;
    }

    public final String getBackToPackage() {
        return this.backToPackage;
    }

    @Override // android.app.Activity
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppLogger.verbose("AdManager AdContainerActivity onConfigurationChanged " + getAdSpotId() + " " + getBackToPackage());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO; it is set before super.onCreate so the light
        // theme applies while the activity is created.
        getDelegate().setLocalNightMode(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_container);

        String spotId;
        if (getIntent().getStringExtra("adSpotId") != null) {
            spotId = getIntent().getStringExtra("adSpotId");
        } else {
            spotId = "default_spot";
        }
        adSpotId = spotId;

        String pkg;
        if (getIntent().getStringExtra("packageName") != null) {
            pkg = getIntent().getStringExtra("packageName");
        } else {
            pkg = "";
        }
        backToPackage = pkg;

        if (getAdSpotId().equals("key_saved_count")) {
            Integer apiLevel = DisplayCompat.cachedApiLevel;
            // The action is only sent from the main process, but floatHidden is set either way;
            // onDestroy repeats the same process check before sending SHOW_FLOAT.
            if (CommonUtils.isMainProcess(this)) {
                SupportToolsKt.sendCoreServiceAction(this, "com.tortavio.master.action.HIDE_FLOAT", "ad_show", null);
            }
            floatHidden = true;
        }

        if (AppLogger.writeLogEnabled) {
            AppLogger.verbose("AdManager AdContainerActivity.onCreate " + getAdSpotId() + " " + getBackToPackage());
            AppLogger.verbose("AdManager AdContainerActivity.onCreate intent: " + getIntent());
        }

        Button closeButton = (Button) findViewById(R.id.bt_close);
        if (closeButton != null) {
            ActionClickListener2 listener = new ActionClickListener2(5, this);
            closeButton.setOnClickListener(listener);
        }

        // 已初始化，尝试展示广告
        if (AdManager.instance != null) {
            AdManager adManager = AdManager.instance;
            if (adManager != null) {
                DispatchHolder  function = new DispatchHolder(8, this);
                adManager.showAdIfAvailable(getAdSpotId(), this, function);

                AppLogger.verbose("AdManager AdContainerActivity no show " + getAdSpotId() + " " + getBackToPackage());

                // 检查包名并跳转
                if (getBackToPackage().length() > 0) {
                    String targetPkg = getBackToPackage();
                    PackageManager pm = getPackageManager();
                    try {
                        Intent launchIntent = pm.getLaunchIntentForPackage(targetPkg);
                        if (launchIntent != null) {
                            startActivity(launchIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // finish is called straight after the show request returns.
                finish();
                return;
            }

            throw new IllegalStateException("AdManager is not initialized, call initialize() first.");
        }

        // 未初始化，跳过广告，直接退出回到来源包
        AppLogger.verbose("AdManager AdContainerActivity skipped: AdManager not initialized");
        if (getBackToPackage().length() > 0) {
            String targetPkg2 = getBackToPackage();
            PackageManager pm2 = getPackageManager();
            try {
                Intent launchIntent2 = pm2.getLaunchIntentForPackage(targetPkg2);
                if (launchIntent2 != null) {
                    startActivity(launchIntent2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        boolean logEnabled = AppLogger.writeLogEnabled;
        if (logEnabled) {
            AppLogger.verbose("AdManager AdContainerActivity onDestroy");
        }
        // Restores the floating view only when onCreate marked it hidden for the key_saved_count
        // spot.
        if (floatHidden) {
            Integer apiLevel = DisplayCompat.cachedApiLevel;
            if (CommonUtils.isMainProcess(this)) {
                SupportToolsKt.sendCoreServiceAction(this, "com.tortavio.master.action.SHOW_FLOAT", "ad_finish", null);
            }
        }
    }
}
