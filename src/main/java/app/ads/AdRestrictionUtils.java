package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.tortavio.master.models.data.DeviceInfo;

import java.util.Locale;
import java.util.UUID;

/**
 * Region and channel policy for ads and consent. The channel is the application meta-data
 * "CHANNEL" (default "official"); a channel starting with "cn" or a device set to the mainland
 * China region counts as restricted: the privacy dialog and the agreement checkbox are shown, ads
 * stay off and the language defaults to zh-CN.
 */
public final class AdRestrictionUtils {
    public static final String DEFAULT_CHANNEL = "official";
    public static volatile DeviceInfo cachedInfo;

    private AdRestrictionUtils() {
    }

    public static String channel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData != null ? metaData.get("CHANNEL") : null;
            if (value != null && value.toString().length() > 0) {
                return value.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    public static boolean isRestricted(Context context) {
        if (channel(context).toLowerCase(Locale.ROOT).startsWith("cn")) {
            return true;
        }
        Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);
        return system != null && "CN".equals(system.getCountry());
    }

    public static boolean isAdRestricted(Context context) {
        return isRestricted(context);
    }

    public static boolean requiresConsent(Context context) {
        return isRestricted(context);
    }

    public static boolean isAgreementRequired(Context context) {
        return isRestricted(context);
    }

    public static DeviceInfo getChannelInfo(Context context) {
        return collectDeviceInfo(context);
    }

    public static DeviceInfo loadConfig(Context context) {
        return collectDeviceInfo(context);
    }

    /** The device description sent with each API call (K2er-Info) and used for the channel. */
    public static DeviceInfo collectDeviceInfo(Context context) {
        DeviceInfo info = cachedInfo;
        if (info != null) {
            return info;
        }
        SharedPreferences prefs = context.getSharedPreferences("userInfoPrefs", 0);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        int versionCode = 0;
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName != null ? packageInfo.versionName : "";
        } catch (Exception ignored) {
        }
        long memory = 0L;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            memory = memoryInfo.totalMem;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        int cpuType = Build.SUPPORTED_64_BIT_ABIS.length > 0 ? 64 : 32;
        info = new DeviceInfo(Build.MANUFACTURER, Build.BRAND, Build.MODEL, uuid, abi, cpuType, memory,
                Locale.getDefault().toLanguageTag(), versionCode, versionName, Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT, Build.DISPLAY, metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, channel(context));
        cachedInfo = info;
        return info;
    }
}
