/*
 * Shows one wallpaper image full screen, lets the user step through the shared
 * MainActivity.gridItems list, and runs banner and interstitial ads from whichever network
 * MyApplication.adType names. onCreate picks that network, starts its banner and interstitial
 * loads, and displays the image URL passed in the intent. next and prev move position past
 * non-wallpaper slots, count steps in adCounter and, once intervalInterstitialView is reached,
 * call the matching show method. Each show method runs a roughly five-second countdown with toasts
 * and sets adShowing, keeping its timer in a field that onBackPressed checks before the user may
 * leave. The lifecycle methods pause, resume and destroy banners, and onResume re-reads the list
 * size because onPause can remove native entries from it.
 */
package com.galretra.development;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.safedk.android.internal.special.SpecialsBridge;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.waterm3lon.ronaldowpp.R;

import app.ads.WallpaperItem;
import app.ads.UnityInterstitialLoadListener;
import app.ads.ImageViewerAdListener;
import app.ads.ImageViewerAdDisplayListener;
import app.ads.ImageViewerUnityShowListener;
import app.ads.ImageViewerFullScreenCallback;
import app.ads.ImageViewerBannerListener;

import java.util.concurrent.TimeUnit;

/**
 * Listener objects from app.ads are built with this activity as their argument, and
 * loadAdMobBanner and loadUnityReturnAd are static methods that take it the same way, so ad state
 * is reached through a passed ImageViewer reference.
 */
public class ImageViewer extends AppCompatActivity {
    public ZoomableImageView imageView;
    public Button nextButton, prevButton;
    public LinearLayout adLayout;
    public ProgressBar progressBar;
    /**
     * URL of the image on screen. loadImage rebuilds it from wallpapersBaseUrl and the item name,
     * and the wallpaper menu item passes it on.
     */
    public String imageUrl;
    public DisplayImageOptions imageLoadOptions;

    /**
     * Set on the first qualifying tick of the AdMob timer, so the banner load is posted only once
     * for each activity.
     */
    public boolean bannerLoaded = false;
    /**
     * True once an AdMob interstitial has loaded. showAdMobInterstitial needs it before it starts
     * a countdown.
     */
    public boolean interstitialLoaded = false;

    public InterstitialAd adMobInterstitial;
    public com.applovin.mediation.ads.MaxInterstitialAd applovinInterstitial;
    public StartAppAd startAppAd;

    public AdView adMobBanner;
    public Banner startAppBanner;
    public MaxAdView applovinBanner;

    public BannerView unityBanner;
    public FrameLayout adContainer;
    public CountDownTimer bannerLoadTimer;
    /**
     * Set by a failed AdMob interstitial load. showAdMobInterstitial then resets adCounter to 0
     * instead of adding one.
     */
    public boolean adLoadFailed = false;
    /**
     * Counts Unity banner failures when the AdMob fallback is on. The second failure switches to
     * an AdMob banner, and nothing here resets it.
     */
    public int unityBannerRetryCount;
    /**
     * Navigation steps since the last reset. next and prev add one per step while no countdown is
     * pending, and compare it with MyApplication.intervalInterstitialView.
     */
    public int adCounter = 0;
    /**
     * Failed AdMob interstitial loads. A success resets it to 0, and it limits automatic reloads
     * to one.
     */
    public int adMobRetryCount = 0;
    /**
     * Drives the AppLovin back-off delay and returns to 0 when an ad loads.
     */
    public int applovinRetryCount;

