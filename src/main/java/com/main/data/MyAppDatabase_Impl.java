/*
 * Room's concrete database for MyAppDatabase, at schema version 1, with two tables: history_table
 * and fav_table. Each has a non-null name column and an autoincrement id. createOpenHelper wires
 * in a RoomOpenHelper delegate that creates, drops and validates these tables and relays lifecycle
 * events to registered callbacks. The invalidation tracker watches both tables, and getDao lazily
 * creates one shared WallpaperDao_Impl. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package com.main.data;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.WallpaperDao;
import dao.WallpaperDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class MyAppDatabase_Impl extends MyAppDatabase {
  /**
   * Created on the first getDao call and reused after that; volatile for the unlocked fast-path
   * read.
   */
  private volatile WallpaperDao _dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version; when it differs from the stored version, Room migrates or, with
    // the destructive fallback set in MyAppDatabase, recreates the tables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fav_table` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in room_master_table row 42, so later opens can compare
        // it with the hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c670bc4224ca59160e972f3d418b3fe')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `history_table`");
        db.execSQL("DROP TABLE IF EXISTS `fav_table`");
        // Callbacks receive onDestructiveMigration only after both tables are gone; mCallbacks is
        // null when none were registered.
        if (MyAppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) MyAppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (MyAppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) MyAppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stored first, so the invalidation tracker and the onOpen callbacks work on the database
        // just opened.
        MyAppDatabase_Impl.this.mDatabase = db;
        MyAppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (MyAppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) MyAppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Drops any leftover FTS content-sync triggers after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 means not in
        // the key), default value and origin. id is nullable with key position 1, matching INTEGER
        // PRIMARY KEY AUTOINCREMENT.
        _columnsHistoryTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet _foreignKeysHistoryTable = new HashSet(0);
        final HashSet _indicesHistoryTable = new HashSet(0);
        final TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        final TableInfo _existingHistoryTable = TableInfo.read(db, "history_table");
        // TableInfo.read reflects the table as it exists on disk. Any difference in columns, keys
        // or indices fails validation with a message showing both forms, and RoomOpenHelper then
        // throws instead of opening.
        if (!_infoHistoryTable.equals(_existingHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "history_table(com.main.data.HistoryModel).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFavTable = new HashMap<String, TableInfo.Column>(2);
        _columnsFavTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet _foreignKeysFavTable = new HashSet(0);
        final HashSet _indicesFavTable = new HashSet(0);
        final TableInfo _infoFavTable = new TableInfo("fav_table", _columnsFavTable, _foreignKeysFavTable, _indicesFavTable);
        final TableInfo _existingFavTable = TableInfo.read(db, "fav_table");
        if (!_infoFavTable.equals(_existingFavTable)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_table(com.main.data.FavModel).\n"
                  + " Expected:\n" + _infoFavTable + "\n"
                  + " Found:\n" + _existingFavTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c670bc4224ca59160e972f3d418b3fe", "6fd47f6c369b975bb1d249603c53db41");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the actual open helper; the file is opened
    // only when a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Queries that observe history_table or fav_table are invalidated when either table changes;
    // there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table","fav_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO requires, so Room can check at build time that they were
    // supplied.
    _typeConvertersMap.put(WallpaperDao.class, WallpaperDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No auto-migrations; schema changes rely on the destructive fallback configured in
    // MyAppDatabase.
    return Arrays.asList();
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and the vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_table`");
      _db.execSQL("DELETE FROM `fav_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. A full WAL checkpoint writes the deletions into the main file.
      // VACUUM is allowed only outside a transaction, so it is skipped when the caller already
      // holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WallpaperDao getDao() {
    // Double-checked: the unlocked read serves later calls, and the locked recheck keeps two
    // threads from creating two DAOs.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new WallpaperDao_Impl(this);
        }
        return _dao;
      }
    }
  }
}
