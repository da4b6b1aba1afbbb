package h0;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The app's Picasso entry as the adapters call it: wraps the shared Picasso instance.
 */
public class r_2 {
    final Picasso picasso;

    private r_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared instance for the context's application. */
    public static r_2 e(Context context) {
        return new r_2(Picasso.with(context));
    }
}
