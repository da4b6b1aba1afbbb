/*
 * Sets up app-wide settings and ad SDKs when the process starts. onCreate fills the public static
 * fields with defaults, mostly from string resources, then starts a Firebase Remote Config fetch
 * whose completion is handled by RemoteConfigListener. That listener may overwrite the statics and
 * then calls initAds, which starts the SDK named by adType. Other code reads these statics
 * directly, so they are shared mutable state that can still change after onCreate returns, until
 * configLoaded becomes true.
 */
package com.galretra.development;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import androidx.annotation.RequiresApi;

import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.waterm3lon.ronaldowpp.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdInitLogListener;
import app.ads.FacebookInitListener;
import app.ads.UnityInitListener;
import app.ads.AdsInitListener;

/**
 * Holds process-wide ad and content settings in static fields so any activity can read them
 * without a reference to this instance.
 */
public class MyApplication extends Application {
    public static String appName;
    public static String developerId;
    public static String developerUrl;

    /**
     * Selects the branch taken in initAds. onCreate sets it to "startapp" and remote config may
     * replace it; a value other than the four handled names starts no network SDK, only the
     * app-open manager.
     */
    public static String adType;
    public static String startappId;
    public static String admobBannerHomeId;
    public static String admobBannerViewId;
    public static String admobInterstitialHomeId;
    public static String admobInterstitialViewId;
    public static String admobNativeId;
    public static String admobOpenAppId;
    public static int admobNativeCount;
    /**
     * Default interstitial intervals of 5, replaced only when remote config supplies the whole
     * timing group.
     */
    public static int intervalInterstitialHome;
    public static int intervalInterstitialView;
    public static long loadInterstitialViewAfter;
    public static long loadBannerViewAfter;
    public static boolean adBiddingForNative;
    public static String applovinBannerHomeId;
    public static String applovinBannerViewId;
    public static String applovinInterstitialHomeId;
    public static String applovinInterstitialViewId;
    public static String applovinInterstitialReturnId;
    public static String applovinNativeId;
    public static String applovinRectangleId;
    public static String unityGameId;
    public static boolean unityXAdmob;

    public static JSONObject configJson;
    public static JSONArray appsArray;

    public static String appsBaseUrl = "http://content-host.example/apps/";
    public static JSONArray assetsArray;

    public static String wallpapersBaseUrl = "http://content-host.example/wallpapers/ronaldowpp/";
    public static String thumbnailsBaseUrl = "http://content-host.example/wallpapers/ronaldowpp/thumbnails/";

    public FirebaseRemoteConfig remoteConfig;
    /**
     * Set true by RemoteConfigListener right after initAds on every completion path (success,
     * parse failure, fetch failure), so it marks that ad setup has been attempted, not that remote
     * values were applied.
     */
    public static boolean configLoaded;
    public static boolean clearDataOnExit;
    public static boolean protectApp;
    public static boolean cannotBack;
    public static boolean showAdOnFirstContent;

    public Activity currentActivity = null;

    /**
     * Default cap of 5, replaced by "max_total_ad_click" only when the remote timing group is
     * complete.
     */
    public static int maxTotalAdClick = 5;
    public static int clickCount = 0;
    public static boolean appSuspended = false;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/galretra/development/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        FirebaseApp.initializeApp(this);

        // Resets the flags that remote config can later switch, so each process starts from the
        // same defaults before the fetch completes.
        unityXAdmob = false;
        appSuspended = false;
        showAdOnFirstContent = false;
        cannotBack = false;

        appName = getString(R.string.app_name);
        developerId = getString(R.string.developer_id);
        // The store link is derived from the developer id resource.
        developerUrl = "https://play.google.com/store/apps/developer?id=" + developerId;

        // The network used when the fetch fails or the remote entry has no "ad_type" key.
        adType = "startapp";
        startappId = getString(R.string.startapp_id);

