package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAdViewAdListener: MaxAdListener plus the ad view's expand and
 * collapse callbacks.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
