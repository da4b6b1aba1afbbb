/*
 * Handles a failed consent-information update by logging the form error and falling back to
 * SplashActivity.loadAdsForType, so the splash flow still moves on to ad loading without showing a
 * consent form.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.galretra.development.SplashActivity;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoFailureListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        System.out.println("LOAD KONSEN FAIL 1 " + formError);
        SplashActivity.loadAdsForType(activity);
    }
}
