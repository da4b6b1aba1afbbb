package android.support.v4.media;

/**
 * String building helper the app's adapters use.
 */
public class b_2 {
    private b_2() {
    }

    /** A new StringBuilder starting with s. */
    public static StringBuilder d(String s) {
        return new StringBuilder(s);
    }
}
