/*
 * Answers the two buttons of a privacy dialog on the splash screen: mode 0 records consent and
 * goes on to the splash ad, and every other mode closes the activity.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.tortavio.master.models.ClientInfoProvider;

public final class PrivacyDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SplashActivity activity;

    public PrivacyDialogClickListener(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity splashActivity = this.activity;
        switch (this.mode) {
            case 0:
                int j = SplashActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                ClientInfoProvider.INSTANCE.getClass();
                // The flag is written to the private "userInfoPrefs" file with apply, which writes
                // to disk in the background, before loadSplashAd runs, so later launches can read
                // the stored agreement.
                splashActivity.getSharedPreferences("userInfoPrefs", 0).edit().putBoolean("privacyAgreed", true).apply();
                splashActivity.loadSplashAd();
                return;
            default:
                int k = SplashActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.finish();
                return;
        }
    }
}
