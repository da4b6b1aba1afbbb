/*
 * Polls every 100 ms for up to 5 seconds until the StartApp interstitial is ready or its load has
 * failed. It then hides the progress bar, calls showInterstitial and displays 50. If neither
 * happens, onFinish does the same at timeout.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.SplashActivity;

public final class StartAppSplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public StartAppSplashTimer(SplashActivity activity) {
        super(5000L, 100L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (activity.startAppAd.isReady() || activity.startAppSplashNotReady) {
            activity.setViewVisible(activity.progressBar, false);
            activity.showInterstitial();
            activity.progress = 50L;
            activity.loadingText.setText(String.valueOf(activity.progress));
            // Cancelling through activity.startAppTimer stops further ticks, so onFinish does not
            // call showInterstitial a second time. This needs the activity to hold this timer in
            // that field.
            activity.startAppTimer.cancel();
            activity.startAppTimer = null;
            return;
        }
        if (activity.progress > 50L) {
            activity.progress = 50L;
        }
        // For example, with 2300 ms left, (5000-2300)/100 gives 27.
        activity.progress = (int) ((5000L - millisUntilFinished) / 100L);
        activity.loadingText.setText(String.valueOf(activity.progress));
    }

    @Override
    public final void onFinish() {
        activity.setViewVisible(activity.progressBar, false);
        activity.showInterstitial();
        activity.progress = 50L;
        activity.loadingText.setText(String.valueOf(activity.progress));
    }
}
