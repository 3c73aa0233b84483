/*
 * Static event logging in which every overload ends in send or in the named reportEvent. Both
 * return early when isAnalyticsDisabled reports a test harness or monkey run, and send also
 * returns when context is null. send records the event with MobclickAgent under the category, with
 * the action added as an attribute. It records it with FirebaseAnalytics under category_action,
 * with the parameters as string extras. The value, int, map and Pair overloads all reduce their
 * input to a string map first. The accessor family returns KeymapContainer.getInstance().
 */
package app.tls;

import android.content.Context;
import android.os.Bundle;

import app.overlay.KeymapContainer;
import app.util.AnalyticsSettingsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * The app's analytics façade: each event (category, action, value) goes to Umeng and Firebase
 * analytics, unless analytics are disabled. Also hands out the overlay float manager.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * Every accessor below delegates here, so they all return the same object.
     */
    public static KeymapContainer getInstance() {
        return KeymapContainer.getInstance();
    }

    public static KeymapContainer get() {
        return getInstance();
    }

    public static KeymapContainer instance() {
        return getInstance();
    }

    public static KeymapContainer container() {
        return getInstance();
    }

    public static KeymapContainer keymapContainer() {
        return getInstance();
    }

    public static KeymapContainer getKeymapContainer() {
        return getInstance();
    }

    public static void logEvent(Context context, String category, String action, String value) {
        Map<String, String> params = new HashMap<>();
        // A single value becomes the parameter named value. For example, logEvent(ctx, "menu",
        // "open", "3") sends {value=3, action=open} to MobclickAgent under menu, and a Firebase
        // event menu_open with value 3.
        params.put("value", value);
        send(context, category, action, params);
    }

    public static void logEvent(Context context, String category, String action, int value) {
        // The int is sent as its decimal text, so 7 goes out as "7".
        logEvent(context, category, action, String.valueOf(value));
    }

    public static void logEvent(Context context, String category, String action, Map<String, ?> values) {
        Map<String, String> params = new HashMap<>();
        // A null map sends the event with no parameters. Each value is turned into text with
        // String.valueOf, so a null value becomes the text null.
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(context, category, action, params);
    }

    @SafeVarargs
    public static void logEvent(Context context, String category, String action, Pair<String, ?>... values) {
        Map<String, Object> params = new HashMap<>();
        // values itself must not be null. Null pairs are skipped, and with duplicate keys the
        // later pair wins because HashMap.put replaces the earlier one.
        for (Pair<String, ?> pair : values) {
            if (pair != null) {
                params.put(pair.getFirst(), pair.getSecond());
            }
        }
        logEvent(context, category, action, params);
    }

    public static void logCountEvent(Context context, String category, String action, int value) {
        logEvent(context, category, action, value);
    }

    public static void logEventValue(Context context, String category, String action, int value) {
        logEvent(context, category, action, value);
    }

    public static void trackEvent(Context context, String category, String action, String value) {
        logEvent(context, category, action, value);
    }

    public static void track(Context context, String category, String action, String value) {
        logEvent(context, category, action, value);
    }

    public static void record(Context context, String category, String action, String value) {
        logEvent(context, category, action, value);
    }

    public static void reportEvent(Context context, String category, String action, String value) {
        logEvent(context, category, action, value);
    }

    public static void report(Context context, String category, String action, Map<String, ?> values) {
        logEvent(context, category, action, values);
    }

    /** A named event with its properties, then onSuccess once it has been handed on. */
    public static void reportEvent(Context context, String name, HashMap<String, String> props, Bundle bundle, Function0<?> onSuccess) {
        // When analytics are disabled, onSuccess is not called either.
        if (AnalyticsSettingsKt.isAnalyticsDisabled(context)) {
            return;
        }
        // MobclickAgent gets props and Firebase gets bundle exactly as passed. Neither is built
        // from the other, so the caller has to fill both.
        MobclickAgent.onEvent(context, name, props);
        FirebaseAnalytics.INSTANCE.logEvent(name, bundle);
        // onSuccess runs synchronously, right after both calls return.
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }

    private static void send(Context context, String category, String action, Map<String, String> params) {
        if (context == null || AnalyticsSettingsKt.isAnalyticsDisabled(context)) {
            return;
        }
        // Copying params means the action attribute goes only to MobclickAgent. The Firebase
        // bundle is built from the original params, without action.
        Map<String, String> attributes = new HashMap<>(params);
        // An action key already in params is overwritten in the copy.
        attributes.put("action", action);
        MobclickAgent.onEvent(context, category, attributes);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // The Firebase name joins category and action with an underscore, so menu and open give
        // menu_open.
        FirebaseAnalytics.INSTANCE.logEvent(category + "_" + action, bundle);
    }
}
