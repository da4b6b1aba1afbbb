package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAdFormat: the formats an ad view can take.
 */
public enum MaxAdFormat {
    BANNER,
    MREC
}
