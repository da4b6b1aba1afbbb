package imageloader;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader's configuration: the app's resources, the default display options and the
 * Universal Image Loader configuration it hands on to.
 */
public class ImageLoaderUtils {
    public final Resources resources;
    public final ImageLoadOptions defaultOptions;
    final ImageLoaderConfiguration config;

    private ImageLoaderUtils(Context context) {
        resources = context.getResources();
        defaultOptions = new ImageLoadOptions(new ImageLoadOptions.Builder());
        config = ImageLoaderConfiguration.createDefault(context);
    }

    public static ImageLoaderUtils createDefault(Context context) {
        return new ImageLoaderUtils(context);
    }
}
