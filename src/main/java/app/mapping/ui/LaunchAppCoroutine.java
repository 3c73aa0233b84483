/*
 * Starts an installed app for a given AppValue inside a coroutine, with the bridge as a fallback.
 * invokeSuspend first tells the bridge to refresh mapped apps, then asks the PackageManager for a
 * launch intent. If no intent exists or starting it throws, it builds a map with a startApp
 * command and the package name, turns it into JSON and sends it through the bridge. The body never
 * suspends and returns Unit once done.
 */
package app.mapping.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.bridge2.BridgeClientHandler;

import com.tortavio.base.model.AppValue;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import java.util.HashMap;

/**
 * Two-argument suspend lambda: the first argument is the coroutine scope and the second the
 * continuation.
 */
public final class LaunchAppCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AppValue app;

    public LaunchAppCoroutine(Context context, AppValue appValue, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.app = appValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchAppCoroutine(this.context, this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is only passed on to create; the body does not use it.
        CoroutineScope scope = (CoroutineScope) obj;
        LaunchAppCoroutine coroutine = (LaunchAppCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler protocol = BridgeClientHandler.instance;
        // The mapped-apps update is sent before any launch attempt, whichever path the launch then
        // takes.
        protocol.sendUpdateMappingApps();
        AppValue app = this.app;
        String packageName = app.packageName;
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();
        boolean launched = false;
        try {
            // A null intent means the package has no launchable activity here, which leaves
            // launched false.
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
                launched = true;
            } else {
                launched = false;
            }
        } catch (Exception e) {
            // A failure while starting the activity is only printed, so launched stays false and
            // the bridge fallback below runs.
            e.printStackTrace();
        }
        // Without a local launch, the bridge is asked to start the app
        if (!launched) {
            String packageName2 = app.packageName;
            HashMap<String, Object> map = new HashMap<>();
            // The command map becomes JSON such as
            // {"command":"startApp","packageName":"com.example.game"}; HashMap gives no key order.
            map.put("command", "startApp");
            map.put("packageName", packageName2);
            protocol.sendBridgeCommand(protocol.jsonParser.toJson(map));
        }
        return Unit.INSTANCE;
    }
}
