package com.unity3d.ads.metadata;

import android.content.Context;

/**
 * Stand-in for the Unity Ads SDK's MetaData. Metadata such as privacy settings only shapes what a
 * real ad server is sent; no ad request leaves this machine, so set and commit keep nothing.
 */
public class MetaData {
    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
