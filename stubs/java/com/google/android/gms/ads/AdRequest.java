package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for the AdMob SDK's AdRequest: an ad request built with AdRequest.Builder. */
public class AdRequest {
    private AdRequest() {
    }

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
        /**
         * Network extras are for mediation adapters; none run here, so the bundle is not used.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
