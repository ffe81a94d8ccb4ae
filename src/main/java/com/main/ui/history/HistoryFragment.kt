/*
 * Shows the browsing history through the shared list screen and opens a chosen wallpaper's detail
 * screen. The two mode overrides select history mode. A tap first shows an interstitial, then
 * navigates only if this fragment is still the current destination.
 */
package com.main.ui.history

import res.R
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.main.MainActivity
import com.main.model.WallpaperListModel
import com.main.model.WallpaperModel
import com.main.ui.BaseListFragment
import com.main.utils.navigateSafely

class HistoryFragment : BaseListFragment() {

    override fun openWallpaper(
        wallpaperModel: WallpaperModel,
        index: Int,
        list: WallpaperListModel
    ) {
        (activity as MainActivity).showInterstitial {
            // The guard drops the navigation when the interstitial's callback runs after the user
            // has already left this screen.
            navigateSafely(R.id.historyFragment) {
                navigateToDetail(index, wallpaperModel, list, this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.logEvent("wp_history_started")
    }

    private companion object {
        fun navigateToDetail(
            index: Int,
            wallpaperModel: WallpaperModel,
            wallpaperListModel: WallpaperListModel,
            fragment: HistoryFragment
        ) {
            val action = HistoryFragmentDirections.actionHistoryFragmentToDetailFragment(
                index, wallpaperModel, wallpaperListModel
            )
            // Uses the navigation library's non-null lookup, because the guard above has already
            // found a controller for this fragment.
            fragment.findNavController().navigate(action)
        }
    }

    override fun isFavoriteMode(): Boolean {
        return false
    }

    override fun isHistoryMode(): Boolean {
        return true
    }
}
