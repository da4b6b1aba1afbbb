/*
 * Applies the same click-limit check but loads only the banner; once clickCount reaches
 * maxTotalAdClick, the home ad layout is hidden.
 */
package com.galretra.development

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import app.ads.NativeAdManager

class AdHideRunnable(private val adManager: NativeAdManager) : Runnable {
    @RequiresApi(Build.VERSION_CODES.R)
    override fun run() {
        if (MyApplication.maxTotalAdClick > MyApplication.clickCount) {
            adManager.loadBanner()
        } else MainActivity.adHomeLayout.visibility = View.GONE
    }
}
