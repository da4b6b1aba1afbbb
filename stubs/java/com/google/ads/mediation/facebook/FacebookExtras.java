package com.google.ads.mediation.facebook;

/** Stand-in for the Meta adapter's FacebookExtras: the native-banner flag, as the app reads it. */
public class FacebookExtras {
    public boolean a;
}
