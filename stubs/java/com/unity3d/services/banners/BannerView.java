package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import placeholder.AdBox;

/**
 * Stand-in for the Unity Ads SDK's BannerView: a placeholder banner. A load that fills puts a
 * coloured box with the word "Ad", of the banner size, in the view and reports onBannerLoaded later
 * on the main Looper to the listener set at that time; otherwise onBannerFailedToLoad.
 */
public class BannerView extends RelativeLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    /** Kotlin's {@code listener = …} in MainActivity sees a property only with this getter. */
    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /** Fills when UnityAds.initialize was called and the placement id is not empty. */
    public void load() {
        Handler handler = new Handler(Looper.getMainLooper());
        String failure = !UnityAds.isInitialized() ? "Unity Ads is not initialized"
                : placementId == null || placementId.isEmpty() ? "Placement id is empty" : null;
        if (failure != null) {
            handler.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onBannerFailedToLoad(this, new BannerErrorInfo(failure));
                }
            });
            return;
        }
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (getChildCount() == 0) {
                TextView box = AdBox.create(getContext());
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.width, getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.height, getResources().getDisplayMetrics());
                addView(box, new LayoutParams(width, height));
            }
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        });
    }

    /** Drops the placeholder; results of loads still pending are dropped too. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerView);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
