/*
 * Runs the splash screen: it checks for a network, waits for the remote config, leads into consent
 * and ad loading, fills the wallpaper grid from the config JSON and then opens MainActivity.
 * onCreate polls MyApplication.configLoaded every 500 ms for up to 13 s, then fetches Firebase
 * Remote Config and hands the result to a RemoteConfigCompleteListener. Consent and ad callbacks
 * from app.ads call back into the static helpers and public fields here. Flags such as adLoaded,
 * appOpenFailed and readyToOpen, and the done flag of NativeAdManager, decide when the progress
 * timer and then navigateToMain's 2.5 s timer start MainActivity and finish. onDestroy cancels the
 * timers that are still stored.
 */
package com.galretra.development;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.waterm3lon.ronaldowpp.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.WallpaperItem;
import app.ads.NativeAdLoadedListener;
import app.ads.NativeAdManager;
import app.ads.NativeAdRetryListener;
import app.ads.StartAppNativeListener;
import app.ads.SplashAdListener;
import app.ads.SplashAdLoadCallback;
import app.ads.SplashCountDownTimer;
import app.ads.StartAppSplashTimer;
import app.ads.SplashCounterTask;
import app.ads.SplashInterstitialCallback;
import app.ads.SplashProgressTimer;
import app.ads.RemoteConfigCompleteListener;
import app.ads.ConsentInfoFailureListener;
import app.ads.ConsentInfoSuccessListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set true only when the navigate timer finishes, whether or not MainActivity is then started.
     */
    public boolean splashFinished = false;
    /**
     * Checked by the progress timer's early exit and by navigateToMain. An app-open load failure
     * here sets it false.
     */
    public boolean adLoaded = false;
    /**
     * Only consulted when adLoaded is true: leaving then also needs this flag.
     */
    public boolean readyToOpen = false;
    /**
     * Passed into each WallpaperItem. loadAdsForType branches on whether it is already set.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    /**
     * Built in onCreate with the display rotation under the "ROTATION" extra.
     */
    public Intent mainIntent;
    public MyApplication app;
    public SplashCounterTask counterTask;
    /**
     * navigateToMain clears every pending callback and message on this handler before leaving.
     */
    public Handler handler = new Handler();
    /**
     * Once true, loadAssetList drops startAppAd, so later StartApp grid items get a null ad.
     */
    public boolean startAppAdClosed;
    /**
     * Only used below API 21, where SplashCounterTask is posted on it.
     */
    public Handler counterHandler;
    public TextView loadingText;
    public ImageView noInternetImage;
    public boolean interstitialReady;
    public StartAppAd startAppAd;
    public boolean interstitialShown = false;

    public ConsentInformation consentInformation = null;
    public ConsentForm consentForm = null;
    /**
     * All four of these, plus startAppTimer, are cancelled in onDestroy if they are still stored.
     */
    public CountDownTimer interstitialTimer = null, progressTimer = null, firebaseTimeoutTimer, navigateTimer;
    /**
     * The percentage shown in loadingText. The progress timer caps it at 97 and navigateToMain
     * carries it to 100.
     */
    public long progress = 0;
    public ProgressBar progressBar;
    /**
     * Makes sure the Remote Config fetch starts at most once, even if another tick fires before
     * the cancel takes effect.
     */
    public boolean firebaseRequested;

    public AppOpenAd.AppOpenAdLoadCallback appOpenCallback;
    /**
     * Either this or adLoaded lets the progress timer leave before it runs out.
     */
    public boolean appOpenFailed;
    public boolean interstitialFailed;
    public boolean startAppSplashNotReady;

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is set before setContentView so the layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // While true, a freshly loaded app-open ad is shown on this screen. It is cleared just
        // before MainActivity is started.
        AppOpenAdManager.splashActive = true;

        Display display;
        // Context.getDisplay only exists from API 30, so older versions use the WindowManager's
        // default display.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            display = getWindowManager().getDefaultDisplay();
        else {
            display = getDisplay();
        }
        mainIntent = new Intent(getBaseContext(), MainActivity.class);
        mainIntent.putExtra("ROTATION", display.getRotation());

        // The cast throws ClassCastException unless the manifest's application class is
        // MyApplication.
        app = (MyApplication) this.getApplicationContext();

        RelativeLayout rl = findViewById(R.id.RelativeLayout1);
        loadingText = findViewById(R.id.loading_splash);
        progressBar = findViewById(R.id.progressBar1);
        noInternetImage = findViewById(R.id.img_no_internet);

        loadingText.setText("%");
        // With no active network, only the no-internet image and text are shown. No timer starts,
        // so the splash stays on screen.
        if (isNetworkAvailable()) {
           // 13000 ms at a 500 ms step gives about 26 chances to see configLoaded before onFinish
           // shows the error text.
           firebaseTimeoutTimer = new CountDownTimer(13000, 500) {
                public void onTick(long millisUntilFinished) {
                    if(MyApplication.configLoaded && !firebaseRequested){
                        System.out.println("CEK FIREBASE 1");
                        firebaseRequested = true;
                        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                        // A minimum fetch interval of 3600 s lets values fetched within the last
                        // hour be reused instead of fetched again.
                        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
                        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
                        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener(SplashActivity.this, remoteConfig));
                        // Cancelling from inside onTick stops the timer, so onFinish and its error
                        // message never run. Nulling it lets onDestroy skip it.
                        firebaseTimeoutTimer.cancel();
                        firebaseTimeoutTimer = null;
                    }
                }

                // Reached only if configLoaded never became true within the 13 s.
                public void onFinish() {
                    System.out.println("CEK FIREBASE 2");
                    progressBar.setVisibility(View.GONE);
                    noInternetImage.setVisibility(View.GONE);
                    loadingText.setTextSize(18);
                    MyApplication.clearDataOnExit = true;
                    loadingText.setText("Loading data error\nPlease restart \nOr clear data this app");
                }
            }.start();
        } else {
            progressBar.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.VISIBLE);
            loadingText.setTextSize(18);
            loadingText.setText("No Internet Connection");
        }
    }

    public final void loadAppOpenAd(){
        appOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                // The ad is shown only while the click count is below the maximum and the splash
                // is still active. Otherwise the loaded ad is not shown.
                if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
                    if(AppOpenAdManager.splashActive){
                        appOpenAd.show(SplashActivity.this);
                    }
                }
                appOpenAd.setFullScreenContentCallback(new SplashAdMobCallback(SplashActivity.this));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Marking the failure lets the progress timer leave without waiting for an
                // app-open ad.
                adLoaded = false;
                appOpenFailed = true;
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        // The portrait orientation constant is requested whatever the rotation stored in
        // mainIntent.
        AppOpenAd.load(
                SplashActivity.this, MyApplication.admobOpenAppId, adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenCallback);
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any non-null active network counts as available, even one that is not yet connected.
        return activeNetworkInfo != null;
    }

    /**
     * Static entry point that takes the activity. Its consent state is stored on the activity, and
     * the outcome goes to the two listeners from app.ads.
     */
    public static void requestConsentInfo(SplashActivity activity){
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        activity.consentInformation.requestConsentInfoUpdate(
            activity, params, new ConsentInfoSuccessListener(activity),
                new ConsentInfoFailureListener(activity));
    }

    /**
     * When consent is REQUIRED, the form is shown, and dismissing it loads the form again and
     * rechecks the status. So ads load only once the status is no longer REQUIRED, or once the
     * form fails to load.
     */
    public final void loadConsentForm(){
        UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener = (ConsentForm form) -> {
            System.out.println("LOAD KONSEN "+form);
            consentForm = form;
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                form.show(SplashActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError loadAndShowError) {
                        loadConsentForm();
                    }
                });
            } else {
                loadAdsForType(SplashActivity.this);
            }
        };

        UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener = (FormError formError)-> {
            System.out.println("LOAD KONSEN FAIL "+formError);
            // A form that fails to load does not block the splash: ads load without consent.
            loadAdsForType(SplashActivity.this);
        };

        UserMessagingPlatform.loadConsentForm(this, successListener, failureListener);

    }

    /**
     * Branches on the adType string. A null adType throws here. For "unity" with unityXAdmob
     * false, and for any other value, nothing is started.
     */
    public static void loadAdsForType(SplashActivity activity){
        if(activity.isNetworkAvailable()){
            if(MyApplication.adType.equals("admob")){
                activity.loadAppOpenAd();
                activity.adRequest = new AdRequest.Builder().build();
                // Below API 21, a SplashCounterTask posted after 250 ms and SplashAdLoadCallback
                // take the place of SplashInterstitialCallback and the countdown timer.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//21
                    activity.counterHandler = new Handler();
                    activity.counterTask = new SplashCounterTask(activity);
                    activity.counterHandler.postDelayed(activity.counterTask, 250);
                    InterstitialAd.load(activity, MyApplication.admobInterstitialHomeId, activity.adRequest, new SplashAdLoadCallback(activity));
                }else {
                    InterstitialAd.load(activity, MyApplication.admobInterstitialHomeId, activity.adRequest, new SplashInterstitialCallback(activity));
                    // InterstitialAd.load reports back asynchronously, so this check sees only an
                    // ad stored before this call. In the usual first pass it is null and
                    // SplashCountDownTimer is started.
                    if(activity.interstitialAd == null){
                        activity.interstitialTimer = new SplashCountDownTimer(activity).start();
                    }else{
                        System.out.println("INTERS null");
                        activity.loadAssetList(activity.interstitialAd, true);
                        activity.setupNativeAds();
                    }
                }
            }else if(MyApplication.adType.equals("unity")){
                if(MyApplication.unityXAdmob) {
                    activity.loadAppOpenAd();
                    activity.loadAssetList(activity.interstitialAd,false);
                    activity.setupNativeAds();
                }
            }else if(MyApplication.adType.equals("startapp")){
                activity.startAppAd = new StartAppAd(activity);
                activity.startAppAd.loadAd(new SplashAdListener(activity));
                activity.startAppTimer = new StartAppSplashTimer(activity).start();
            }
        }else{
            // Offline, the grid is filled without ads and the slow offline countdown in
            // navigateToMain starts at once.
            activity.loadAssetList(activity.interstitialAd, false);
            activity.navigateToMain();
        }
    }

    public CountDownTimer startAppTimer;


    /**
     * Stores the started timer in progressTimer so onDestroy can cancel it.
     */
    public static void startProgressTimer(SplashActivity splashActivity, boolean isInterstitial) {
        splashActivity.progressTimer = new SplashProgressTimer(splashActivity, isInterstitial).start();
    }

    /**
     * Appends one WallpaperItem per asset_list entry to MainActivity.gridItems without clearing
     * it first. A missing key or bad entry logs the error and stops, keeping the entries already
     * added.
     */
    public final void loadAssetList(InterstitialAd interstitial, boolean interstitialLoaded) {
        System.out.println("INTERS CEK");
        try {
            // Both base URLs are read before the list. A missing key throws before anything is
            // appended.
            MyApplication.wallpapersBaseUrl = MyApplication.configJson.getString("url_assets");
            MyApplication.thumbnailsBaseUrl = MyApplication.configJson.getString("url_thumbnails");

            MyApplication.assetsArray = MyApplication.configJson.getJSONArray("asset_list");

            for (int i = 0; i < MyApplication.assetsArray.length(); i++) {
                ArrayList<Object> itemByRow = new ArrayList<>();
                JSONObject asset = MyApplication.assetsArray.getJSONObject(i);
                String name = asset.getString("name");
                String photo = asset.getString("photo");

                WallpaperItem wallpaperItem = null;
                // StartApp items carry the StartApp ad, dropped once it has been closed. Every
                // other type carries the interstitial passed in.
                if(MyApplication.adType.equals("startapp")){
                    if(startAppAdClosed){
                        startAppAd = null;
                    }
                    wallpaperItem = new WallpaperItem(name, photo, startAppAd);
                }else if(MyApplication.adType.equals("admob")){
                    wallpaperItem = new WallpaperItem(name, photo, interstitial);
                }else{
                    wallpaperItem = new WallpaperItem(name, photo, interstitial);
                }
                MainActivity.gridItems.add(wallpaperItem);
            }
        } catch (JSONException e) {
            Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", e);
        }
    }

    public final void setupNativeAds(){
        // A new manager is made on each call. Its done flag is what the progress timer waits on.
        NativeAdManager nativeAdManager = new NativeAdManager(SplashActivity.this.getBaseContext());
        if(MyApplication.adType.equals("admob")|| (MyApplication.adType.equals("unity")&& MyApplication.unityXAdmob)){
            // With bidding, stale adItems are cleared, and ads are then requested one at a time
            // through requestNextAd, with the listeners taking it from there.
            if(MyApplication.adBiddingForNative){
                if(MainActivity.adItems!=null&&MainActivity.adItems.size()>0){
                    MainActivity.adItems.clear();
                }
                nativeAdManager.adLoader = new AdLoader.Builder(nativeAdManager.context, MyApplication.admobNativeId).forNativeAd(new NativeAdLoadedListener(nativeAdManager)).withAdListener(new NativeAdRetryListener(nativeAdManager)).build();
                nativeAdManager.requestNextAd();

            }else{
                nativeAdManager.loadNativeAds(true);
            }
        }else if(MyApplication.adType.equals("startapp")){
            nativeAdManager.startAppNativeAd = new StartAppNativeAd(nativeAdManager.context);
            // Asks for adsToLoad ads at once, with bitmaps downloaded automatically and primary
            // image size 2.
            NativeAdPreferences nativePrefs = new NativeAdPreferences()
                    .setAdsNumber(nativeAdManager.adsToLoad)
                    .setAutoBitmapDownload(true)	// Retrieve Ad Image/Icon Bitmaps
                    .setPrimaryImageSize(2);
            StartAppNativeListener nativeAdListener = new StartAppNativeListener(nativeAdManager);
            nativeAdManager.startAppNativeAd.loadAd(nativePrefs, nativeAdListener);
        }else if(MyApplication.adType.equals("applovin")){
            // AppLovin natives are plain string placeholders put straight into gridItems. Each
            // shown caller fills the grid with loadAssetList before calling this.
            nativeAdManager.adsToLoad = MyApplication.admobNativeCount;
            if(nativeAdManager.adsToLoad>0){
                int slots = MainActivity.gridItems.size();
                int total = slots+nativeAdManager.adsToLoad;
                // This is at least 1, because slots is never negative. When slots < adsToLoad it
                // is 1 and becomes 0 below. Then pos stays at 0 and goes to -1, so only one native
                // is inserted, at index 0.
                int interval = total/nativeAdManager.adsToLoad;
                // Only even spacing is kept: an odd interval such as 7 becomes 6.
                if(interval%2==1){
                    interval = interval-1;
                }

                if(nativeAdManager.adsToLoad==1){
                    // Keeps the single native at an even index near the middle. With 9 slots middle
                    // = 4 and stays 4. With 11 slots middle = 5, which is odd, so it becomes 4.
                    int middle = MainActivity.gridItems.size()/2;
                    if(middle%2==0){
                        middle = MainActivity.gridItems.size()/2;
                    }else{
                        middle = (MainActivity.gridItems.size()/2)-1;
                    }
                    // The placeholder's label holds the index it was inserted at.
                    MainActivity.gridItems.add(middle, "Native "+"Applovin "+middle);

                }else{
                    int pos = interval;
                    int count = 0;
                    // The loop re-reads size() after every insert. An insert at i pushes the old
                    // item to i + 1, and that item is visited next. Example with 20 slots and
                    // adsToLoad 3: interval is 23 / 3 = 7, made even to 6. Natives go in at 6, 11
                    // and 16, because each step of 6 is even and is cut by one.
                    for (int i = 0; i < MainActivity.gridItems.size(); i++) {
                        if ((i == pos) && count<nativeAdManager.adsToLoad) {
                            System.out.println("CEK AXB : "+count+" | "+pos);
                            MainActivity.gridItems.add(i, "Native "+"Applovin "+i);
                            count++;
                            pos = pos+interval;
                            int selisih = pos-i;
                            if (selisih % 2 == 0) {
                                pos = pos-1;
                            }
                        }
                    }
                }
                // No ad load is awaited here, so done is set at once and the progress timer may
                // leave early.
                nativeAdManager.done = true;
            }else{
                nativeAdManager.done = true;
            }

        }
        // The progress timer runs 13 s, or 6.8 s below API 21.
        long countDownInterval = 13000;
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            countDownInterval = 6800;
        }
        long finalCountDownInterval = countDownInterval;
        progressTimer = new CountDownTimer(countDownInterval, 200) {
            public void onTick(long millisUntilFinished) {
                if(MyApplication.adType.equals("unity") && MyApplication.unityXAdmob) {
                    // With Unity plus AdMob, progress starts at 0 and gains 1 every 50 ms,
                    // reaching the 97 cap at 4850 ms. Otherwise it starts at 50 and gains 1 every
                    // 200 ms, reaching 97 at 9400 ms. On a 6.8 s timer it ends at 50 + 34 = 84.
                    progress = ((finalCountDownInterval - millisUntilFinished) / 50);
                }else{
                    progress = 50 + ((finalCountDownInterval - millisUntilFinished) / 200);
                }
                if (progress > 97) {
                    progress = 97;
                }
                loadingText.setText(String.valueOf(progress));

                // Leaving early needs the native ads done and the app-open load either failed or
                // loaded. Below API 21 the splash always waits for onFinish.
                if (nativeAdManager.done && (appOpenFailed || adLoaded)) {
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                        navigateToMain();
                        progress = 97;
                        loadingText.setText(String.valueOf(progress));
                        // Cancelling stops onFinish from running, so navigateToMain is not started
                        // a second time by this timer.
                        progressTimer.cancel();
                    }
                }
            }
            public void onFinish() {
                    // On timeout, late native loads are marked cancelled, and whatever ads were
                    // loaded are put into the grid before leaving.
                    nativeAdManager.cancelled = true;
                    if(MainActivity.adItems!=null){
                        nativeAdManager.insertLoadedAds();
                    }
                    navigateToMain();
                    progress = 97;
                    loadingText.setText(String.valueOf(progress));
            }
        }.start();
    }

    public final void setViewVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * End of the progress timer when no interstitial follows: the grid is filled before leaving.
     */
    public final void openMainActivity() {
        loadAssetList(interstitialAd, false);
        navigateToMain();
    }

    /**
     * Shows the StartApp splash ad when it is ready and goes on once it is hidden or not shown;
     * with no ready ad it goes on at once.
     */
    public final void showInterstitial() {
        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    // Setting this first makes loadAssetList build items without the StartApp ad
                    // that was just shown or refused.
                    startAppAdClosed = true;
                    loadAssetList(interstitialAd, false);
                    setupNativeAds();
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    startAppAdClosed = true;
                    loadAssetList(interstitialAd, false);
                    setupNativeAds();
                }
            });
        } else {
            loadAssetList(interstitialAd, false);
            setupNativeAds();
        }
    }

    public final void navigateToMain() {
        // The countdown runs 2.5 s, ticking every 800 ms online and every 24 ms offline.
        int duration = 2500;
        int finalDuration = 800;

        if(!isNetworkAvailable()){
            finalDuration = 24;
        }
        navigateTimer = new CountDownTimer(duration, finalDuration) {
            public void onTick(long millisUntilFinished) {
                if(!isNetworkAvailable()){
                    // The network is rechecked on each tick. Offline, progress gains 1 per 24 ms
                    // from 1 and hits 100 near 2376 ms. Online, ticks near 0, 800 and 1600 ms show
                    // 97, 98 and 99.
                    progress = 1+((duration - millisUntilFinished)/24);
                }else{
                    progress = 97 + ((duration - millisUntilFinished) / 800);
                }
                if(progress>=100){
                    progress = 100;
                    loadingText.setText("^_^");
                }else {
                    loadingText.setText(String.valueOf(progress));
                }
            }

            public void onFinish() {
                progress = 100;
                loadingText.setText("^_^");
                splashFinished = true;
                // If an ad has loaded but readyToOpen is false, nothing is started and the splash
                // stays with splashFinished set.
                if (adLoaded) {
                    if (readyToOpen) {
                        // Pending callbacks are dropped so none of them run against the splash
                        // after it has finished.
                        handler.removeCallbacksAndMessages(null);
                        // Cleared before MainActivity starts, so an app-open ad that loads later
                        // is not shown on this screen.
                        AppOpenAdManager.splashActive = false;
                        SplashActivity.this.startActivity(mainIntent);
                        SplashActivity.this.finish();
                    }
                } else {
                    handler.removeCallbacksAndMessages(null);
                    AppOpenAdManager.splashActive = false;
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }
        }.start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers this activity as the application's current one while it is in the foreground.
        app.currentActivity = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A splash left early must not go on to the main screen, nor stay referenced.
        for (CountDownTimer timer : new CountDownTimer[] {firebaseTimeoutTimer, interstitialTimer, progressTimer, startAppTimer, navigateTimer}) {
            if (timer != null) timer.cancel();
        }
        // Cleared only if it still points here, so an activity registered since then is kept.
        if (app.currentActivity == this) app.currentActivity = null;
    }
}
