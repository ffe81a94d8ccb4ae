package helper

import app.R
import com.main.model.WallpaperModel

object AppObject {
    /**
     * The wallpaper catalogue. addToLockList seeds the locked set, so wallpapers 5 and 6 start
     * locked.
     */
    val wallpapers: List<WallpaperModel> = listOf(
        WallpaperModel("wallpaper_1", R.drawable.wallpaper_1, false),
        WallpaperModel("wallpaper_2", R.drawable.wallpaper_2, false),
        WallpaperModel("wallpaper_3", R.drawable.wallpaper_3, false),
        WallpaperModel("wallpaper_4", R.drawable.wallpaper_4, false),
        WallpaperModel("wallpaper_5", R.drawable.wallpaper_5, true),
        WallpaperModel("wallpaper_6", R.drawable.wallpaper_6, true),
    )
}
