package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxMediatedNetworkInfo: one mediated network adapter.
 */
public interface MaxMediatedNetworkInfo {
    String getAdapterClassName();

    String getAdapterVersion();

    String getName();

    String getSdkVersion();
}
