/*
 * Feeds a RecyclerView a grid of wallpaper thumbnails mixed with native ad rows. A tap on a
 * thumbnail opens ImageViewer, first showing an interstitial from the network named by
 * MyApplication.adType (admob, startapp, applovin or unity) when the static adShownCount has
 * reached MyApplication.intervalInterstitialHome. getItemViewType picks a row layout from each
 * item's class, onBindViewHolder fills thumbnail rows and wires the tap, and
 * onViewAttachedToWindow fills ad rows as they come on screen. The constructor preloads AppLovin
 * and Unity interstitials. AdMob and StartApp interstitials come from tapped items or are
 * requested on a tap. When an ad is shown, its listener receives the viewer intent.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galretra.development.ImageViewer;
import com.galretra.development.MyApplication;
import com.safedk.android.internal.special.SpecialsBridge;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.waterm3lon.ronaldowpp.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is cast to Activity for AppLovin, Unity and the retry checks, so the adapter must be
     * built with an Activity context.
     */
    public Context context;
    /**
     * Taken from the first tapped item that carries one, or requested through
     * loadAdmobInterstitial, which first sets it to null.
     */
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;
    public MaxInterstitialAd applovinInterstitial;
    /**
     * Each of these view fields holds only the most recently inflated row of its type, because
     * onCreateViewHolder and ApplovinViewHolder overwrite them.
     */
    public View applovinNativeView;
    public FrameLayout applovinNativeLayout;
    public View admobNativeView = null;
    public View startappNativeView = null;
    /**
     * Limits lazy AdMob requests from the tap handler to one per adapter: once it is 1, that
     * branch never loads again.
     */
    public int admobLoadCount = 0;
    public final List<Object> items;
    /**
     * Static, so one interval count is shared by every adapter instance and by AdCloseListener,
     * which resets it to 1 after an ad. incrementAdShown raises it on taps that open the viewer
     * without an ad.
     */
    public static int adShownCount = 0;
    /**
     * Counts consecutive AppLovin load failures. It is reset to 0 on a successful load and serves
     * as the backoff exponent.
     */
    public int applovinRetryCount;
    /**
     * Half the screen width in pixels, read from the system resources.
     */
    public int itemWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    /**
     * Integer division runs before the 16f multiply, so the height is 16 times the floored ninth
     * of the width: a width of 500 gives 500 / 9 = 55, then 880.
     */
    public int itemHeight = (int) (itemWidth / 9 * 16f);
    /**
     * Set by the callbacks of loadUnityInterstitial. The unity tap branch shows an ad only while
     * it is true.
     */
    public boolean unityLoaded = false;

    public ImageListAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;

        System.out.println("CEK_Width : " + itemWidth + " | H : " + itemHeight);

        // AdMob and StartApp are not preloaded here.
        if (MyApplication.adType.equals("applovin"))
        {
            loadApplovinInterstitial();
        }
        else if (MyApplication.adType.equals("unity"))
        {
            loadUnityInterstitial();
        }

    }

    /**
     * 1 is an admob native ad, also used under unity when unityXAdmob is set. 2 is a startapp
     * native ad, 3 is an applovin native view or its String placeholder, and 0 is everything else.
     * Every type-0 item must be a WallpaperItem, because onBindViewHolder casts it.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if ((MyApplication.adType.equals("admob") || (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob)) && obj instanceof NativeAd) {
            return 1;
        }else if (MyApplication.adType.equals("startapp") && obj instanceof NativeAdDetails) {
            return 2;
        }else if (MyApplication.adType.equals("applovin") && (obj instanceof MaxNativeAdView || obj instanceof String)) {
            return 3;
        }else {
            return 0;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Only thumbnail rows are bound here, and this cast holds only because every type-0 row is
        // created as an ImageViewHolder.
        if (getItemViewType(position) == 0) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            WallpaperItem itemContent = (WallpaperItem) items.get(position);
            String imageName = itemContent.imageName;
            context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

            System.out.println("THUMBBB : "+  MyApplication.thumbnailsBaseUrl + imageName);

            try {
                // Exceptions thrown while building the Picasso request are caught and logged, so
                // the title below is still set.
                String url = MyApplication.thumbnailsBaseUrl + imageName;
                // resize to the item size and only scale down
                Picasso.with(context).load(url).resize(itemWidth, itemHeight).onlyScaleDown().centerCrop()
                        .into(viewHolder.image);
            } catch(Exception e) {
                System.out.println("Picasso Errorr : " + e.getMessage());
            }

            viewHolder.title.setText(itemContent.title);
            // The handler captures the bind-time position and re-reads the item at that index when
            // the tap happens.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WallpaperItem itemContent = (WallpaperItem) items.get(position);

                    // The first non-null admob interstitial and startapp ad are kept; a fresh
                    // startapp ad is loaded when neither the adapter nor the item has one.
                    if(interstitialAd == null) {
                        interstitialAd = itemContent.interstitialAd;
                    }
                    if(startAppAd == null) {
                        startAppAd = itemContent.startAppAd;
                    }

                    // Under startapp this makes startAppAd non-null for the branch below. A
                    // freshly created ad may not be ready yet, in which case isReady sends the tap
                    // straight to the viewer.
                    if(startAppAd == null && MyApplication.adType.equals("startapp"))
                    {
                        startAppAd = new StartAppAd(context);
                        startAppAd.loadAd();
                    }
                    // Under applovin this guarantees an instance exists before the applovin branch
                    // calls isReady on it.
                    if(applovinInterstitial == null && MyApplication.adType.equals("applovin"))
                    {
                        applovinInterstitial = new MaxInterstitialAd(MyApplication.applovinInterstitialHomeId, (android.app.Activity) context);
                        applovinInterstitial.loadAd();
                    }

                    String imageName = itemContent.imageName;
                    context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                    // Shadows the adapter's context with the image view's context, which is cast
                    // to Activity to show the AdMob ad.
                    Context context = ((ImageViewHolder) holder).image.getContext();
                    final android.app.Activity activity = (android.app.Activity) context;
                    final Intent intent = new Intent(context, ImageViewer.class);

                    // The viewer gets the full-size URL built from wallpapersBaseUrl, not the
                    // thumbnail URL.
                    intent.putExtra("IMAGE_URL", MyApplication.wallpapersBaseUrl + imageName);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("ITEM_PER_ADS", 1);

                    if(MyApplication.adType.equals("admob")) {
                        // An ad is present, and the interval is reached or (showAdOnFirstContent
                        // and nothing opened yet). Without an ad the branches below load one.
                        if(interstitialAd != null && (adShownCount >= MyApplication.intervalInterstitialHome || MyApplication.showAdOnFirstContent && adShownCount == 0)) {
                            if(isNetworkAvailable(ImageListAdapter.this)) {
                                // Ads are shown only while MyApplication.clickCount is below
                                // maxTotalAdClick. At or past that cap, the viewer opens directly.
                                if(MyApplication.maxTotalAdClick > MyApplication.clickCount)
                                {
                                    System.out.println("HARUSNYA MUNCUL");
                                    // The viewer is not started on this path. The intent goes to
                                    // ImageListFullScreenCallback, which is set on the ad right
                                    // after the show call.
                                    SpecialsBridge.interstitialAdShow(interstitialAd, activity);
                                    interstitialAd.setFullScreenContentCallback(new ImageListFullScreenCallback(ImageListAdapter.this, context, intent));
                                }else {
                                    context.startActivity(intent);
                                    incrementAdShown();
                                }
                            }else {
                                context.startActivity(intent);
                                incrementAdShown();
                            }
                        }else if(interstitialAd == null && adShownCount <= MyApplication.intervalInterstitialHome && admobLoadCount == 0) {
                            loadAdmobInterstitial(ImageListAdapter.this);
                            admobLoadCount++;
                            context.startActivity(intent);
                        }else {
                            context.startActivity(intent);
                            incrementAdShown();
                        }
                    }else if(MyApplication.adType.equals("startapp")) {
                        // With intervalInterstitialHome 3 and a count of 1 after an ad, the taps
                        // at counts 1 and 2 open directly and raise the count, and the tap at 3
                        // tries to show an ad.
                        if(adShownCount >= MyApplication.intervalInterstitialHome || MyApplication.showAdOnFirstContent && adShownCount == 0) {
                            if(isNetworkAvailable(ImageListAdapter.this) && startAppAd.isReady()) {
                                // AdCloseListener opens the viewer after the ad closes or is not
                                // displayed, and it resets the count once the ad is displayed.
                                startAppAd.showAd(new AdCloseListener(ImageListAdapter.this, context, intent));
                            }else {
                                context.startActivity(intent);
                                incrementAdShown();
                            }
                        }else {
                            context.startActivity(intent);
                            incrementAdShown();
                        }
                    }else if(MyApplication.adType.equals("applovin")) {
                        if(adShownCount >= MyApplication.intervalInterstitialHome || MyApplication.showAdOnFirstContent && adShownCount == 0) {
                            // applovinInterstitial is non-null here because the constructor or the
                            // tap handler created it under applovin.
                            if(isNetworkAvailable(ImageListAdapter.this) && applovinInterstitial.isReady()) {
                                if(applovinInterstitial.isReady())
                                {
                                    applovinInterstitial.showAd();
                                    // This replaces the backoff listener that
                                    // loadApplovinInterstitial put on this instance. From here on,
                                    // AdCloseListener handles hide and failure by opening the
                                    // viewer and reloading a fresh instance.
                                    applovinInterstitial.setListener(new AdCloseListener(ImageListAdapter.this, context, intent));
                                }else {
                                    loadApplovinInterstitial();
                                    context.startActivity(intent);
                                    System.out.println("CEK APPLOVIN BELUM SIAP");
                                }
                            }else {
                                context.startActivity(intent);
                                incrementAdShown();
                            }
                        }else {
                            context.startActivity(intent);
                            incrementAdShown();
                        }
                    }else if(MyApplication.adType.equals("unity")) {
                        if(adShownCount >= MyApplication.intervalInterstitialHome || MyApplication.showAdOnFirstContent && adShownCount == 0) {
                            if(isNetworkAvailable(ImageListAdapter.this) && unityLoaded) {
                                if(unityLoaded)
                                {
                                    // Shows the same placement id that loadUnityInterstitial
                                    // loads, using the adapter's context as the Activity.
                                    // UnityAdShowListener receives the viewer intent.
                                    UnityAds.show((Activity) ImageListAdapter.this.context, "Interstitial_Home", new UnityAdShowListener(ImageListAdapter.this, context, intent));
                                }else {
                                    loadUnityInterstitial();
                                    context.startActivity(intent);
                                }
                            }else {
                                context.startActivity(intent);
                                incrementAdShown();
                            }
                        }else {
                            context.startActivity(intent);
                            incrementAdShown();
                        }
                    } else {
                        // Any other ad type opens the viewer without touching the count.
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cases follow getItemViewType. Any unexpected value falls back to a thumbnail row.
        switch (viewType) {
            case 0:
                View itemView0 = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.row_layout, parent, false);
                return new ImageViewHolder(itemView0);
            case 1:
                admobNativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads, parent, false);
                return new AdmobViewHolder(admobNativeView);
            case 2:
                startappNativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.startapp_native_ads, parent, false);
                return new StartAppViewHolder(startappNativeView);
            case 3:
                applovinNativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applovin_native, parent, false);
                return new ApplovinViewHolder(applovinNativeView);
            default:
                return new ImageViewHolder(LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.row_layout, parent, false));
        }
    }

    /**
     * Native ads are populated when the row comes on screen rather than at bind time, into the
     * attached row's own views.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The bound position indexes the same items list that getItemViewType read, so the
        // holder's class matches the object found here.
        int position = holder.getBindingAdapterPosition();
        final Object obj = items.get(position);

        // This is the same test as view type 1, so the row was inflated from native_ads, which
        // holds my_template.
        if ((MyApplication.adType.equals("admob") || (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob)) && obj instanceof NativeAd) {
            NativeAd admobNativeAd = (NativeAd) items.get(position);
            TemplateView templateView = holder.itemView.findViewById(R.id.my_template);

            try {
                // Exceptions while setting the ad are caught and only logged.
                templateView.setNativeAd(admobNativeAd);
            }catch (Exception e) {
                System.out.println("CONTEXT = " + templateView);
            }
        }else if (MyApplication.adType.equals("startapp") && obj instanceof NativeAdDetails) {
            NativeAdDetails startAppNativeAd = (NativeAdDetails) items.get(position);

            if (startAppNativeAd != null) {
                StartAppViewHolder viewHolder = (StartAppViewHolder) holder;
                viewHolder.icon.setImageBitmap(startAppNativeAd.getImageBitmap());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.icon.setClipToOutline(true);
                }

                // Titles longer than 32 chars keep their first 31 plus an ellipsis. A 40-char
                // title shows 31 chars and "...", 34 in all.
                if (startAppNativeAd.getTitle().length() > 32) {
                    viewHolder.title.setText(startAppNativeAd.getTitle().substring(0, 31) + "...");
                } else {
                    viewHolder.title.setText(startAppNativeAd.getTitle());
                }
                // Descriptions longer than 140 chars keep their first 139 plus "...".
                if (startAppNativeAd.getDescription().length() > 140) {
                    viewHolder.description.setText(startAppNativeAd.getDescription().substring(0, 139) + "...");
                } else {
                    viewHolder.description.setText(startAppNativeAd.getDescription());
                }
                if (startAppNativeAd.isApp()) {
                    viewHolder.actionButton.setText("Install");
                } else {
                    viewHolder.actionButton.setText("Open");
                }

                // All four views are registered with the ad, so taps on any of them go to the
                // StartApp SDK.
                startAppNativeAd.registerViewForInteraction(viewHolder.icon);
                startAppNativeAd.registerViewForInteraction(viewHolder.title);
                startAppNativeAd.registerViewForInteraction(viewHolder.description);
                startAppNativeAd.registerViewForInteraction(viewHolder.actionButton);
            }
        }else if (MyApplication.adType.equals("applovin")) {
            FrameLayout applovinNativeLayout = holder.itemView.findViewById(R.id.applovin_native_layout);
            LinearLayout paddingFrame = holder.itemView.findViewById(R.id.padding_frame);

            if(obj instanceof MaxNativeAdView)
            {
                MaxNativeAdView maxNativeAd = (MaxNativeAdView) items.get(position);
                System.out.println("CEK SCROLL : " + position);
                // Both frames are made visible again because a holder hidden for a placeholder can
                // be recycled for a real ad.
                paddingFrame.setVisibility(View.VISIBLE);
                applovinNativeLayout.setVisibility(View.VISIBLE);

                // A view can have only one parent, so the ad view is detached from the row that
                // last showed it. removeAllViews clears that whole old container, not just this
                // view.
                if (maxNativeAd.getParent() != null) {
                    ((ViewGroup) maxNativeAd.getParent()).removeAllViews();
                    applovinNativeLayout.removeAllViews();
                    applovinNativeLayout.addView(maxNativeAd);
                    System.out.println("CEK SCROLL : A | " + maxNativeAd);
                }else {
                    applovinNativeLayout.addView(maxNativeAd);
                    System.out.println("CEK SCROLL : B | " + maxNativeAd);
                }
            }else if(obj instanceof String) {
                String s = (String) obj;
                // Only the placeholder naming this exact position hides the frames. At position 6
                // only "Native Applovin 6" matches, and any other String leaves the frames as they
                // were.
                if(s.equals("Native Applovin " + position))
                {
                    paddingFrame.setVisibility(View.GONE);
                    applovinNativeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        public TextView title;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_android);
            title = itemView.findViewById(R.id.tv_android);

            // Every thumbnail view is fixed at itemWidth by itemHeight, the same size Picasso
            // resizes to in onBindViewHolder.
            image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

            image.setDrawingCacheEnabled(true);
            image.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        }
    }

    public final class ApplovinViewHolder extends RecyclerView.ViewHolder {
        public ApplovinViewHolder(View itemView) {
            super(itemView);
            // Writes the adapter-level field, so it always refers to the most recently created
            // AppLovin holder's layout.
            applovinNativeLayout = itemView.findViewById(R.id.applovin_native_layout);
        }
    }

    public final class AdmobViewHolder extends RecyclerView.ViewHolder {
        public AdmobViewHolder(View itemView) {
            super(itemView);
            NativeAdView admobNativeAd_ = itemView.findViewById(R.id.native_ad_view);
        }
    }

    public static final class StartAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView description;
        public Button actionButton;
        public StartAppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            actionButton = itemView.findViewById(R.id.button);

            // Forwards the button tap to the row view's own click handling.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.performClick();
                }
            });
        }
    }

    /**
     * Replaces applovinInterstitial with a new instance for the home placement and starts loading
     * it. The listener set here retries with backoff after a load failure, reloads at once after a
     * display failure, and resets the retry count on success. A listener set later by the tap
     * handler replaces it.
     */
    public void loadApplovinInterstitial()
    {
        applovinInterstitial = new MaxInterstitialAd(MyApplication.applovinInterstitialHomeId, (android.app.Activity) context);
        applovinInterstitial.loadAd();

        applovinInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                applovinRetryCount = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                System.out.println("CEK APPLOVIN ADAPTER DISPLAY 1");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                System.out.println("CEK APPLOVIN ADAPTER 1A : " + error.getMessage());
                // The failure is counted before the delay is computed. The 1st failure waits 2 s,
                // the 2nd 4 s, the 5th 32 s, and the 6th and later 64 s.
                applovinRetryCount++;
                // exponential backoff, capped at 2^6 seconds
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, applovinRetryCount)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the same instance, keeping this listener. The retry is dropped
                        // once the activity is destroyed, which ends the chain.
                        if (!((Activity) context).isDestroyed()) applovinInterstitial.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                System.out.println("CEK APPLOVIN ADAPTER FAIL DISPLAY : " + error.getMessage());
                // Display failures reload immediately and do not change the retry count.
                applovinInterstitial.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                System.out.println("CEK APPLOVIN ADAPTER HIDDEN 1");
            }
        });
    }

    /**
     * Static helper that takes the adapter explicitly. It clears interstitialAd, then passes the
     * result of the request to an InterstitialLoadCallback built with this adapter.
     */
    public static void loadAdmobInterstitial(ImageListAdapter adapter)
    {
        adapter.interstitialAd = null;
        InterstitialAd.load(adapter.context,MyApplication.admobInterstitialHomeId, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(adapter));
    }

    /**
     * Pre-increments the shared count and returns the new value. The callers here ignore the
     * return.
     */
    public static int incrementAdShown() {
        return ++adShownCount;
    }

    /**
     * A failed load retries after 5 s with no limit while the grid's activity lives; the ticks do
     * nothing.
     */
    public void loadUnityInterstitial()
    {
        // The placement id must match the one passed to UnityAds.show in the tap handler.
        UnityAds.load("Interstitial_Home", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Only this callback sets the flag true, and a failed load sets it back to false.
                unityLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                unityLoaded = false;
                new CountDownTimer(5 * 1000, 1 * 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (!((Activity) context).isDestroyed()) loadUnityInterstitial();
                    }
                }.start();
            }
        });
    }

    /**
     * Reports only whether the system has an active network entry.
     */
    public static boolean isNetworkAvailable(ImageListAdapter adapter) {
        ConnectivityManager connectivityManager = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null;
    }
}
