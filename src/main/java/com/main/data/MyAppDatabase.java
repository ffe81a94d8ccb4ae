/*
 * Hands out one shared Room database per process. getDatabase forwards to the Companion, which
 * builds the database on the first call and caches it in INSTANCE. Double-checked locking means
 * concurrent first calls build it only once. The database is opened from the application context
 * and stored under the name wallpaper_room_database. It is recreated empty when the schema version
 * changes and no migration exists.
 */
package com.main.data;

import android.content.Context;

import androidx.room.RoomDatabase;

import dao.WallpaperDao;
import androidx.room.Room;
import kotlin.jvm.internal.Intrinsics;

public abstract class MyAppDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile MyAppDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    public abstract WallpaperDao getDao();

    /** Static entry to the companion, as Kotlin's @JvmStatic would give it. */
    public static MyAppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {}

        private final MyAppDatabase buildDatabase(Context context) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            return (MyAppDatabase) Room.databaseBuilder(
                    applicationContext,
                    MyAppDatabase.class,
                    "wallpaper_room_database"
            ).fallbackToDestructiveMigration().build();
        }

        public final MyAppDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MyAppDatabase database = INSTANCE;
            if (database == null) {
                synchronized (this) {
                    // Reread under the lock, because another thread may have built the database
                    // while this one waited.
                    database = INSTANCE;
                    if (database == null) {
                        database = buildDatabase(context);
                        INSTANCE = database;
                    }
                }
            }
            return database;
        }
    }
}