        admobBannerHomeId = getString(R.string.ad_banner_id_home);
        admobBannerViewId = getString(R.string.ad_banner_id_view);
        admobInterstitialHomeId = getString(R.string.ad_interstitial_id_home);
        admobInterstitialViewId = getString(R.string.ad_interstitial_id_view);
        admobNativeId = getString(R.string.ad_native_id);
        admobOpenAppId = getString(R.string.ad_open_app);
        admobNativeCount = 5;
        intervalInterstitialHome = 5;
        intervalInterstitialView = 5;
        loadInterstitialViewAfter = 8000;
        loadBannerViewAfter = 3500;
        adBiddingForNative = false;

        applovinBannerHomeId = getString(R.string.applovin_banner_home);
        applovinBannerViewId = getString(R.string.applovin_banner_view);
        applovinInterstitialHomeId = getString(R.string.applovin_interstitial_home);
        applovinInterstitialViewId = getString(R.string.applovin_interstitial_view);
        applovinInterstitialReturnId = getString(R.string.applovin_interstitial_return);
        applovinNativeId = getString(R.string.applovin_native);
        applovinRectangleId = getString(R.string.applovin_rectangle);

        unityGameId = getString(R.string.game_id);

        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        configSettingsBuilder.b();
        FirebaseRemoteConfigSettings configSettings = configSettingsBuilder.build();
        // The settings are applied asynchronously; the fetch below is started right away without
        // waiting for that task.
        this.remoteConfig.setConfigSettingsAsync(configSettings);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Ads are initialised once the remote config request has completed
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this));
    }

    /**
     * Starts the ad SDK chosen by adType using the ids currently held in the static fields, so it
     * must run after the remote values are copied in; RemoteConfigListener calls it once per fetch
     * completion. AppOpenAdManager is built for every ad type, before the branch.
     */
    public static void initAds(MyApplication myApplication){
            new AppOpenAdManager(myApplication);
            if (adType.equals("admob")){
                MobileAds.initialize(myApplication, new AdInitLogListener());
            }else if (adType.equals("startapp")){
                StartAppSDK.init(myApplication, startappId, false);
                // Records consent with the current time as its timestamp.
                StartAppSDK.setUserConsent(myApplication, "pas", System.currentTimeMillis(), true);
                // An id equal to "000000000" switches StartApp to test ads; any other id gets live
                // ads.
                if (startappId.equals("000000000")){
                    StartAppSDK.setTestAdsEnabled(true);
                }else{
                    StartAppSDK.setTestAdsEnabled(false);
                }
                StartAppAd.disableSplash();
            }else if (adType.equals("applovin")){
                // Selects MAX mediation on the shared AppLovin instance before anything else in
                // this branch uses it.
                AppLovinSdk.getInstance(myApplication).setMediationProvider("max");
                AudienceNetworkAds.buildInitSettings(myApplication).withInitListener(new FacebookInitListener()).initialize();

                // Prints each mediated network's adapter class, adapter version, name and SDK
                // version to standard output; an empty list prints nothing.
                List<MaxMediatedNetworkInfo> networks = AppLovinSdk.getInstance(myApplication).getAvailableMediatedNetworks();
                for (int i = 0; i < networks.size(); i++){
                    System.out.println("CEK_NETWORK : " + networks.get(i).getAdapterClassName() + " | " + networks.get(i).getAdapterVersion() + " | " + networks.get(i).getName() + " | " + networks.get(i).getSdkVersion());
                }
                AppLovinPrivacySettings.setIsAgeRestrictedUser(true, myApplication);
            }else if (adType.equals("unity")){
                System.out.println("UNITY_CEK Initial completed");
                // The privacy metadata is committed before UnityAds.initialize, so it is already
                // stored when the SDK starts.
                final MetaData metaData = new MetaData(myApplication);
                metaData.set("privacy.mode", "mixed");
                metaData.commit();
                UnityAds.initialize(myApplication.getApplicationContext(), unityGameId, false, new UnityInitListener());
                // When remote config sets unity_x_admob, the Google Mobile Ads SDK is started
                // alongside Unity with its own listener.
                if (unityXAdmob == true){
                    MobileAds.initialize(myApplication, new AdsInitListener());
                }
            }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
