package app

import android.app.Activity
import com.admob.NativeAdLoader
import config.AppConfig
import java.util.WeakHashMap

object AdManager {
    // One loader per activity, so each screen of that activity shows the same native ad.
    private val loaders = WeakHashMap<Activity, NativeAdLoader>()

    fun getAdLoader(activity: Activity): NativeAdLoader? {
        if (!AppConfig.isAdsEnabled()) return null
        return loaders.getOrPut(activity) {
            NativeAdLoader(activity, AppConfig.nativeMaxId, AppConfig.nativeMediumId, AppConfig.nativeDefaultId)
        }
    }
}
