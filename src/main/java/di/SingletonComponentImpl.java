/*
 * Builds the app's Room database on construction and answers Hilt's fragment-context flag query.
 * Room opens the file only when it is first used; when the file is first created, the callback
 * inserts one row per entry of server_names, paired with the flag at the same index of
 * server_flags.
 */
package di;

import android.content.Context;
import android.content.res.Resources;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.privinex.vpn.R;
import com.privinex.vpn.data.db.AppDatabase;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Set;

/**
 * The app's one component. It keeps the one database, which gets the servers shipped in
 * res/values when the file is first created.
 */
public final class SingletonComponentImpl implements GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  public final AppDatabase appDatabase;

  public SingletonComponentImpl(Context context) {
    Resources resources = context.getResources();
    appDatabase = Room.databaseBuilder(context, AppDatabase.class, "servers.db")
        .addCallback(new RoomDatabase.Callback() {
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            // Paired by index: flags needs at least as many entries as names, or the loop throws
            // out of bounds.
            String[] names = resources.getStringArray(R.array.server_names);
            String[] flags = resources.getStringArray(R.array.server_flags);
            for (int i = 0; i < names.length; i++) {
              // i + 1 starts ids at 1, so names {A, B} give rows (1, A, flags[0]) and (2, B,
              // flags[1]), and ordering by id keeps the array order.
              db.execSQL("INSERT INTO `Server` (`id`, `name`, `flagName`) VALUES (?, ?, ?)", new Object[] {i + 1, names[i], flags[i]});
            }
          }
        })
        .build();
  }

  // No @DisableFragmentGetContextFix flag is bound
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }
}
