/*
 * Receives the review flow's completion and ignores it; the flow's outcome is not used.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCompleteNoopListener implements OnCompleteListener {
    @Override
    public void onComplete(@NonNull Task task) {
    }
}
