/*
 * Applies the fetched Firebase Remote Config to MyApplication's static settings and then starts
 * ads. The "ad_type" parameter is parsed as JSON, and the entry for this app's package name is
 * read. Single keys override one field each, while the AdMob, AppLovin and timing keys are copied
 * only when their whole group is present. On every path (failed fetch, invalid JSON or missing
 * entry), initAds runs once and configLoaded is set true afterwards.
 */
package com.galretra.development;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    /**
     * The instance whose remoteConfig is read and which is passed to initAds.
     */
    public final MyApplication application;

    public RemoteConfigListener(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public final void onComplete(@NonNull Task<Boolean> task) {
        // An unsuccessful fetch skips parsing, so the resource defaults set in onCreate stay in
        // place.
        if (task.isSuccessful()) {
            try {
                // The "ad_type" value holds a JSON object keyed by package name
                JSONObject obj = new JSONObject(application.remoteConfig.getString("ad_type")).getJSONObject(application.getPackageName());
                if (obj.has("ad_type")){
                    MyApplication.adType = obj.getString("ad_type");
                }
                if (obj.has("unity_game_id")){
                    MyApplication.unityGameId = obj.getString("unity_game_id");
                }
                if (obj.has("startapp_id")){
                    MyApplication.startappId = obj.getString("startapp_id");
                }
                if (obj.has("protect_app")){
                    MyApplication.protectApp = obj.getBoolean("protect_app");
                }
                if (obj.has("cannot_back")){
                    MyApplication.cannotBack = obj.getBoolean("cannot_back");
                }

                // All seven keys must exist or none of the AdMob fields change; a config lacking
                // only "admob_open_app" leaves all seven at their resource defaults.
                if (
                        obj.has("admob_banner_home") &&
                                obj.has("admob_banner_view") &&
                                obj.has("admob_interstitial_home") &&
                                obj.has("admob_interstitial_view") &&
                                obj.has("admob_native") &&
                                obj.has("admob_open_app") &&
                                obj.has("jumlah_native")
                ){
                    // Assignments run in order. If "jumlah_native" is present but holds text such
                    // as "abc", getInt throws after the six ids were already replaced, and the
                    // catch starts ads with that mixed set.
                    MyApplication.admobBannerHomeId = obj.getString("admob_banner_home");
                    MyApplication.admobBannerViewId = obj.getString("admob_banner_view");
                    MyApplication.admobInterstitialHomeId = obj.getString("admob_interstitial_home");
                    MyApplication.admobInterstitialViewId = obj.getString("admob_interstitial_view");
                    MyApplication.admobNativeId = obj.getString("admob_native");
                    MyApplication.admobOpenAppId = obj.getString("admob_open_app");
                    MyApplication.admobNativeCount = obj.getInt("jumlah_native");
                }

                // The same all-or-nothing rule applies to the seven AppLovin placement ids.
                if (
                        obj.has("applovin_banner_home") &&
                                obj.has("applovin_banner_view") &&
                                obj.has("applovin_interstitial_home") &&
                                obj.has("applovin_interstitial_view") &&
                                obj.has("applovin_interstitial_return") &&
                                obj.has("applovin_native") &&
                                obj.has("applovin_rectangle")
                ){
                    MyApplication.applovinBannerHomeId = obj.getString("applovin_banner_home");
                    MyApplication.applovinBannerViewId = obj.getString("applovin_banner_view");
                    MyApplication.applovinInterstitialHomeId = obj.getString("applovin_interstitial_home");
                    MyApplication.applovinInterstitialViewId = obj.getString("applovin_interstitial_view");
                    MyApplication.applovinInterstitialReturnId = obj.getString("applovin_interstitial_return");
                    MyApplication.applovinNativeId = obj.getString("applovin_native");
                    MyApplication.applovinRectangleId = obj.getString("applovin_rectangle");
                }

                // maxTotalAdClick is overridden only here, together with both intervals, both load
                // delays and the native bidding flag.
                if (
                        obj.has("interval_interstitial_home") &&
                                obj.has("interval_interstitial_view") &&
                                obj.has("max_total_ad_click") &&
                                obj.has("load_interstitial_view_after") &&
                                obj.has("load_banner_view_after") &&
                                obj.has("ad_bidding_for_native")
                ){
                    MyApplication.intervalInterstitialHome = obj.getInt("interval_interstitial_home");
                    MyApplication.intervalInterstitialView = obj.getInt("interval_interstitial_view");
                    MyApplication.maxTotalAdClick = obj.getInt("max_total_ad_click");
                    MyApplication.loadInterstitialViewAfter = obj.getLong("load_interstitial_view_after");
                    MyApplication.loadBannerViewAfter = obj.getLong("load_banner_view_after");
                    MyApplication.adBiddingForNative = obj.getBoolean("ad_bidding_for_native");
                }

                // Optional flags keep the false value set in onCreate when their key is absent.
                if (obj.has("show_ad_on_first_content")){
                    MyApplication.showAdOnFirstContent = obj.getBoolean("show_ad_on_first_content");
                }

                if (obj.has("unity_x_admob")){
                    MyApplication.unityXAdmob = obj.getBoolean("unity_x_admob");
                }

                MyApplication.initAds(application);
                MyApplication.configLoaded = true;
            } catch (JSONException e) {
                System.out.println("CEK_ERRPR 0 : " + e.getMessage());
                e.printStackTrace();
                MyApplication.initAds(application);
                MyApplication.configLoaded = true;
            }
        }else{
            MyApplication.initAds(application);
            MyApplication.configLoaded = true;
        }
    }
}
