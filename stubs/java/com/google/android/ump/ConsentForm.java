package com.google.android.ump;

import android.app.Activity;

/** Stand-in for the UMP SDK's ConsentForm. The stand-in never loads one. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    /** Stand-in for ConsentForm.OnConsentFormDismissedListener. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
