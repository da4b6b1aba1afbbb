/*
 * Animates the splash counter over 2.5 seconds and then hands off. With isInterstitial it calls
 * showInterstitial and caps the counter at 78; otherwise it calls openMainActivity and caps it at
 * 97.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.SplashActivity;

public final class SplashProgressTimer extends CountDownTimer {
    public final SplashActivity activity;
    public final boolean isInterstitial;

    public SplashProgressTimer(SplashActivity activity, boolean isInterstitial) {
        super(2500L, 26L);
        this.activity = activity;
        this.isInterstitial = isInterstitial;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Ticks come every 26 ms. For example, with 1300 ms left, (2500-1300)/26 = 46. The 78 cap
        // takes hold from 79*26 = 2054 ms elapsed, and the value stays near 96 at most.
        activity.progress = (2500L - millisUntilFinished) / 26L;
        if (isInterstitial) {
            if (activity.progress > 78) {
                activity.progress = 78;
            }
        } else if (activity.progress > 97) {
            activity.progress = 97;
        }
        activity.loadingText.setText(String.valueOf(activity.progress));
    }

    @Override
    public final void onFinish() {
        activity.setViewVisible(activity.progressBar, false);
        if (isInterstitial) {
            activity.showInterstitial();
            activity.progress = 78;
        } else {
            activity.openMainActivity();
            activity.progress = 97;
        }
        activity.loadingText.setText(String.valueOf(activity.progress));
    }
}
