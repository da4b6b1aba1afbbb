package com.startapp.sdk.ads.banner;

import android.view.View;

/**
 * Stand-in for the Start.io SDK's BannerListener: banner load and impression callbacks, each given
 * the banner view.
 */
public interface BannerListener {
    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onImpression(View banner);

    void onClick(View banner);
}
