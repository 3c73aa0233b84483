// Stand-in for Firebase analytics' Kotlin property Firebase.analytics (com.google.firebase.analytics, not served),
// written from this app's calls: the logging FirebaseAnalytics beside it.
package com.google.firebase.analytics

import com.google.firebase.Firebase

/** The analytics of the default app. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.INSTANCE
