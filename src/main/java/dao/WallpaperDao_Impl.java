/*
 * Implements WallpaperDao on a RoomDatabase. Inserting a favourite, inserting a history entry and
 * deleting a favourite each run in their own transaction, through a statement adapter that the
 * constructor builds once. The two reads return LiveData that runs its SELECT again when the
 * invalidation tracker reports a change to the table it watches. Each read maps cursor rows to
 * FavModel or HistoryModel and assigns the id after construction.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.main.data.FavModel;
import com.main.data.HistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WallpaperDao_Impl implements WallpaperDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavModel> __insertionAdapterOfFavModel;

  private final EntityInsertionAdapter<HistoryModel> __insertionAdapterOfHistoryModel;

  private final EntityDeletionOrUpdateAdapter<FavModel> __deletionAdapterOfFavModel;

  public WallpaperDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavModel = new EntityInsertionAdapter<FavModel>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a conflicting row, such as a duplicate id, makes the statement fail with
        // an exception instead of replacing the stored row.
        return "INSERT OR ABORT INTO `fav_table` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FavModel entity) {
        // Name is bound with no null branch, unlike id, so it is expected to be non-null.
        // Placeholders are numbered from 1 in the column order of createQuery.
        statement.bindString(1, entity.getName());
        // A null id is bound as NULL, so SQLite assigns the next key.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
      }
    };
    // Same shape as the favourite adapter, but it writes to history_table, whose id column
    // getHistories sorts in descending order.
    this.__insertionAdapterOfHistoryModel = new EntityInsertionAdapter<HistoryModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `history_table` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HistoryModel entity) {
        statement.bindString(1, entity.getName());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfFavModel = new EntityDeletionOrUpdateAdapter<FavModel>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches the primary key only, so the entity must carry the id it was read with.
        return "DELETE FROM `fav_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FavModel entity) {
        // With a null id, the WHERE clause compares id = NULL, which matches no row, so the delete
        // removes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertFav(final FavModel favModel) {
    // Throws when called from inside a suspending Room transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavModel.insert(favModel);
      // Marked successful only after the insert returns. An exception skips this line, and
      // endTransaction then rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHistory(final HistoryModel historyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryModel.insert(historyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFav(final FavModel favModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this void method discards it, so callers
      // cannot tell whether any row matched.
      __deletionAdapterOfFavModel.handle(favModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FavModel>> getFavs() {
    final String _sql = "SELECT * FROM fav_table";
    // Acquires a pooled query for this SQL with zero bind arguments. It stays held for as long as
    // the LiveData's callable is alive.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again whenever the invalidation tracker reports a change to fav_table while
    // the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fav_table"}, false, new Callable<List<FavModel>>() {
      @Override
      public List<FavModel> call() throws Exception {
        // The cursor is read directly, without copying and with no cancellation signal. The
        // finally block closes it even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not by position. A missing column throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<FavModel> _result = new ArrayList<FavModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavModel _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // FavModel is built from the name alone, and the id is assigned through setId
            // afterwards.
            _item = new FavModel(_tmpName);
            final Integer _tmpId;
            // isNull is checked first so that a NULL id maps to null rather than to a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only once the LiveData's callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HistoryModel>> getHistories() {
    // DESC puts the largest id first: ids 1, 2 and 3 come back as 3, 2, 1.
    final String _sql = "SELECT * FROM history_table ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only history_table is watched, so writes to favourites do not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"history_table"}, false, new Callable<List<HistoryModel>>() {
      @Override
      public List<HistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryModel _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new HistoryModel(_tmpName);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
