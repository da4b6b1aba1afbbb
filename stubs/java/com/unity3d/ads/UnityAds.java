package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK's UnityAds. initialize with a non-empty game id initialises the
 * SDK; load then fills any non-empty placement, and show plays a loaded placement once. Results
 * arrive later on the main Looper; no ad screen is drawn.
 */
public final class UnityAds {
    private static boolean initialized;
    private static final Set<String> loadedPlacements = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        boolean valid = gameId != null && !gameId.isEmpty();
        // A failed init (empty game id) leaves the SDK uninitialised.
        initialized = valid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (valid) {
                listener.onInitializationComplete();
            } else {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty");
            }
        });
    }

    /** True when initialize was last called with a non-empty game id; the banner stand-in checks it. */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        UnityAdsLoadError error = !initialized ? UnityAdsLoadError.INITIALIZE_FAILED
                : placementId == null || placementId.isEmpty() ? UnityAdsLoadError.INVALID_ARGUMENT : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loadedPlacements.add(placementId);
            }
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onUnityAdsAdLoaded(placementId);
            } else {
                listener.onUnityAdsFailedToLoad(placementId, error,
                        error == UnityAdsLoadError.INITIALIZE_FAILED ? "Unity Ads is not initialized" : "Placement id is empty");
            }
        });
    }

    /** A shown placement is used up and must be loaded again. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        UnityAdsShowError error = !initialized ? UnityAdsShowError.NOT_INITIALIZED
                : !loadedPlacements.remove(placementId) ? UnityAdsShowError.NOT_READY : null;
        if (error != null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onUnityAdsShowFailure(placementId, error,
                            error == UnityAdsShowError.NOT_INITIALIZED ? "Unity Ads is not initialized" : "Placement is not loaded");
                }
            });
            return;
        }
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            handler.post(() -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
        });
    }

    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED,
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED,
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}
