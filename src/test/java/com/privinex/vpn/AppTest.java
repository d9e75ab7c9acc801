/*
 * Robolectric tests that drive the whole app: launching MainActivity, opening the server list
 * through the real buttons, tapping rows and toggling the connection. They check the fragment
 * components, the shipped server rows, the ping text, colour and badge each row shows, and the
 * rule that connect needs a chosen server. The helpers share one pattern: drain the main looper,
 * then look up whatever fragment sits in the container; list checks poll, since rows arrive from
 * the database asynchronously.
 */
package com.privinex.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.privinex.vpn.adapter.ServersAdapter;
import com.privinex.vpn.data.model.ConnectionStatus;
import com.privinex.vpn.fragment.HomeFragment;
import com.privinex.vpn.viewmodel.ServerSharedViewModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.FragmentComponentImpl;

import entity.Server;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  // Room and Glide answer from their own threads, through the main looper
  public static void await(BooleanSupplier done) throws InterruptedException {
    // Up to 500 rounds of a 10 ms sleep plus 20 ms of looper time, so a wait gives up after
    // roughly five seconds; the final assert fails the test if the condition never held.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertTrue(done.getAsBoolean());
  }

  static MainActivity launch() {
    // setup drives the activity through create, start and resume, so home's transaction is queued
    // by the time it returns.
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  static Fragment shown(MainActivity activity) {
    // Idles first so pending commits, such as back-stack pops and replacements, have run before
    // the lookup.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }

  static void click(MainActivity activity, int id) {
    // The view is looked up in whichever fragment is shown now, so clicking home's buttons needs
    // home on top.
    shown(activity).requireView().findViewById(id).performClick();
  }

  static RecyclerView openServers(MainActivity activity) throws InterruptedException {
    click(activity, R.id.servers_btn);
    RecyclerView list = (RecyclerView) shown(activity).requireView();
    // Four is the number of shipped servers; rows appear only once the database query returns.
    await(() -> list.getChildCount() == 4);
    return list;
  }

  static ServersAdapter.ViewHolder row(RecyclerView list, int position) {
    // Null when the row is not laid out, which these tests avoid by first waiting for all four
    // children.
    return (ServersAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
  }

  static ServerSharedViewModel shared(MainActivity activity) {
    // Scoped to the activity, so this returns the same instance that both fragments use.
    return new ViewModelProvider(activity).get(ServerSharedViewModel.class);
  }

  @Test
  public void launchShowsHomeWithItsComponentFromTheActivity() {
    MainActivity activity = launch();
    HomeFragment home = (HomeFragment) shown(activity);
    assertSame(activity.component, ((FragmentComponentImpl) home.generatedComponent()).activityComponent);
    assertTrue(home.getContext() instanceof ViewComponentManager.FragmentContextWrapper);
    assertSame(home.componentContext, home.getContext());
  }

  @Test
  public void fragmentAttachedToASecondActivityFails() {
    MainActivity first = launch();
    Fragment home = shown(first);
    // Removed here and then offered to a new activity, so the same instance reaches onAttach with
    // a second context.
    first.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
    MainActivity second = launch();
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> second.getSupportFragmentManager().beginTransaction().add(home, null).commitNow());
    assertEquals("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", e.getMessage());
  }

  @Test
  public void serverListShowsEachStoredServer() throws InterruptedException {
    RecyclerView list = openServers(launch());
    String[] names = {"United States", "Germany", "Japan", "Dominican Republic"};
    for (int i = 0; i < names.length; i++) {
      ServersAdapter.ViewHolder holder = row(list, i);
      assertEquals(names[i], holder.name.getText().toString());
      // Each row's ping text must parse, lie between 70 and 150 inclusive, and show with an ms
      // suffix, for example 95 as "95 ms".
      int ping = Integer.parseInt(holder.pingValue);
      assertTrue(ping >= 70 && ping <= 150);
      assertEquals(ping + " ms", holder.ping.getText().toString());
    }
    // Flag images load on another thread, so the last row is awaited for its drawable.
    await(() -> row(list, 3).image.getDrawable() != null);
  }

  @Test
  public void tappingARowChoosesItsServerAndReturnsHome() throws InterruptedException {
    MainActivity activity = launch();
    // Row 1 is the second shipped server; ids start at 1, so it has id 2.
    row(openServers(activity), 1).itemView.performClick();
    assertEquals(2, ((Server) shared(activity).currentServer.getValue()).id);
    // The tap also pops the list, so the shown fragment is home again with a new view.
    assertEquals("Germany", ((TextView) shown(activity).requireView().findViewById(R.id.server_tv)).getText().toString());
  }

  @Test
  public void onlyTheConnectedServerShowsTheBadge() throws InterruptedException {
    MainActivity activity = launch();
    row(openServers(activity), 2).itemView.performClick();
    // With a server chosen, connect switches DISCONNECTED to CONNECTED.
    click(activity, R.id.connect_btn);
    assertEquals(ConnectionStatus.CONNECTED, shared(activity).connectionStatus.getValue());
    RecyclerView list = openServers(activity);
    for (int i = 0; i < 4; i++) {
      assertEquals(i == 2 ? View.VISIBLE : View.GONE, row(list, i).connectionStatus.getVisibility());
    }
    // Back to home so connect can be tapped again, which disconnects.
    activity.getSupportFragmentManager().popBackStack();
    click(activity, R.id.connect_btn);
    list = openServers(activity);
    // Once disconnected, no row shows the badge, though a server is still chosen.
    for (int i = 0; i < 4; i++) {
      assertEquals(View.GONE, row(list, i).connectionStatus.getVisibility());
    }
  }

  @Test
  public void connectWithNoServerChosenStaysDisconnected() {
    MainActivity activity = launch();
    // Nothing chosen, so the tap leaves the status at its starting DISCONNECTED.
    click(activity, R.id.connect_btn);
    assertEquals(ConnectionStatus.DISCONNECTED, shared(activity).connectionStatus.getValue());
  }

  /**
   * Builds a server without the database; the name follows the id, as in "Server 1".
   */
  static Server server(int id, String flagName) {
    Server server = new Server();
    server.id = id;
    server.name = "Server " + id;
    server.flagName = flagName;
    return server;
  }

  @Test
  public void holderShowsPingColourBadgeAndMissingFlag() {
    MainActivity activity = launch();
    ServersAdapter adapter = new ServersAdapter(shared(activity));
    adapter.servers = Arrays.asList(server(1, "DO"), server(2, "XX"));
    // Built with a bare parent outside any list, and onBindViewHolder is called directly for each
    // case.
    ServersAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

    // Pings up to 141 show green, from 142 orange
    holder.pingValue = "141";
    // Each bind runs with the ping set just before it, so 141 and 142 sit on either side of the
    // colour boundary.
    adapter.onBindViewHolder(holder, 0);
    assertEquals(activity.getColor(R.color.green), ((ColorDrawable) holder.status.getDrawable()).getColor());
    holder.pingValue = "142";
    adapter.onBindViewHolder(holder, 0);
    assertEquals(activity.getColor(R.color.orange), ((ColorDrawable) holder.status.getDrawable()).getColor());

    // A holder rebound from the connected server to another hides the badge
    shared(activity).currentServer.setValue(adapter.servers.get(0));
    shared(activity).connectionStatus.setValue(ConnectionStatus.CONNECTED);
    // Server 0 is chosen and connected, so binding row 0 shows the badge.
    adapter.onBindViewHolder(holder, 0);
    assertEquals(View.VISIBLE, holder.connectionStatus.getVisibility());
    // A flag with no drawable binds with no image
    adapter.onBindViewHolder(holder, 1);
    assertEquals(View.GONE, holder.connectionStatus.getVisibility());
    // Lets any image load queued by the bind finish before the drawable is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(holder.image.getDrawable());
  }
}
