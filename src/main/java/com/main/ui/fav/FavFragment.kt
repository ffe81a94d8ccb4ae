/*
 * Shows the favorites list by reusing BaseListFragment, answering its mode checks with favorite
 * true and history false. Tapping an item shows an interstitial first, then opens the detail
 * screen with the tapped position, the item and the whole list.
 */
package com.main.ui.fav

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.R
import com.main.MainActivity
import com.main.model.WallpaperListModel
import com.main.model.WallpaperModel
import com.main.ui.BaseListFragment
import com.main.utils.navigateSafely

class FavFragment : BaseListFragment() {

    override fun isFavoriteMode(): Boolean = true
    override fun isHistoryMode(): Boolean = false

    override fun openWallpaper(wallpaperModel: WallpaperModel, position: Int, list: WallpaperListModel) {
        (activity as MainActivity).showInterstitial {
            navigateSafely(R.id.favFragment) {
                findNavController().navigate(
                    FavFragmentDirections.actionFavFragmentToDetailFragment(
                        position, wallpaperModel, list
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time the view is created.
        MainActivity.logEvent("wp_fav_started")
    }
}
