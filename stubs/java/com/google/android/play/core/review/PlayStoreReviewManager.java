package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play's in-app review service, which lives in the Play Store app: a request fails
 * when that app is not installed and otherwise gets a ReviewInfo. Launching shows no UI and
 * completes successfully.
 */
final class PlayStoreReviewManager implements ReviewManager {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private final Context context;

    PlayStoreReviewManager(Context context) {
        this.context = context;
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        ReviewTask<ReviewInfo> task = new ReviewTask<>();
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            task.completeLater(null, new IllegalStateException(
                    "Play Store not found: the review service needs " + PLAY_STORE_PACKAGE));
            return task;
        }
        task.completeLater(new ReviewInfo(), null);
        return task;
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        ReviewTask<Void> task = new ReviewTask<>();
        task.completeLater(null, null);
        return task;
    }
}
