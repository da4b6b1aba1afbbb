/*
 * Swallows a failed review flow, so nothing happens on failure.
 */
package app.ads;

import com.google.android.play.core.tasks.OnFailureListener;

public final class ReviewFailureNoopListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
    }
}
