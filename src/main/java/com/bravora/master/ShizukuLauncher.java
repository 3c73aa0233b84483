/*
 * Opens the Shizuku app if it is installed, or else its download page, and returns Unit either
 * way.
 */
package com.bravora.master;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import java.util.concurrent.ExecutorService;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ShizukuLauncher implements Function0 {
    public final ActivationMethodActivity activity;

    public ShizukuLauncher(ActivationMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int defaultMethod = ActivationMethodActivity.DEFAULT_METHOD;
        Context context = activity;
        try {
            // getPackageInfo serves only as an installed check: it throws NameNotFoundException
            // when the package is absent.
            context.getPackageManager().getPackageInfo("moe.shizuku.privileged.api", 0);

        } catch (PackageManager.NameNotFoundException e) {
            // Shizuku is not installed: open its download page instead
            ExecutorService executor = AppExecutors.executor;
            SupportToolsKt.openUrl(context, "https://links.example/l/shizuku/");
            return Unit.INSTANCE;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("moe.shizuku.privileged.api");
        // An installed package with no launcher entry gives a null intent, and then nothing is
        // opened.
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
        return Unit.INSTANCE;
    }
}
