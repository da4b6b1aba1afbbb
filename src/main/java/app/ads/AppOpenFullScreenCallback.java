/*
 * Tracks an AdMob app open ad's full-screen lifecycle for an AppOpenAdManager. Showing sets the
 * shared isShowingAd flag and counts the show; dismissal clears the flag, drops appOpenAd and
 * loads the next one; a click counts toward the app-wide click limit.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.MainActivity;
import com.galretra.development.MyApplication;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenFullScreenCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        MyApplication.clickCount++;
        // Once clickCount reaches maxTotalAdClick, every NativeAd is removed from gridItems. i is
        // stepped back after each removal because the next item shifts into index i.
        if (MyApplication.maxTotalAdClick <= MyApplication.clickCount){
            if (MainActivity.gridItems != null) {
                for (int i = 0; i < MainActivity.gridItems.size(); i++) {
                    Object obj = MainActivity.gridItems.get(i);
                    if (obj instanceof NativeAd) {
                        MainActivity.gridItems.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowingAd = true;
        AppOpenAdManager.adShowCount++;
    }
}
