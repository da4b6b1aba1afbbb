/*
 * Posted to the ad container, it loads the banner and native ads while clickCount stays below
 * maxTotalAdClick, and otherwise hides the home ad layout.
 */
package com.galretra.development

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import app.ads.NativeAdManager

class AdDisplayRunnable(private val adManager: NativeAdManager) : Runnable {
    @RequiresApi(Build.VERSION_CODES.R)
    override fun run() {
        if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
            adManager.loadBanner()
            adManager.loadNativeAds(false) //loadNativeAds
        } else MainActivity.adHomeLayout.visibility = View.GONE
    }
}
