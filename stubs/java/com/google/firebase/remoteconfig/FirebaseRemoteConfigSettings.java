package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings. The stand-in fetches on every call, so no fetch
 * interval is kept.
 */
public final class FirebaseRemoteConfigSettings {
    FirebaseRemoteConfigSettings() {
    }

    /** Stand-in for FirebaseRemoteConfigSettings.Builder. */
    public static final class Builder {
        public Builder() {
        }

        /** Internal name the app calls: developer mode, i.e. no minimum fetch interval. */
        public Builder b() {
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
