package h0;

import android.net.Uri;

/**
 * The app's Picasso request data; see a_2.
 */
public class u_2 {

    /**
     * Request builder: the image uri, the target size and how to scale; applied to a Picasso
     * RequestCreator when the request is started.
     */
    public static class a_2 {
        final Uri uri;
        /** Target width. */
        public int c;
        /** Target height. */
        public int d;
        /** Center crop. */
        public boolean e;
        /** Only scale down. */
        public boolean f;

        a_2(Uri uri) {
            this.uri = uri;
        }

        /** Resize to width x height. */
        public void a(int width, int height) {
            c = width;
            d = height;
        }
    }
}
