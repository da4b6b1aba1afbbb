package lib.cropper.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's crop view on the set-as-wallpaper screen; hands on to the Edmodo cropper's
 * CropImageView (setImageBitmap, getCroppedImage).
 */
public class CropImageView extends com.edmodo.cropper.CropImageView {
    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
