/*
 * After consent information updates, this either loads the consent form when the SDK reports one
 * available or goes straight to SplashActivity.loadAdsForType. The early return keeps both paths
 * from running for the same update.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.galretra.development.SplashActivity;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final SplashActivity activity;

    public ConsentInfoSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (activity.consentInformation.isConsentFormAvailable()) {
            System.out.println("LOAD KONSEN TERSEDIA");
            activity.loadConsentForm();
            return;
        }
        System.out.println("LOAD KONSEN TIDAK TERSEDIA");
        SplashActivity.loadAdsForType(activity);
    }
}
