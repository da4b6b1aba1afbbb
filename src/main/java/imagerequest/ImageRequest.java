package imagerequest;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import imagesize.TargetSize;

/**
 * The image loader's target without a view: the image is decoded for the given size and only
 * handed to the listener; a Universal Image Loader NonViewAware.
 */
public class ImageRequest extends NonViewAware {
    public ImageRequest(String imageUri, TargetSize targetSize) {
        super(imageUri, targetSize, ViewScaleType.CROP);
    }
}
