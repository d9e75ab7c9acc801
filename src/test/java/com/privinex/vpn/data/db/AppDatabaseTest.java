/*
 * Robolectric tests of the database held by the application's component. The first creation stores
 * the four shipped servers, and reopening the same file adds none; an open LiveData query picks up
 * a later insert, and clearing the tables empties it. Each check waits for a list of the expected
 * size.
 */
package com.privinex.vpn.data.db;

import static com.privinex.vpn.AppTest.await;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.privinex.vpn.App;

import di.SingletonComponentImpl;

import entity.Server;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
  final AppDatabase database = ((App) RuntimeEnvironment.getApplication()).component.appDatabase;

  static List<Server> observe(LiveData<List<Server>> servers, int size) throws InterruptedException {
    // Never removed; it only keeps the LiveData active so its query runs.
    servers.observeForever(value -> { });
    await(() -> servers.getValue() != null && servers.getValue().size() == size);
    return servers.getValue();
  }

  // Writes and clearAllTables are refused on the main thread
  static void offMainThread(Runnable work) throws InterruptedException {
    Thread thread = new Thread(work);
    thread.start();
    thread.join();
  }

  @Test
  public void firstStartHoldsTheShippedServersOnce() throws InterruptedException {
    List<Server> servers = observe(database.serverDao().getAll(), 4);
    assertEquals("DO", servers.get(3).flagName);
    assertEquals("Dominican Republic", servers.get(3).name);
    database.close();
    // A second component on the same file finds it already created, so no callback inserts again
    // and the count stays 4.
    AppDatabase reopened = new SingletonComponentImpl(RuntimeEnvironment.getApplication()).appDatabase;
    observe(reopened.serverDao().getAll(), 4);
  }

  @Test
  public void observerSeesALaterWriteAndClearEmptiesTheTable() throws InterruptedException {
    LiveData<List<Server>> servers = database.serverDao().getAll();
    observe(servers, 4);
    // Run through runInTransaction so Room refreshes its invalidation tracker when the transaction
    // ends and the open query reruns.
    offMainThread(() -> database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase()
        .execSQL("INSERT INTO `Server` (`id`, `name`, `flagName`) VALUES (?, ?, ?)", new Object[] {5, "France", "FR"})));
    assertEquals("France", observe(servers, 5).get(4).name);
    offMainThread(database::clearAllTables);
    // Cleared tables give an empty list, not null.
    observe(servers, 0);
  }
}
