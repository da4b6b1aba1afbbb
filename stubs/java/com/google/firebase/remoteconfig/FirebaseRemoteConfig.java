package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config: fetches one JSON object (key -> value) from the URL in the
 * system property "remoteconfig.url" on a background thread and completes on the main Looper.
 * Every fetch is real (no cache); a successful one replaces the activated values.
 */
public final class FirebaseRemoteConfig {
    private static final int TIMEOUT_MS = 5000;
    private static FirebaseRemoteConfig instance;

    private Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }

    /** Fetches and activates; the task fails when there is no URL or the read or parse fails. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        String url = System.getProperty("remoteconfig.url");
        new Thread(() -> {
            Map<String, String> values;
            try {
                if (url == null || url.isEmpty()) {
                    throw new IOException("No remote config URL: system property remoteconfig.url is not set");
                }
                values = parse(read(url));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> source.setException(e));
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                activated = values;
                source.setResult(true);
            });
        }, "RemoteConfigFetch").start();
        return source.getTask();
    }

    /** The activated value for the key, or "" when there is none. */
    public String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Object and array values keep their JSON text; other values their string form. */
    private static Map<String, String> parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject || value instanceof JSONArray) {
                values.put(key, value.toString());
            } else {
                values.put(key, String.valueOf(value));
            }
        }
        return values;
    }
}
