package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galretra.development.MainActivity;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Pairs a title and an image name with one preloaded interstitial. At construction only one ad
 * field is set, depending on which constructor ran.
 */
public final class WallpaperItem extends MainActivity {
    public final String title;
    public final String imageName;

    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;

    public WallpaperItem(String title, String imageName,
                         InterstitialAd interstitialAd) {
        this.title = title;
        this.imageName = imageName;
        this.interstitialAd = interstitialAd;
    }

    public WallpaperItem(String title, String imageName,
                         StartAppAd startAppAd) {
        this.title = title;
        this.imageName = imageName;
        this.startAppAd = startAppAd;
    }
}
