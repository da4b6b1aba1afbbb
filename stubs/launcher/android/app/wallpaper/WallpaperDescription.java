package android.app.wallpaper;

/**
 * Host-side shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
 * method signatures, and the SDK 35 library lacks it; without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
