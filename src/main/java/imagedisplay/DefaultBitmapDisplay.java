package imagedisplay;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * The image loader's plain displayer: sets the loaded bitmap on the target, no animation; a
 * Universal Image Loader BitmapDisplayer.
 */
public class DefaultBitmapDisplay implements BitmapDisplayer {
    public DefaultBitmapDisplay() {
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }
}
