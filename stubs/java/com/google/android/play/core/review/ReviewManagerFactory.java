package com.google.android.play.core.review;

import android.content.Context;

/** Stand-in for Play's in-app review ReviewManagerFactory. */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new PlayStoreReviewManager(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }
}
