package imageaware;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * The image loader's target for an ImageView: the loaded image is set on the view; a Universal
 * Image Loader ImageViewAware.
 */
public class ImageViewTarget extends ImageViewAware {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }
}
