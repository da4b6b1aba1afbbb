package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinSdkConfiguration, handed to onSdkInitialized.
 */
public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }

    /** There is no consent server to ask, so no consent dialog applies. */
    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.DOES_NOT_APPLY;
    }

    public enum ConsentDialogState {
        APPLIES,
        DOES_NOT_APPLY
    }
}
