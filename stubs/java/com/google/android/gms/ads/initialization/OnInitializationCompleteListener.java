package com.google.android.gms.ads.initialization;

/** Stand-in for the AdMob SDK's OnInitializationCompleteListener. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
