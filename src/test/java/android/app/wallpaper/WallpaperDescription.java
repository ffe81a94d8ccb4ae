package android.app.wallpaper;

/** Test stand-in: Robolectric's ShadowWallpaperManager names this API 36 class, absent from the SDK 35 jar. */
public final class WallpaperDescription {}
