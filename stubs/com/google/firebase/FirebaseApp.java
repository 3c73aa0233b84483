// Stand-in for Firebase's FirebaseApp (com.google.firebase), written from this app's calls: nothing is sent.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

/** The default Firebase app; initializeApp only logs. */
public final class FirebaseApp {
    private static volatile FirebaseApp instance;

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
            Log.i("Firebase", "initializeApp " + context.getPackageName());
        }
        return instance;
    }
}
