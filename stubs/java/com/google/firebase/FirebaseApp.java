package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase's FirebaseApp: creates the default app once. */
public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /** Creates the default app on the first call and returns it on every call. */
    public static FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