    public static final int ZERO = 0;
    /**
     * position is the index into MainActivity.gridItems of the image on screen. lastPosition is
     * the highest valid index, which next and prev use to wrap.
     */
    public int position, lastPosition = ZERO;
    /**
     * Starting text of countdownToast. Each AdMob tick overwrites it with the live seconds.
     */
    public String adCountdownMessage = "Ad will be shown in 5 seconds";
    /**
     * Each is non-null only while its network's pre-ad countdown runs. onBackPressed uses this to
     * decide whether leaving must cancel an ad.
     */
    public CountDownTimer adMobCountdown, startAppCountdown, applovinCountdown, unityCountdown;
    /**
     * countdownToast is created in showAdMobInterstitial before adMobCountdown starts, so whenever
     * adMobCountdown is non-null onBackPressed can reuse it.
     */
    public Toast exitToast, countdownToast;
    /**
     * adShowing is true from the start of a countdown until its onFinish. It blocks a second
     * countdown and stops adCounter from growing. When countdownToastHidden is true, AdMob ticks
     * skip the countdown toast.
     */
    public boolean adShowing = false, countdownToastHidden;
    /**
     * Set and cleared by the Unity load callbacks. showUnityInterstitial checks it both before and
     * after the countdown.
     */
    public boolean unityInterstitialReady = false;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the image can take the whole screen behind the toolbar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_viewer);

        Toolbar toolbar = findViewById(R.id.toolbar_view);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Index of the last slot in the shared list. It is -1 when the list is empty, and onResume
        // reads it again because native entries can leave the list while the viewer is away.
        lastPosition = MainActivity.gridItems.size() - 1;
        progressBar = findViewById(R.id.loadImage);

        adLayout = findViewById(R.id.layoutAdViewer);
        adContainer = findViewById(R.id.ad_view_container);
        // Only one network's ads are set up, chosen by the string in MyApplication.adType. Any
        // other value hides the ad bar entirely.
        if(MyApplication.adType.equals("admob")) {
            // AdMob ads are set up only while the stored click count is below maxTotalAdClick.
            // Otherwise the ad bar is hidden.
            if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
                // One timer schedules both AdMob loads, ticking each second. For example, with
                // loadInterstitialViewAfter 10000 and loadBannerViewAfter 3000, the banner load is
                // posted about three seconds in and the interstitial loads at ten seconds.
                bannerLoadTimer = new CountDownTimer(MyApplication.loadInterstitialViewAfter, 1000L) {
                    @Override
                    public void onFinish() {
                        System.out.println("CEK TIMER FINISH");
                        loadAdMobInterstitial();
                        // Cancelling and clearing the field lets onBackPressed and onDestroy see
                        // that no banner timer remains.
                        bannerLoadTimer.cancel();
                        bannerLoadTimer = null;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        System.out.println("CEK TIMER ONTICK");
                        // Remaining time at or below the total minus the banner delay means the
                        // banner delay has passed. With 10000 and 3000, any tick at 7000 ms or
                        // less qualifies.
                        if ((millisUntilFinished <= MyApplication.loadInterstitialViewAfter - MyApplication.loadBannerViewAfter)
                                && !bannerLoaded) {
                            System.out.println("CEK TIMER ONTICK - LOAD BANNER");
                            // Posting to adContainer runs the load on the UI thread after pending
                            // view work, so loadAdMobBanner can read a laid-out container width.
                            adContainer.post(new Runnable() {
                                @RequiresApi(api = Build.VERSION_CODES.R)
                                @Override
                                public void run() {
                                    // Click counts are checked again because they can change
                                    // between the tick and the time the posted task runs.
                                    if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
                                        loadAdMobBanner(ImageViewer.this);
                                    } else {
                                        adLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // The flag is set in the tick rather than in the posted task, so later
                            // ticks cannot post a second load before the first one runs.
                            bannerLoaded = true;
                        }
                    }
                }.start();
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else if(MyApplication.adType.equals("startapp")) {
            // StartApp and Unity load their interstitial and banner at once, with no timer.
            loadStartAppInterstitial();
            loadStartAppBanner();
        } else if (MyApplication.adType.equals("applovin")) {
            loadApplovinInterstitial();

            // The AppLovin banner fills the width with wrapped height. Load results go to
            // ImageViewerBannerListener.
            applovinBanner = new MaxAdView(MyApplication.applovinBannerViewId, ImageViewer.this);

            applovinBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            applovinBanner.setGravity(Gravity.CENTER);

            applovinBanner.setListener(new ImageViewerBannerListener(this));

            applovinBanner.loadAd();
        } else if (MyApplication.adType.equals("unity")) {
            loadUnityInterstitial();
            loadUnityBanner();
        } else {
            adLayout.setVisibility(View.GONE);
        }

        nextButton = findViewById(R.id.btnNext);
        prevButton = findViewById(R.id.btnPrev);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Options shared by both displayImage calls: a placeholder while loading, a fallback
        // drawable on failure, memory and disk caching, ARGB_8888 bitmaps and EXIF orientation.
        // They are built once and reused by loadImage.
        DisplayImageOptions.Builder optionBuilder;
        optionBuilder = new DisplayImageOptions.Builder();
        optionBuilder.showImageOnLoading(R.drawable.ic_menu_camera);
        optionBuilder.showImageOnFail(R.drawable.ic_menu_gallery);

        optionBuilder.cacheInMemory(true);
        optionBuilder.cacheOnDisk(true);

        optionBuilder.imageScaleType(ImageScaleType.NONE_SAFE);
        optionBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);

        optionBuilder.considerExifParams(true);

        imageLoadOptions = optionBuilder.build();

        imageView = findViewById(R.id.IMAGEID);

        // A tap on the image toggles the toolbar and the navigation buttons
        imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (toolbar.getVisibility() == View.VISIBLE) {
                    toolbar.setVisibility(View.GONE);
                    prevButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    prevButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            }

        });
        Intent mIntent = getIntent();
        mIntent.getStringArrayExtra("ZOOM_IMAGE_URL");
        mIntent.getStringArrayExtra("ZOOM_IMAGE_CATEGORY");
        mIntent.getIntExtra("POSITION_ID", 0);

        // Only IMAGE_URL and POSITION are kept. With no extras the URL stays null and position
        // keeps its default of 0.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            imageUrl = null;
        } else {
            imageUrl = extras.getString("IMAGE_URL");
            this.position = extras.getInt("POSITION");
            extras.getInt("ITEM_PER_ADS");
        }

        // The shared ImageLoader must be initialised before displayImage is called, both here and
        // in loadImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // The progress bar appears when loading starts and hides when it completes.
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(imageView),
                imageLoadOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Each call builds a new MaxInterstitialAd in applovinInterstitial, so the show method always
     * works on the most recent instance.
     */
    public void loadApplovinInterstitial() {
        applovinInterstitial = new MaxInterstitialAd(MyApplication.applovinInterstitialViewId, this);
        applovinInterstitial.loadAd();
        applovinInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A success resets the back-off so the next failure starts again at two seconds.
                applovinRetryCount = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Interstitial ad failed to load
                // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                System.out.println("CEK APPLOVIN VIEWER 1A : " + error.getMessage());
                applovinRetryCount++;
                // The delay is 2 to the power of the retry count, in seconds, with the exponent
                // capped at 6. The first retry waits 2 s, the third 8 s, and the sixth and later
                // ones 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, applovinRetryCount)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The isDestroyed check stops a delayed reload from touching an activity
                        // that has already closed.
                        if (!isDestroyed()) applovinInterstitial.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                System.out.println("CEK APPLOVIN VIEWER DISPLAY 1");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                System.out.println("CEK APPLOVIN VIEWER HIDDEN 1");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Interstitial ad failed to display, load the next one
                System.out.println("CEK APPLOVIN VIEWER FAIL DISPLAY : " + error.getMessage());
                applovinInterstitial.loadAd();
            }
        });
    }

    /**
     * Builds a new StartAppAd each time, so a retry replaces the instance that
     * showStartAppInterstitial checks.
     */
    public void loadStartAppInterstitial() {
        startAppAd = new StartAppAd(ImageViewer.this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Retry loading after 15 seconds, while the viewer is open
                new CountDownTimer(15000, 1000) {
                    @Override
                    public void onFinish() {
                        if (!isDestroyed()) loadStartAppInterstitial();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }
        });
    }

    /**
     * Bound to the Next button. It advances position, may trigger an interstitial, skips one
     * non-wallpaper slot and wraps to 0 past the end before loading the image.
     */
    public void next(View v) {
        position++;
        // Steps taken while a countdown is pending are not counted, so one countdown cannot stack
        // another.
        if (!adShowing) {
            adCounter++;
        }
        // Once the counter reaches the interval, the show method for the active network decides
        // whether an ad can actually start. For AdMob the click cap is checked first.
        if (adCounter >= MyApplication.intervalInterstitialView) {
            if (MyApplication.adType.equals("admob")) {
                if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
                    showAdMobInterstitial();
                }
            } else if (MyApplication.adType.equals("startapp")) {
                showStartAppInterstitial();
            } else if (MyApplication.adType.equals("applovin")) {
                showApplovinInterstitial();
            } else if (MyApplication.adType.equals("unity")) {
                showUnityInterstitial();
            }
        }
        // Slots holding a native ad view or a String are not wallpapers, so one such slot is
        // skipped. With lastPosition 9, moving from 4 to a native slot at 5 lands on 6, and moving
        // from 8 to a String at 9 wraps to 0.
        if (position <= lastPosition) {
            if (MainActivity.gridItems.get(position) instanceof NativeAd || MainActivity.gridItems.get(position) instanceof NativeAdDetails
                    || MainActivity.gridItems.get(position) instanceof MaxNativeAdView
                    || MainActivity.gridItems.get(position) instanceof String
            ) {
                if (++position > lastPosition) {
                    position = 0;
                }
            }
        } else if (position > lastPosition) {
            position = 0;
        }
        // A final guard: whatever branch ran above, position never passes lastPosition before
        // loadImage indexes the list.
        if (position > lastPosition) {
            position = 0;
        }

        System.out.println("CEK POSISI NEXT : " + position);
        loadImage(position);
    }

    /**
     * Bound to the Previous button. It mirrors next: from 0 it wraps to lastPosition, counts the
     * step, may trigger an ad, and steps back once more past a non-wallpaper slot.
     */
    public void prev(View v) {
        if (position <= 0) {
            position = lastPosition;
        } else {
            position--;
        }

        if (!adShowing) {
            adCounter++;
        }
        if (adCounter >= MyApplication.intervalInterstitialView) {
            if (MyApplication.adType.equals("admob")) {
                if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
                    showAdMobInterstitial();
                }
            } else if (MyApplication.adType.equals("startapp")) {
                showStartAppInterstitial();
            } else if (MyApplication.adType.equals("applovin")) {
                showApplovinInterstitial();
            } else if (MyApplication.adType.equals("unity")) {
                showUnityInterstitial();
            }
        }

        // In the usual case a non-wallpaper slot is skipped by one more step back. Wrapping from 0
        // to a native last slot therefore lands on lastPosition - 1.
        if (position <= lastPosition && position >= 0) {
            if (MainActivity.gridItems.get(position) instanceof NativeAd || MainActivity.gridItems.get(position) instanceof NativeAdDetails
                    || MainActivity.gridItems.get(position) instanceof MaxNativeAdView
                    || MainActivity.gridItems.get(position) instanceof String
            ) {
                --position;
            }
        } else if (position <= 0) {
            if (MainActivity.gridItems.get(lastPosition) instanceof NativeAd || MainActivity.gridItems.get(lastPosition) instanceof NativeAdDetails
                    || MainActivity.gridItems.get(lastPosition) instanceof MaxNativeAdView
                    || MainActivity.gridItems.get(lastPosition) instanceof String
            ) {
                position = lastPosition - 1;
            } else {
                position = lastPosition;
            }
        }

        System.out.println("CEK POSISI PREV : " + position);
        loadImage(position);
    }

    /**
     * The parameter shadows the position field, so only the argument chosen by next or prev is
     * read. imageUrl is updated for the wallpaper menu item.
     */
    public void loadImage(int position) {
        // The slot at position must be a WallpaperItem. Any other type throws here.
        String imageNames = ((WallpaperItem) MainActivity.gridItems.get(position)).imageName;
        getResources().getIdentifier(imageNames, "drawable", getPackageName());

        // The item name is appended directly to wallpapersBaseUrl, with no separator added here.
        imageUrl = MyApplication.wallpapersBaseUrl + imageNames;
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(imageView),
                imageLoadOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Leaving is free when no countdown is pending. While one runs, MyApplication.cannotBack
     * either keeps the user here with a toast or lets them go after every pending timer is
     * cancelled.
     */
    @Override
    public void onBackPressed() {
        System.out.println("CEK TOMBOL BACK");
        if (adMobCountdown == null && startAppCountdown == null
                && applovinCountdown == null && unityCountdown == null) {
            finish();
        } else {
            // With cannotBack set, the countdown keeps running and its ad still shows.
            if (MyApplication.cannotBack) {
                exitToast = Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG);
                exitToast.setGravity(Gravity.CENTER, 0, 0);
                exitToast.show();
            } else {
                // Only the AdMob path announces the cancel, reusing the countdown toast that
                // showAdMobInterstitial created.
                if (adMobCountdown != null) {
                    adMobCountdown.cancel();
                    adMobCountdown = null;
                    countdownToast.setText("Ad canceled");
                    countdownToast.setDuration(Toast.LENGTH_SHORT);
                    countdownToast.show();
                }
                // The banner load timer is cancelled on this path so no AdMob load starts after
                // the activity finishes.
                if (bannerLoadTimer != null) {
                    System.out.println("CEK TOMBOL BACK CANCEL");
                    bannerLoadTimer.cancel();
                    bannerLoadTimer = null;
                }
                if (startAppCountdown != null) {
                    startAppCountdown.cancel();
                    startAppCountdown = null;
                    System.out.println("CEK TOMBOL BACK NULL");
                }
                if (applovinCountdown != null) {
                    applovinCountdown.cancel();
                    applovinCountdown = null;
                    System.out.println("CEK TOMBOL BACK NULL");
                }
                if (unityCountdown != null) {
                    unityCountdown.cancel();
                    unityCountdown = null;
                    System.out.println("CEK TOMBOL BACK NULL");
                }
                finish();
            }
        }
    }

    /**
     * The home arrow goes through onBackPressed, so it follows the same countdown rules as the
     * Back key.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.set_wallpaper:
                // Passes the URL currently on screen, as last set by onCreate or loadImage.
                Intent intent = new Intent(getApplicationContext(), SetAsWallpaperActivity.class);
                intent.putExtra("IMAGE_URL", imageUrl);
                startActivity(intent);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        return true;
    }

    /**
     * Starts a 5.2-second countdown before showing the AdMob interstitial. If none has loaded it
     * either resets adCounter to 0 after a failed load or adds one more step, so the next
     * navigation step tries again.
     */
    public void showAdMobInterstitial() {
        // The toast is created on every call, even when no countdown starts, so onBackPressed
        // always has a non-null toast to reuse.
        countdownToast = Toast.makeText(ImageViewer.this, adCountdownMessage, Toast.LENGTH_SHORT);
        if (interstitialLoaded && !adShowing) {
            adShowing = true;
            adMobCountdown = new CountDownTimer(5200, 1000) { // ad will be delayed by ± 5 sec
                public void onFinish() {
                    // The click cap is checked again at the end, since clicks can reach it during
                    // the countdown. The ad is handed with this activity to
                    // SpecialsBridge.interstitialAdShow.
                    if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
                        if (adMobInterstitial != null) {
                            SpecialsBridge.interstitialAdShow(adMobInterstitial, ImageViewer.this);
                        }
                    }
                    // The null checks cover a load that failed after an earlier one succeeded,
                    // which clears adMobInterstitial while interstitialLoaded stays true.
                    if (adMobInterstitial != null) {
                        adMobInterstitial.setFullScreenContentCallback(new ImageViewerFullScreenCallback(ImageViewer.this));
                    }
                    // Clearing adShowing and the timer field lets navigation count steps again and
                    // lets Back finish freely.
                    adShowing = false;
                    countdownToast.cancel();
                    adMobCountdown = null;
                }

                public void onTick(long millisUntilFinished) {
                    if (adMobInterstitial != null) {
                        if (!countdownToastHidden) {
                            // The (int) cast binds before the division, so the long is cast and
                            // then divided. A tick with 5180 ms left shows 5, and one with 4175 ms
                            // shows 4.
                            countdownToast.setText("Ad will be shown in " + ((int) millisUntilFinished / 1000) + " seconds");
                            countdownToast.setDuration(Toast.LENGTH_SHORT);
                            countdownToast.show();
                        }
                        if (millisUntilFinished <= 1000) {
                            Toast.makeText(ImageViewer.this,
                                    "Ad shown", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }.start();
        } else if (adLoadFailed) {
            adCounter = 0;
        } else {
            ++adCounter;
        }
    }

    /**
     * Runs a 5.25-second countdown, then shows the AppLovin interstitial if it is still ready. If
     * it was not ready at the start, it resets adCounter and reloads. If a countdown is already
     * pending, it does nothing.
     */
    public void showApplovinInterstitial() {
        if (applovinInterstitial.isReady() && !adShowing) {
            adShowing = true;
            applovinCountdown = new CountDownTimer(5250, 1000) { // ad will be delayed by ± 5 sec
                public void onFinish() {
                    Toast.makeText(ImageViewer.this,
                            "Ad shown", Toast.LENGTH_LONG).show();
                    // Readiness is checked again because the ad can stop being ready during the
                    // countdown. In that case a fresh load is started instead.
                    if (applovinInterstitial.isReady()) {
                        applovinInterstitial.showAd();
                        applovinInterstitial.setListener(new ImageViewerAdDisplayListener(ImageViewer.this));
                    } else {
                        loadApplovinInterstitial();
                    }
                    adShowing = false;
                    applovinCountdown.cancel();
                    applovinCountdown = null;
                }

                public void onTick(long millisUntilFinished) {
                    // The extra 250 ms makes the first tick, fired at start with about 5250 ms
                    // left, read 5 seconds.
                    Toast.makeText(ImageViewer.this,
                            "Ad will be shown in " + ((int) millisUntilFinished / 1000) + " seconds", Toast.LENGTH_LONG).show();
                }
            }.start();
        } else if (!applovinInterstitial.isReady()) {
            adCounter = 0;
            loadApplovinInterstitial();
        }
    }

    /**
     * StartApp variant of the countdown. Unlike AppLovin and Unity, it does not check readiness
     * again before showAd.
     */
    public void showStartAppInterstitial() {
        if (startAppAd.isReady() && !adShowing) {
            adShowing = true;
            startAppCountdown = new CountDownTimer(5250, 1000) { // ad will be delayed by ± 5 sec
                public void onFinish() {
                    Toast.makeText(ImageViewer.this,
                            "Ad shown", Toast.LENGTH_LONG).show();
                    startAppAd.showAd(new ImageViewerAdDisplayListener(ImageViewer.this));

                    adShowing = false;
                    startAppCountdown.cancel();
                    startAppCountdown = null;
                }

                public void onTick(long millisUntilFinished) {
                    Toast.makeText(ImageViewer.this,
                            "Ad will be shown in " + ((int) millisUntilFinished / 1000) + " seconds", Toast.LENGTH_LONG).show();
                }
            }.start();
        } else if (!startAppAd.isReady()) {
            adCounter = 0;
            loadStartAppInterstitial();
        }
    }

    /**
     * Requests an AdMob interstitial. Success stores it and sets interstitialLoaded; failure
     * clears the stored ad, sets adLoadFailed and may retry.
     */
    public void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, MyApplication.admobInterstitialViewId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(adMobInterstitial);
                        adMobInterstitial = interstitialAd;
                        interstitialLoaded = true;
                        adMobRetryCount = 0;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adMobInterstitial = null;
                        adLoadFailed = true;
                        adMobRetryCount++;
                        // Only one immediate retry: the first failure makes the count 1 and
                        // reloads, and the second makes it 2 and stops.
                        if (adMobRetryCount < 2) {
                            loadAdMobInterstitial();
                        }
                    }
                }
        );
    }

    /**
     * Builds a StartApp banner. On success it restyles the ad bar and moves the banner into
     * adContainer; on failure it rebuilds itself after five seconds.
     */
    public void loadStartAppBanner() {
        startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                ViewGroup.LayoutParams layoutParams = adLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                // Top margin of 8 dp converted with the screen density. At density 2.75 this is 22
                // px.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                }

                adLayout.setBackground(null);
                adLayout.setLayoutParams(layoutParams);
                // Old views are removed first so a retried banner does not stack beside an earlier
                // one.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adLayout.setBackgroundColor(Color.TRANSPARENT);
                    adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    adContainer.addView(startAppBanner);
                }
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // Retry loading after 5 seconds, while the viewer is open
                new CountDownTimer(5000, 1000) {
                    public void onFinish() {
                        if (!isDestroyed()) loadStartAppBanner();
                    }

                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }

            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
            }
        }
        );
        startAppBanner.setGravity(Gravity.CENTER);
        startAppBanner.loadAd();
    }

    public void loadUnityBanner() {
        // Uses the "Banner_View" placement with a size chosen for this activity. Success puts the
        // view in adContainer, and failure retries after three seconds.
        unityBanner = new BannerView(this, "Banner_View", UnityBannerSize.getDynamicSize(this));
        unityBanner.load();
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // The container wraps the banner's width instead of filling the row.
                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                adContainer.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = adLayout.getLayoutParams();
                // A 3 dp top margin. At density 3 this is 9 px.
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams2).topMargin = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
                }

                adLayout.setBackground(null);
                adLayout.setLayoutParams(layoutParams2);

                bannerView.setGravity(Gravity.CENTER);
                if (adContainer != null) {
                    // The ad bar turns black behind the Unity banner, where the StartApp path uses
                    // transparent.
                    adLayout.setBackgroundColor(Color.BLACK);
                    adContainer.removeAllViews();
                    adContainer.addView(bannerView);
                }
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                System.out.println("UNITY_CEK BANNER : " + bannerErrorInfo.errorMessage);

                // Retry after 3 seconds while the viewer is open; with the AdMob fallback on, switch to AdMob after the second failure
                new CountDownTimer(3000, 1000) {
                    @RequiresApi(api = Build.VERSION_CODES.R)
                    public void onFinish() {
                        if (isDestroyed()) return;
                        if (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob) {
                            // With the fallback on, the first failure makes the count 1 and
                            // retries Unity. The second makes it 2 and loads an AdMob banner
                            // instead, and no further Unity attempt is made from that path.
                            if (++unityBannerRetryCount < 2) {
                                System.out.println("TRY_LOAD VIEW UNITY " + unityBannerRetryCount);
                                loadUnityBanner();
                            } else {
                                System.out.println("TRY_LOAD VIEW ADMOB " + unityBannerRetryCount);
                                loadAdMobBanner(ImageViewer.this);
                            }
                        } else {
                            loadUnityBanner();
                        }
                    }

                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
            }
        });
    }

    /**
     * Static and given the activity explicitly, so callers such as ImageViewerAdListener's owner
     * code and the posted runnable share one entry point. It sizes an anchored adaptive AdMob
     * banner to adContainer's width in dp.
     */
    public static void loadAdMobBanner(ImageViewer context) {
        context.adMobBanner = new AdView(context);
        context.adMobBanner.setAdUnitId(MyApplication.admobBannerViewId);

        Display display;
        // API 30 and above get the display from the activity, and older versions use the window
        // manager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = context.getDisplay();
        } else {
            display = context.getWindowManager().getDefaultDisplay();
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = context.adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density to get dp, truncating. A 1080 px container at density 2.75
        // gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        context.adMobBanner.setAdSize(adSize);
        // Load results go to ImageViewerAdListener. This method does not add the view to
        // adContainer.
        context.adMobBanner.setAdListener(new ImageViewerAdListener(context));
        AdRequest adRequest = new AdRequest.Builder().build();

        context.adMobBanner.loadAd(adRequest);
    }

    /**
     * Pauses the AdMob banner. In AdMob mode it also clears ad content once the click cap is
     * reached, which can shrink the shared list.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adMobBanner != null) {
            adMobBanner.pause();
        }

        if (MyApplication.adType.equals("admob")) {
            clearAdContainer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list may have lost entries in clearAdContainer, so the bounds are re-read and
        // position clamped. For example, a list going from 12 to 9 entries gives lastPosition 8,
        // and position 10 becomes 8.
        lastPosition = MainActivity.gridItems.size() - 1;
        position = Math.min(position, lastPosition);
        if (adMobBanner != null) {
            adMobBanner.resume();
        }

        if (MyApplication.adType.equals("unity")) {
            // A pending return ad, flagged in AppOpenAdManager, is shown once on the
            // "Interstitial_Return" placement. Every outcome clears the flag.
            if (AppOpenAdManager.showReturnAd) {
                UnityAds.show(this, "Interstitial_Return",
                        new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                                System.out.println("UNITY_CEK : SHOW RETURN FAILED");
                                System.out.println("UNITY_CEK : " + error.toString() + " | " + placementId + " | " + message);
                                // A failed show clears the flag and starts loading another return
                                // ad.
                                AppOpenAdManager.showReturnAd = false;
                                loadUnityReturnAd(ImageViewer.this);
                            }

                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                                System.out.println("UNITY_CEK : SHOW RETURN SUCCESS");
                                // isShowingAd stays true from show start until completion, when it
                                // is cleared and the next return ad is loaded.
                                AppOpenAdManager.isShowingAd = true;
                                AppOpenAdManager.showReturnAd = false;
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {
                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                System.out.println("UNITY_CEK : HIDDEN RETURN");
                                AppOpenAdManager.isShowingAd = false;
                                AppOpenAdManager.showReturnAd = false;
                                loadUnityReturnAd(ImageViewer.this);
                            }
                        });
            }
        }
    }

    /**
     * Loads the next return interstitial, with results handled by UnityInterstitialLoadListener
     * built on this activity.
     */
    public static void loadUnityReturnAd(ImageViewer context) {
        UnityAds.load("Interstitial_Return",
                new UnityInterstitialLoadListener(context));
    }

    /**
     * Releases each banner that was created and stops the banner load timer before the activity
     * goes away.
     */
    @Override
    public void onDestroy() {
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (applovinBanner != null) {
            applovinBanner.destroy();
        }
        if (unityBanner != null) {
            unityBanner.destroy();
        }
        // Back with no ad countdown pending finishes without cancelling the banner timer.
        if (bannerLoadTimer != null) {
            bannerLoadTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loads the "Interstitial_View" placement and keeps unityInterstitialReady in line with the
     * latest load result. A failure retries every five seconds while the activity lives.
     */
    public void loadUnityInterstitial() {
        UnityAds.load("Interstitial_View",
                new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        unityInterstitialReady = true;
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        unityInterstitialReady = false;

                        // Retry loading after 5 seconds, while the viewer is open
                        new CountDownTimer(5000, 1000) {
                            public void onFinish() {
                                if (!isDestroyed()) loadUnityInterstitial();
                            }

                            public void onTick(long millisUntilFinished) {
                            }
                        }.start();
                    }
                });
    }

    /**
     * Unity variant of the countdown. It shows only if the placement is still marked ready when
     * the timer ends, and otherwise reloads it.
     */
    public void showUnityInterstitial() {
        if (unityInterstitialReady && !adShowing) {
            adShowing = true;
            unityCountdown = new CountDownTimer(5250, 1000) { // ad will be delayed by ± 5 sec
                public void onFinish() {
                    Toast.makeText(ImageViewer.this,
                            "Ad shown", Toast.LENGTH_LONG).show();
                    if (unityInterstitialReady) {
                        UnityAds.show(ImageViewer.this, "Interstitial_View",
                                new ImageViewerUnityShowListener(ImageViewer.this));
                    } else {
                        loadUnityInterstitial();
                    }
                    adShowing = false;
                    unityCountdown.cancel();
                    unityCountdown = null;
                }

                public void onTick(long millisUntilFinished) {
                    Toast.makeText(ImageViewer.this,
                            "Ad will be shown in " + ((int) millisUntilFinished / 1000) + " seconds", Toast.LENGTH_LONG).show();
                }
            }.start();
        } else if (!unityInterstitialReady) {
            adCounter = 0;
            loadUnityInterstitial();
        }
    }

    /**
     * Acts only once clickCount has reached maxTotalAdClick. It then strips AdMob native ads from
     * the shared list, drops the banner and hides the ad bar.
     */
    public void clearAdContainer() {
        if (MyApplication.maxTotalAdClick <= MyApplication.clickCount) {
            if (MainActivity.gridItems != null) {
                for (int i = 0; i < MainActivity.gridItems.size(); i++) {
                    if (MainActivity.gridItems.get(i) instanceof NativeAd) {
                        // Decrementing i re-checks the index that the next entry shifted into. In
                        // [W, N, N, W], removing the N at 1 brings the other N to 1, which is
                        // checked and removed too, leaving [W, W].
                        MainActivity.gridItems.remove(i--);
                    }
                }
            }
            if (adContainer != null) {
                adMobBanner = null;
                adContainer.removeAllViews();
            }
            // Only AdMob NativeAd entries are removed here. Other non-wallpaper entries are still
            // skipped by next and prev.
            adLayout.setVisibility(View.GONE);
        }
    }
}
