package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.main.data.FavModel
import com.main.data.HistoryModel

/**
 * Implemented by WallpaperDao_Impl. The writes block, so callers run them off the main thread.
 */
@Dao
interface WallpaperDao {
    @Query("SELECT * FROM fav_table")
    fun getFavs(): LiveData<List<FavModel>>

    // Newest first.
    @Query("SELECT * FROM history_table ORDER BY id DESC")
    fun getHistories(): LiveData<List<HistoryModel>>

    @Insert
    fun insertFav(favModel: FavModel)

    @Delete
    fun deleteFav(favModel: FavModel)

    @Insert
    fun insertHistory(historyModel: HistoryModel)
}
