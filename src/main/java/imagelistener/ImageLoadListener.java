package imagelistener;

import android.graphics.Bitmap;

/**
 * Callbacks of one image load from the app's image loader, on the main thread.
 */
public interface ImageLoadListener {
    void onLoadingStarted();

    void onLoadingComplete(Bitmap loadedImage);

    void onLoadingFailed();

    void onLoadingCancelled();
}
