package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: there is no messaging server here, so
 * a topic subscription is logged and completes later on the main Looper.
 */
public final class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Internal name the app calls, with no known public twin: only logs that auto-init is on. */
    public void f() {
        Log.d(TAG, "auto-init enabled");
    }

    /** Completes later on the main Looper and logs "subscribed to <topic>" then. */
    public Task<Void> subscribeToTopic(String topic) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "subscribed to " + topic);
            source.setResult(null);
        });
        return source.getTask();
    }
}
