package com.google.android.ump;

/** Stand-in for the UMP SDK's ConsentRequestParameters, built with its Builder. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    /** Stand-in for ConsentRequestParameters.Builder. */
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
