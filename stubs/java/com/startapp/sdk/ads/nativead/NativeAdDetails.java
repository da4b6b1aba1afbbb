package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Start.io SDK's NativeAdDetails: one placeholder native ad, titled "Ad", with a
 * small solid image when bitmaps were asked for.
 */
public class NativeAdDetails {
    private final Bitmap imageBitmap;

    NativeAdDetails(boolean withBitmap) {
        if (withBitmap) {
            imageBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            imageBitmap.eraseColor(0xFFFFE082);
        } else {
            imageBitmap = null;
        }
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    /** A placeholder promotes no app to install. */
    public boolean isApp() {
        return false;
    }

    /** There is no landing page to open, so a view registered here gets no click handling. */
    public void registerViewForInteraction(View view) {
    }
}
