/*
 * Listens to the AdMob banner in ImageViewer. A loaded banner replaces whatever sits in
 * viewer.adContainer, a load failure hides viewer.adLayout, and a click counts toward
 * MyApplication.clickCount before clearAdContainer runs.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.galretra.development.ImageViewer;
import com.galretra.development.MyApplication;

public final class ImageViewerAdListener extends AdListener {
    public final ImageViewer viewer;

    public ImageViewerAdListener(ImageViewer imageViewer) {
        this.viewer = imageViewer;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        viewer.adLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        MyApplication.clickCount++;
        viewer.clearAdContainer();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The null check skips insertion when the viewer has no container. removeAllViews runs
        // first, so the container ends up holding the banner alone and the banner can be re-added
        // even when it is already a child there.
        if (viewer.adContainer != null) {
            viewer.adLayout.setBackgroundColor(Color.TRANSPARENT);
            viewer.adContainer.removeAllViews();
            viewer.adContainer.addView(viewer.adMobBanner);
        }
    }
}
