/*
 * Keeps a StartApp ad loading for an AppOpenAdManager. Each failure waits 15000 ms, then replaces
 * startAppAd with a new one built from the manager's context and loads it with a fresh listener of
 * this kind, so retries repeat every 15 seconds until one succeeds. Success does nothing.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppRetryListener implements AdEventListener {
    public final AppOpenAdManager manager;

    public StartAppRetryListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // A new StartAppAd is made rather than reloading the old one.
                manager.startAppAd = new StartAppAd(manager.context);
                manager.startAppAd.loadAd(new StartAppRetryListener(manager));
            }
        }.start();
    }

    @Override
    public void onReceiveAd(Ad ad) {}
}
