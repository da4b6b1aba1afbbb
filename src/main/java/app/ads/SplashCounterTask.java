package app.ads;

import com.galretra.development.SplashActivity;

/**
 * Advances the splash progress counter, reposting itself on the activity's handler every 250 ms
 * until the ad loads.
 */
public final class SplashCounterTask implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        if (activity.adLoaded) {
            activity.progress = 50L;
            activity.loadingText.setText(String.valueOf(50L));
        } else {
            // Counts up by one per tick and stops at 50.
            if (activity.progress >= 50L) {
                activity.progress = 50L;
            } else {
                activity.progress = activity.progress + 1L;
            }
            activity.loadingText.setText(String.valueOf(activity.progress));
        }
        // stop ticking once the ad is loaded, otherwise tick again in 250 ms
        if (activity.adLoaded) {
            activity.handler.removeCallbacks(activity.counterTask);
            // The handler is cleared here, so this task must not run again after the ad has
            // loaded.
            activity.handler = null;
        } else {
            activity.handler.postDelayed(this, 250L);
        }
    }

    public SplashCounterTask(SplashActivity activity) {
        this.activity = activity;
    }
}
