// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), written from this app's calls: events are logged, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Page and event statistics; each call is written to the log under the tag "Umeng". */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    /** How pages are counted: MANUAL means only through onPageStart/onPageEnd calls. */
    public enum PageMode {
        /**
         * Only MANUAL exists in this stub; Umeng's PageMode also has AUTO and legacy modes.
         */
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "page collection mode " + mode);
    }

    public static void onPageEnd(String page) {
        Log.i("Umeng", "page end " + page);
    }

    /** An event with its attributes (for the app's analytics façade). */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i("Umeng", "event " + eventId + " " + attributes);
    }
}
