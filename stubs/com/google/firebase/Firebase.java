// Stand-in for Firebase's Firebase object with its analytics property (com.google.firebase), written from this app's calls.
package com.google.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Kotlin callers write {@code Firebase.analytics} (with the import com.google.firebase.analytics.analytics). */
public final class Firebase {
    /** The analytics of the default app. */
    public static final FirebaseAnalytics analytics = FirebaseAnalytics.INSTANCE;

    private Firebase() {
    }
}
