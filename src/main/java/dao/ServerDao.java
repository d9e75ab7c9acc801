/*
 * Reads every Server row, ordered by id, as LiveData that the database's invalidation tracker
 * recomputes when the Server table changes. One statement is acquired per getAll call and reused
 * by each recomputation; the Callable maps each cursor row to a new Server and closes the cursor
 * even when a read throws.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.Server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServerDao {
  public final RoomDatabase __db;

  public ServerDao(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Each call returns a separate LiveData with its own statement and query.
   */
  public LiveData<List<Server>> getAll() {
    // No bind arguments; the statement comes from Room's pool and goes back only when the Callable
    // is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Server` ORDER BY `id`", 0);
    // The invalidation tracker runs the query again whenever the Server table changes
    return __db.getInvalidationTracker().createLiveData(new String[] {"Server"}, false, new Callable<List<Server>>() {
      @Override
      public List<Server> call() throws Exception {
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by name; a missing column throws rather than reading the
          // wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFlagName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagName");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Server _item = new Server();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.flagName = _cursor.getString(_cursorIndexOfFlagName);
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
}
