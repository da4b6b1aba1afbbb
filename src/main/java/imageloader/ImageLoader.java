package imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import imagelistener.ImageLoadListener;

/**
 * The app's image loader: one shared instance that loads an image into a view target or a sized
 * request; hands on to Universal Image Loader.
 */
public class ImageLoader {
    private static ImageLoader instance;

    /** Set by the first init; null until then. */
    public ImageLoaderUtils configuration;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Only the first configuration is used; later calls are ignored, as in Universal Image Loader. */
    public synchronized void init(ImageLoaderUtils configuration) {
        if (this.configuration == null) {
            this.configuration = configuration;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration.config);
    }

    /**
     * Target is an imageaware.ImageViewTarget or an imagerequest.ImageRequest. The listener is
     * called on the main thread.
     */
    public void displayImage(String uri, ImageAware target, ImageLoadOptions options,
                             final ImageLoadListener listener) {
        ImageLoadingListener loadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadingFailed();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled();
            }
        };
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(uri, target, options.displayOptions, loadingListener);
    }
}
