/*
 * Holds the favourites and history lists stored through the Room-backed repository, and turns them
 * into lists of WallpaperModel for the UI. Writes run in viewModelScope on the IO dispatcher, so
 * they stop when the view model is cleared. Each derived list is rebuilt when either wallpapers or
 * its own table source changes.
 */
package com.main.data

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.main.model.WallpaperModel
import com.main.utils.favoritesToWallpapers
import com.main.utils.historyToWallpapers
import dao.WallpaperDao
import repository.Repository
import helper.AppObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AppViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val dao: WallpaperDao = MyAppDatabase.getDatabase(application).getDao()
    private val repository = Repository(dao)
    val favFlow = repository.favs
    
    private val historyFlow = repository.histories

    /**
     * Returns the launched Job, so a caller can wait for or cancel the insert; the same holds for
     * deleteFav and insertHistory.
     */
    fun insertFav(
        favModel: FavModel
    ) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        repository.insertFav(favModel)
    }

    fun deleteFav(
        favModel: FavModel
    ) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        repository.deleteFav(favModel)
    }

    fun insertHistory(
        historyModel: HistoryModel
    ) = viewModelScope.launch(
        Dispatchers.IO
    ) {
        repository.insertHistory(historyModel)
    }

    /**
     * Starts from AppObject.wallpapers; giving it a new value makes both combined lists below emit
     * again.
     */
    val wallpapers = MutableLiveData(AppObject.wallpapers)

    /**
     * combine emits only after both sources have emitted once. The result is built only from
     * favoritesList, so a change to wallpapers reruns the mapping without changing its input.
     * asLiveData collects on IO while the LiveData is observed.
     */
    val favAllWallpaperList: LiveData<List<WallpaperModel>> =
        combine(
            wallpapers.asFlow(),
            favFlow.asFlow()
        ) { wallpapersList, favoritesList ->

            return@combine favoritesList.favoritesToWallpapers()
        }.asLiveData(
            Dispatchers.IO
        )

    /**
     * Works the same way as favAllWallpaperList, but over the history rows.
     */
    val historyAllWallpaperList: LiveData<List<WallpaperModel>> =
        combine(
            wallpapers.asFlow(),
            historyFlow.asFlow()
        ) { wallpapersList, historyList ->

            return@combine historyList.historyToWallpapers()
        }.asLiveData(
            Dispatchers.IO
        )
}
