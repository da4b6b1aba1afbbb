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
        SplashActivity splashActivity = this.activity;
        if (splashActivity.adLoaded) {
            splashActivity.progress = 50L;
            splashActivity.loadingText.setText(String.valueOf(50L));
        } else {
            // Counts up by one per tick and stops at 50.
            long progress = splashActivity.progress;
            if (progress >= 50L) {
                splashActivity.progress = 50L;
            } else {
                splashActivity.progress = progress + 1L;
            }
            splashActivity.loadingText.setText(String.valueOf(splashActivity.progress));
        }
        // stop ticking once the ad is loaded, otherwise tick again in 250 ms
        if (splashActivity.adLoaded) {
            splashActivity.handler.removeCallbacks(splashActivity.counterTask);
            // The handler is cleared here, so this task must not run again after the ad has
            // loaded.
            this.activity.handler = null;
        } else {
            splashActivity.handler.postDelayed(this, 250L);
        }
    }

    public SplashCounterTask(SplashActivity activity) {
        this.activity = activity;
    }
}
