package com.safedk.android.internal;

import android.content.Context;

import com.safedk.android.utils.Logger;

/** Stand-in for SafeDK's DexBridge: no SDK monitoring runs here, so it only logs the call. */
public class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
        Logger.d("DexBridge.appClassOnCreateBefore " + context.getClass().getName());
    }
}
