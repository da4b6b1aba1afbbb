package h0;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * The app's Picasso request creator: collects the settings in b, then a() hands the request on to
 * Picasso.
 */
public class v_2 {
    private final r_2 picasso;
    public final u_2.a_2 b;

    public v_2(r_2 picasso, Uri uri) {
        this.picasso = picasso;
        this.b = new u_2.a_2(uri);
    }

    /** Loads the image into the view; the callback may be null. */
    public void a(ImageView imageView, Callback callback) {
        RequestCreator creator = picasso.picasso.load(b.uri);
        if (b.c != 0 || b.d != 0) {
            creator.resize(b.c, b.d);
        }
        if (b.e) {
            creator.centerCrop();
        }
        if (b.f) {
            creator.onlyScaleDown();
        }
        creator.into(imageView, callback);
    }
}
