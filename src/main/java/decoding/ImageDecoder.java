package decoding;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * The image loader's decoder; Universal Image Loader's BaseImageDecoder without logging.
 */
public class ImageDecoder extends BaseImageDecoder {
    public ImageDecoder() {
        super(false);
    }
}
