/*
 * Prints the Audience Network initialization result message to standard output; nothing else acts
 * on it.
 */
package app.ads;

import com.facebook.ads.AudienceNetworkAds;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        System.out.println("CEK_FB : " + result.getMessage());
    }
}
