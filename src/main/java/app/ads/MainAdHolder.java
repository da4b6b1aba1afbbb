package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galretra.development.MainActivity;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Pairs a title and an image name with one preloaded interstitial. At construction only one ad
 * field is set, depending on which constructor ran.
 */
public final class MainAdHolder extends MainActivity {
    public final String title;
    public final String imageName;

    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;

    public MainAdHolder(String title, String subtitle,
                        InterstitialAd interstitialAd) {
        this.title = title;
        this.imageName = subtitle;
        this.interstitialAd = interstitialAd;
    }

    public MainAdHolder(String title, String subtitle,
                        StartAppAd startAppAd) {
        this.title = title;
        this.imageName = subtitle;
        this.startAppAd = startAppAd;
    }
}
