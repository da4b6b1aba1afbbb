/*
 * Posts a fixed InitResult to the init listener on the main Looper, or nothing without one; unlike
 * Audience Network, no SDK is initialized.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Meta Audience Network's AudienceNetworkAds: initialize reports an InitResult later
 * on the main Looper.
 */
public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** Stand-in for AudienceNetworkAds.InitSettingsBuilder. */
    public static class InitSettingsBuilder {
        private InitListener initListener;

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public void initialize() {
            InitListener listener = initListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        listener.onInitialized(new InitResult("Initialized (stand-in SDK, no network).")));
            }
        }
    }

    /** Stand-in for AudienceNetworkAds.InitListener. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** Stand-in for AudienceNetworkAds.InitResult. */
    public static class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
