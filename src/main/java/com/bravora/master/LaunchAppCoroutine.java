/*
 * Coroutine body that first asks the bridge to refresh its mapped apps, then opens the app held by
 * AppDetailSettingsActivity.app. It tries the package manager's launch intent first; if there is
 * none, or looking it up or starting it throws, it sends a "startApp" command with the package
 * name over the bridge. It never suspends, so a single invokeSuspend call runs it to the end.
 */
package com.bravora.master;

import android.content.Intent;
import android.content.pm.PackageManager;

import app.bridge2.BridgeClientHandler;
import kotlin.ResultKt;

import com.tortavio.base.model.AppValue;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchAppCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppDetailSettingsActivity activity;

    public LaunchAppCoroutine(AppDetailSettingsActivity appDetailSettingsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = appDetailSettingsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and runs it with Unit as the resume
        // value.
        return ((LaunchAppCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchAppCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler bridgeClientHandler = BridgeClientHandler.instance;
        // Sent before the launch attempt, whether or not the launch later works.
        bridgeClientHandler.sendUpdateMappingApps();
        AppDetailSettingsActivity appDetailSettingsActivity = this.activity;
        AppValue appValue = appDetailSettingsActivity.app;
        // app is a late-initialized property; reading it before it is set throws
        // UninitializedPropertyAccessException.
        if (appValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        String packageName = appValue.packageName;
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        PackageManager packageManager = appDetailSettingsActivity.getPackageManager();
        try {
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
            // A null intent, as for a package with no launcher activity, falls through to the
            // bridge command.
            if (launchIntentForPackage != null) {
                appDetailSettingsActivity.startActivity(launchIntentForPackage);
                return Unit.INSTANCE;
            }
        } catch (Exception exception) {
            // An exception is only printed; control then falls through to the bridge command.
            exception.printStackTrace();
        }
        // No usable launch intent: ask the bridge to start the app instead
        AppValue appValue2 = appDetailSettingsActivity.app;
        if (appValue2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        String packageName2 = appValue2.packageName;
        HashMap map = new HashMap();
        map.put("command", "startApp");
        map.put("packageName", packageName2);
        // The map, with keys "command" and "packageName", is serialized by the handler's
        // jsonParser and sent as one command string.
        bridgeClientHandler.sendBridgeCommand(bridgeClientHandler.jsonParser.toJson(map));
        return Unit.INSTANCE;
    }
}
