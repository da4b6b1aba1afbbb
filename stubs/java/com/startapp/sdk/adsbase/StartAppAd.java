package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Stand-in for the Start.io SDK's StartAppAd, an interstitial. Results arrive later on the main
 * Looper. showAd on a ready ad reports adDisplayed, then adHidden in a later post, and the ad is
 * used up; no ad screen is drawn.
 */
public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /** No splash ad is ever shown here, so there is nothing to turn off. */
    public static void disableSplash() {
    }

    public void loadAd() {
        loadAd(null);
    }

    /** Fills when StartAppSDK.init was called with a non-empty app id. */
    public void loadAd(AdEventListener listener) {
        boolean fills = StartAppSDK.isInitialized();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) {
                ready = true;
            }
            if (listener == null) {
                return;
            }
            if (fills) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.adNotDisplayed(this);
                }
            });
            return;
        }
        ready = false;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.adDisplayed(this);
            handler.post(() -> listener.adHidden(this));
        });
    }
}
