package com.google.ads.mediation.facebook;

/** Stand-in for the AdMob Meta mediation adapter class; the app uses it only as a network extras key. */
public class FacebookAdapter {
}
