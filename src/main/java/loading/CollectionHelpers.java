package loading;

import android.graphics.Bitmap;

import imagelistener.ImageLoadListener;

/**
 * An image load listener that ignores every callback; subclasses override the ones they need.
 */
public abstract class CollectionHelpers implements ImageLoadListener {
    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingComplete(Bitmap loadedImage) {
    }

    @Override
    public void onLoadingFailed() {
    }

    @Override
    public void onLoadingCancelled() {
    }
}
