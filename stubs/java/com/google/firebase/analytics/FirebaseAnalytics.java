package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics: the app only obtains the instance and logs no events. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
