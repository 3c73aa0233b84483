// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), written from this app's calls: set-up is logged, nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Umeng set-up; each call is written to the log under the tag "Umeng". */
public final class UMConfigure {
    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("Umeng", "preInit channel=" + channel);
    }

    /**
     * Unlike Umeng, this stub ignores context, appKey and pushSecret.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init channel=" + channel + " deviceType=" + deviceType);
    }
}
