package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK's AppLovinUserService. There is no consent form to show, so
 * showConsentDialog reports the dismissal later on the main Looper.
 */
public class AppLovinUserService {
    AppLovinUserService() {
    }

    public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }
}
