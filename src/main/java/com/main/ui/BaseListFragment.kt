/*
 * Shows one list of wallpapers in a recycler view and sends taps to favorite, history and open
 * actions through the view model. Four LiveData streams feed the adapter. The subclass's
 * isFavoriteMode and isHistoryMode pick which of the three wallpaper lists is shown, while the
 * favorites stream updates the heart state in every mode. Each shown list also replaces
 * wallpaperListModel, which a wallpaper tap hands to openWallpaper, so a list must have been
 * applied before any tap.
 */
package com.main.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.main.data.AppViewModel
import com.main.data.FavModel
import com.main.data.HistoryModel
import com.main.model.WallpaperListModel
import com.main.model.WallpaperModel
import com.main.utils.favoriteNames
import res.R
import databinding.FragmentListBinding
import app.wallpaper.WallpaperAdapter
import app.download.PreferenceStore

abstract class BaseListFragment : Fragment(R.layout.fragment_list) {

    lateinit var binding: FragmentListBinding

    val viewModel: AppViewModel by viewModels()
    /**
     * Stored favorite rows; it starts empty, so a favorite tap before the first emission deletes
     * nothing.
     */
    private var wallpapers: List<FavModel> = emptyList()
    private lateinit var wallpaperListModel: WallpaperListModel
    lateinit var prefSettings: PreferenceStore
    lateinit var listAdapter: WallpaperAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentListBinding.bind(view)
        prefSettings = PreferenceStore(requireContext())
        listAdapter = WallpaperAdapter(object : WallpaperAdapter.OnWallpaperActionListener {
            override fun onFavoriteClick(isFavorite: Boolean, wallpaperModel: WallpaperModel) {
                // isFavorite is the state before the tap: a favorite is removed by matching its
                // name to a stored row, otherwise a new row is inserted.
                if (isFavorite) {
                    wallpapers.find { fav -> fav.name == wallpaperModel.name }
                        ?.let { fav -> viewModel.deleteFav(fav) }
                } else {
                    viewModel.insertFav(FavModel(wallpaperModel.name))
                }
            }

            override fun onWallpaperClick(wallpaperModel: WallpaperModel, position: Int) {
                viewModel.insertHistory(HistoryModel(wallpaperModel.name))
                openWallpaper(wallpaperModel, position, wallpaperListModel)
            }
        })
        binding.recyclerView.adapter = listAdapter
        viewModel.wallpapers.observe(viewLifecycleOwner, ::applyDefaultList)
        viewModel.favAllWallpaperList.observe(viewLifecycleOwner, ::applyFavoriteList)
        viewModel.historyAllWallpaperList.observe(viewLifecycleOwner, ::applyHistoryList)
        viewModel.favFlow.observe(viewLifecycleOwner, ::applyWallpaperList)
    }

    private fun applyDefaultList(list: List<WallpaperModel>?) {
        // The default list applies only outside favorite and history modes; a null emission leaves
        // the adapter unchanged.
        if (isFavoriteMode() || isHistoryMode() || list == null) return

        // Seed the locked names from the wallpapers flagged for locking when none are stored yet
        val lockedList = prefSettings.lockedList
        // An empty stored set is kept: it means nothing is locked.
        if (lockedList == null) {
            // Example: if only A and C have addToLockList set, the stored set becomes {A, C}.
            val defaultLockedList = list
                .filter(WallpaperModel::addToLockList)
                .map(WallpaperModel::name)
            prefSettings.lockedList = defaultLockedList.toHashSet()
        }

        listAdapter.setWallpapers(list)
        wallpaperListModel = WallpaperListModel(list)
        // Read again after seeding so the first load already shows the seeded locks.
        listAdapter.setLockedNames(prefSettings.lockedList?.toList())
    }

    private fun applyFavoriteList(list: List<WallpaperModel>) {
        if (!isFavoriteMode()) return
        // The empty-favorites text shows only when the list has no items.
        binding.textFav.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        listAdapter.setWallpapers(list)
        wallpaperListModel = WallpaperListModel(list)
    }

    private fun applyHistoryList(list: List<WallpaperModel>) {
        if (!isHistoryMode()) return
        listAdapter.setWallpapers(list)
        wallpaperListModel = WallpaperListModel(list)
    }

    private fun applyWallpaperList(list: List<FavModel>) {
        // This list is kept for the lookup in onFavoriteClick.
        wallpapers = list
        // Runs in every mode, so hearts follow the stored favorites in the default and history
        // lists too.
        listAdapter.setFavorites(wallpapers.favoriteNames())
    }

    abstract fun openWallpaper(
        wallpaper: WallpaperModel,
        position: Int,
        wallpaperListModel: WallpaperListModel,
    )

    abstract fun isFavoriteMode(): Boolean

    abstract fun isHistoryMode(): Boolean
}
