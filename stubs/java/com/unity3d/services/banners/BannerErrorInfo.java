package com.unity3d.services.banners;

/**
 * Stand-in for the Unity Ads SDK's BannerErrorInfo: why a banner load failed.
 */
public class BannerErrorInfo {
    public final String errorMessage;

    BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
