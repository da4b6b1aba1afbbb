package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAd: the loaded ad handed to listener callbacks.
 */
public interface MaxAd {
}
