/*
 * Shows the main wallpaper list through the shared list screen, in neither favourite nor history
 * mode, and adds a toolbar menu for favourites and categories. Menu picks and wallpaper taps both
 * show an interstitial, then navigate only while the list is still the current destination.
 * Wallpaper taps pass the index, model and whole list to the detail screen.
 */
package com.main.ui.list

import res.R
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.main.MainActivity
import com.main.model.WallpaperListModel
import com.main.model.WallpaperModel
import com.main.ui.BaseListFragment
import com.main.utils.navigateSafely

class ListFragment : BaseListFragment() {

    /**
     * Tying the provider to viewLifecycleOwner at RESUMED shows the menu only while the view is
     * resumed and removes it when the view is destroyed. This way it is not added twice after the
     * view is recreated.
     */
    private fun setupMenu() {

        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.wallpapers_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        // Items other than fav and tag are ignored here.
                        R.id.fav -> navigateById(R.id.favFragment)

                        R.id.tag -> {
                            navigateById(R.id.categoryFragment)
                        }
                    }
                    return false
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    companion object {
        private fun navigateToId(listFragment: ListFragment, actionId: Int) {
            listFragment.findNavController().navigate(actionId)
        }

        private fun navigateToDetail(
            index: Int,
            wallpaperModel: WallpaperModel,
            wallpaperListModel: WallpaperListModel,
            listFragment: ListFragment
        ) {
            val action = ListFragmentDirections.actionListFragmentToDetailFragment(
                index, wallpaperModel, wallpaperListModel
            )
            listFragment.findNavController().navigate(action)
        }
    }
    /**
     * The destination check runs inside the interstitial callback, so a navigation is dropped if
     * the callback fires after the user has moved away from the list.
     */
    private fun navigateById(actionId: Int) {
        (activity as MainActivity).showInterstitial {
            navigateSafely(R.id.listFragment) {
                navigateToId(this, actionId)
            }
        }
    }

    /**
     * Performs only the guarded navigation, and openWallpaper adds the interstitial in front of
     * it.
     */
    private fun navigateToDetailSafely(
        index: Int,
        wallpaperModel: WallpaperModel,
        wallpaperListModel: WallpaperListModel
    ) {
        navigateSafely(R.id.listFragment) {
            navigateToDetail(index, wallpaperModel, wallpaperListModel, this)
        }
    }

    override fun isFavoriteMode(): Boolean {
       return false
    }

    override fun isHistoryMode(): Boolean {
        return false
    }

    override fun openWallpaper(
        wallpaperModel: WallpaperModel,
        index: Int,
        list: WallpaperListModel
    ) {
        (activity as MainActivity).showInterstitial {
            navigateToDetailSafely(index, wallpaperModel, list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.logEvent("wp_list_started")
        setupMenu()
    }
}
