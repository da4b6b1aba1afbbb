package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings. The stand-in fetches on every call, so the
 * interval is kept but never limits a fetch.
 */
public final class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /** Stand-in for FirebaseRemoteConfigSettings.Builder. */
    public static final class Builder {
        long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder() {
        }

        /** Internal name the app calls: developer mode, i.e. no minimum fetch interval. */
        public Builder b() {
            minimumFetchIntervalInSeconds = 0;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
