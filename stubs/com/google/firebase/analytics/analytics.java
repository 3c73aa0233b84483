// Stand-in for the name com.google.firebase.analytics.analytics (Firebase's "Firebase.analytics" property), written from this app's calls.
package com.google.firebase.analytics;

/**
 * Only the name that Kotlin callers import along with {@code Firebase.analytics}; the property
 * itself is the static field com.google.firebase.Firebase.analytics.
 */
public final class analytics {
    private analytics() {
    }
}
