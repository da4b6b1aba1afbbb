package imagesize;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Width and height an image is decoded for; a Universal Image Loader ImageSize.
 */
public class TargetSize extends ImageSize {
    public TargetSize(int width, int height) {
        super(width, height);
    }
}
