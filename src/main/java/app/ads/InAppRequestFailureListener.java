/*
 * Shows a short toast on the given MainActivity when a Play Core in-app request task fails; the
 * exception itself is not read.
 */
package app.ads;

import android.widget.Toast;

import com.google.android.play.core.tasks.OnFailureListener;
import com.galretra.development.MainActivity;

public final class InAppRequestFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public InAppRequestFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
    }
}
