package repository

import com.main.data.FavModel
import com.main.data.HistoryModel
import dao.WallpaperDao

/**
 * The writes block on the database, so callers run them off the main thread.
 */
class Repository(private val dao: WallpaperDao) {
    val favs = dao.getFavs()
    val histories = dao.getHistories()

    fun insertFav(favModel: FavModel) = dao.insertFav(favModel)

    fun deleteFav(favModel: FavModel) = dao.deleteFav(favModel)

    fun insertHistory(historyModel: HistoryModel) = dao.insertHistory(historyModel)
}
