/*
 * Concrete Room database behind AppDatabase. It builds the SQLite open helper around a
 * RoomOpenHelper and an AppDatabaseOpenDelegate, registers the Server table with the invalidation
 * tracker, and creates a single ServerDao lazily. The static accessors at the end give the
 * delegate access to protected RoomDatabase state while the database is being opened.
 */
package com.privinex.vpn.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AppDatabaseOpenDelegate;
import dao.ServerDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile ServerDao _serverDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are the schema identity hashes that RoomOpenHelper compares with the one
    // stored in the database file when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenDelegate(this),
        "3a69dc708df1ee3e7687cc6f8686eba9", "88aa542a57171b94df5ec8691ba9c7a6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the Server table is observed; there are no shadow tables or database views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Server");
  }

  @Override
  public final void clearAllTables() {
    // The call is refused on the main thread because the delete and the vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Server`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint moves the deletes into the main file.
      // VACUUM runs only when no outer transaction is open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ServerDao is mapped to an empty list, so it needs no type converters.
    _typeConvertersMap.put(ServerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public final ServerDao serverDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating their own instance.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDao(this);
        }
        return _serverDao;
      }
    }
  }

  // Accessors for the protected RoomDatabase fields, used by the open-helper delegate
  public static List getCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }
}
