// Stand-in for Firebase's FirebaseAnalytics (com.google.firebase.analytics), written from this app's calls: events are logged, nothing is sent.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

/** Analytics; each call is written to the log under the tag "Firebase". */
public final class FirebaseAnalytics {
    /** The one instance, read through com.google.firebase.Firebase.analytics. */
    public static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i("Firebase", "analytics collection " + (enabled ? "on" : "off"));
    }

    /** An event with its parameters (for the app's analytics façade); not logged while collection is off. */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            // Only written to the log; the real FirebaseAnalytics queues the event for sending to
            // Google Analytics.
            Log.i("Firebase", "event " + name + " " + params);
        }
    }
}
