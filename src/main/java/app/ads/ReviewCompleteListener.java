package app.ads;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.galretra.development.MainActivity;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> request) {
        // When the request succeeded, the task result is stored on the activity. It is then used
        // to launch the review flow, whose result goes to no-op listeners.
        if (request.isSuccessful()) {
            activity.reviewInfo = request.getResult();
            Task flow = activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
            flow.addOnFailureListener(new ReviewFailureNoopListener());
            flow.addOnCompleteListener(new ReviewCompleteNoopListener());
        }
    }
}
