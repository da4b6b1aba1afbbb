package com.google.android.play.core.review;

/** Stand-in for Play's in-app review ReviewInfo: the token a review request hands back. */
public final class ReviewInfo {
    ReviewInfo() {
    }
}
