package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxMediatedNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppLovin SDK's AppLovinSdk singleton. initializeSdk marks the SDK initialised
 * and reports onSdkInitialized later on the main Looper; the MAX ad stand-ins fill only after it.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;
    private static boolean initialized;

    private final AppLovinUserService userService = new AppLovinUserService();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** MAX is the only mediation here, so there is nothing to switch. */
    public void setMediationProvider(String mediationProvider) {
    }

    /** No mediated network adapters are bundled, so the list is empty. */
    public List<MaxMediatedNetworkInfo> getAvailableMediatedNetworks() {
        return new ArrayList<>();
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    /** True once initializeSdk was called; the ad stand-ins check it before a load fills. */
    public boolean isInitialized() {
        return initialized;
    }

    public AppLovinUserService getUserService() {
        return userService;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
