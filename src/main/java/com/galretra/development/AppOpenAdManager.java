package com.galretra.development;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import app.ads.AppOpenAdListener;
import app.ads.AppOpenFullScreenCallback;
import app.ads.InterstitialBackoffListener;
import app.ads.StartAppRetryListener;
import app.ads.UnityInterstitialReloadListener;

/**
 * Shows the ad network's return ad when the app comes back to the foreground: an activity is
 * started after all of them were stopped. Nothing shows while the splash is active, while another
 * full-screen ad is on screen, or once the click budget is spent. After each show the next ad is
 * loaded.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    public static boolean splashActive = false;
    public static boolean isShowingAd = false;
    public static boolean isInterstitialShowing = false;
    /**
     * Unity return ads are shown by the resumed screen, which reads and clears this flag.
     */
    public static boolean showReturnAd = false;
    public static int adShowCount = 0;
    public static boolean unityInterstitialLoaded = false;
    public static boolean isUnityReturnLoaded = false;

    public Context context;
    public AppOpenAd appOpenAd;
    public StartAppAd startAppAd;
    public MaxInterstitialAd maxInterstitialAd;
    public int retryAttempt = 0;
    public Activity currentActivity;
    public int startedActivities = 0;
    public boolean wentToBackground = false;

    public AppOpenAdManager(MyApplication application) {
        this.context = application;
        // The settings may arrive after the splash has started; it counts as a started activity.
        currentActivity = application.currentActivity;
        startedActivities = currentActivity != null ? 1 : 0;
        application.registerActivityLifecycleCallbacks(this);
        // Posted, so the first load comes after initAds has started the ad SDK.
        new Handler(Looper.getMainLooper()).post(this::loadAd);
    }

    /**
     * Loads the next return ad of the network that MyApplication.adType names. AppLovin needs an
     * activity, so its ad waits for the first started one.
     */
    public void loadAd() {
        if (MyApplication.adType.equals("admob")) {
            AppOpenAd.load(context, MyApplication.admobOpenAppId, new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            appOpenAd = null;
                        }
                    });
        } else if (MyApplication.adType.equals("startapp")) {
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd(new StartAppRetryListener(this));
        } else if (MyApplication.adType.equals("applovin")) {
            if (currentActivity != null) {
                maxInterstitialAd = new MaxInterstitialAd(MyApplication.applovinInterstitialReturnId, currentActivity);
                maxInterstitialAd.setListener(new InterstitialBackoffListener(this));
                maxInterstitialAd.loadAd();
            }
        } else if (MyApplication.adType.equals("unity")) {
            UnityAds.load("Interstitial_Return", new UnityInterstitialReloadListener(this));
        }
    }

    public void showAdIfAvailable(Activity activity) {
        if (splashActive || isShowingAd || isInterstitialShowing
                || MyApplication.maxTotalAdClick <= MyApplication.clickCount) {
            return;
        }
        if (MyApplication.adType.equals("admob")) {
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
                appOpenAd.show(activity);
            } else {
                loadAd();
            }
        } else if (MyApplication.adType.equals("startapp")) {
            if (startAppAd != null && startAppAd.isReady()) {
                startAppAd.showAd(new AppOpenAdListener(this));
            } else if (startAppAd == null) {
                loadAd();
            }
        } else if (MyApplication.adType.equals("applovin")) {
            if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                maxInterstitialAd.setListener(new AppOpenAdListener(this));
                maxInterstitialAd.showAd();
            } else if (maxInterstitialAd == null) {
                loadAd();
            }
        } else if (MyApplication.adType.equals("unity")) {
            if (isUnityReturnLoaded || unityInterstitialLoaded) {
                showReturnAd = true;
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        if (MyApplication.adType.equals("applovin") && maxInterstitialAd == null) {
            loadAd();
        }
        if (startedActivities++ == 0 && wentToBackground) {
            wentToBackground = false;
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (--startedActivities == 0) {
            wentToBackground = true;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
