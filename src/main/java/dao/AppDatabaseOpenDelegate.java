/*
 * Room's open helper calls createAllTables and then onCreate when the file is new, dropAllTables
 * on a destructive migration, and onOpen on every open. Each of these relays the event to the
 * database's callback list, which may be null, so every loop is guarded.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.privinex.vpn.data.db.AppDatabase_Impl;

import java.util.List;

/**
 * Opens AppDatabase at version 1: makes and drops the Server table and runs the database's
 * callbacks, reaching its protected fields through AppDatabase_Impl's accessors.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
  public final AppDatabase_Impl database;

  public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
    // The schema version Room compares with the one stored in the file.
    super(1);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    // Columns must match the Server entity and ServerDao's reads; id is the primary key, so
    // inserting an id that exists fails, and IF NOT EXISTS keeps a rerun harmless.
    db.execSQL("CREATE TABLE IF NOT EXISTS `Server` (`id` INTEGER NOT NULL, `name` TEXT, `flagName` TEXT, PRIMARY KEY(`id`))");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `Server`");
    List callbacks = AppDatabase_Impl.getCallbacks(database);
    if (callbacks != null) {
      for (Object callback : callbacks) {
        ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    List callbacks = AppDatabase_Impl.getCallbacks(database);
    if (callbacks != null) {
      for (Object callback : callbacks) {
        ((RoomDatabase.Callback) callback).onCreate(db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    // Stored before the tracker and the callbacks run, so they work against this open handle.
    AppDatabase_Impl.setDatabase(database, db);
    // Without the tracker, LiveData queries never see later writes
    AppDatabase_Impl.initInvalidationTracker(database, db);
    List callbacks = AppDatabase_Impl.getCallbacks(database);
    if (callbacks != null) {
      for (Object callback : callbacks) {
        ((RoomDatabase.Callback) callback).onOpen(db);
      }
    }
  }
}
