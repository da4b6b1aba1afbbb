package imageloader;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import decoding.ImageDecoder;
import imagedisplay.DefaultBitmapDisplay;

/**
 * The app's display options for one image load (placeholders, caching, scaling, decoding); built
 * from a Builder and handed on as Universal Image Loader DisplayImageOptions.
 */
public class ImageLoadOptions {
    final DisplayImageOptions displayOptions;

    public ImageLoadOptions(Builder builder) {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(builder.loadingImageRes)
                .showImageForEmptyUri(builder.emptyImageRes)
                .showImageOnFail(builder.failedImageRes)
                .cacheInMemory(builder.cacheInMemory)
                .cacheOnDisk(builder.cacheOnDisk)
                .resetViewBeforeLoading(builder.resetBeforeLoading)
                .imageScaleType(ImageScaleType.values()[builder.scaleType])
                .decodingOptions(builder.decodingOptions)
                .considerExifParams(builder.considerExifParams);
        if (builder.displayer != null) {
            options.displayer(builder.displayer);
        }
        displayOptions = options.build();
    }

    /** Fields the screens set directly. Defaults match Universal Image Loader's. */
    public static class Builder {
        /** Drawable resource ids; 0 means none. */
        public int loadingImageRes;
        public int emptyImageRes;
        public int failedImageRes;
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
        public boolean resetBeforeLoading;
        /** Ordinal of ImageScaleType: 0 NONE, 1 NONE_SAFE, 2 IN_SAMPLE_POWER_OF_2, ... */
        public int scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2.ordinal();
        public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        public boolean considerExifParams;
        /**
         * Kept but not handed on: Universal Image Loader decodes with the configuration's decoder,
         * which is a BaseImageDecoder as well.
         */
        public ImageDecoder decoder;
        /** Null keeps Universal Image Loader's default displayer. */
        public DefaultBitmapDisplay displayer;
    }
}
