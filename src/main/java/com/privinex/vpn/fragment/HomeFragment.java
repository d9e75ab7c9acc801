/*
 * Shows the chosen server and the connection status by observing the activity-scoped shared view
 * model, and flips the status when connect is tapped. Both observers are tied to the view
 * lifecycle, so they stop when the server list replaces home and its view is destroyed. Opening
 * the list goes on the back stack, so a pop brings home back with a new view that observes again
 * and gets the latest values.
 */
package com.privinex.vpn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.privinex.vpn.R;
import com.privinex.vpn.data.model.ConnectionStatus;
import com.privinex.vpn.viewmodel.ServerSharedViewModel;

import entity.Server;

/**
 * Home: the chosen server, the connection status, the way to the server list, and connect.
 */
public class HomeFragment extends Hilt_HomeFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Scoped to the activity, not this fragment, so the server list reads and writes the same
    // instance.
    ServerSharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(ServerSharedViewModel.class);
    TextView serverName = view.findViewById(R.id.server_tv);
    TextView status = view.findViewById(R.id.status_tv);
    Button connect = view.findViewById(R.id.connect_btn);
    // currentServer holds untyped values, hence the cast; it starts with no value, so the name is
    // set only once a server is chosen.
    viewModel.currentServer.observe(getViewLifecycleOwner(), server -> serverName.setText(((Server) server).name));
    viewModel.connectionStatus.observe(getViewLifecycleOwner(), value -> {
      status.setText(value.toString());
      // The button offers disconnect only for CONNECTED; any other status offers connect.
      connect.setText(value == ConnectionStatus.CONNECTED ? R.string.disconnect : R.string.connect);
    });
    view.findViewById(R.id.servers_btn).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, new ServersFragment()).addToBackStack(null).commit());
    // Connecting needs a chosen server; a tap while connected disconnects
    connect.setOnClickListener(v -> {
      if (viewModel.currentServer.getValue() != null) {
        viewModel.connectionStatus.setValue(viewModel.connectionStatus.getValue() == ConnectionStatus.CONNECTED
            ? ConnectionStatus.DISCONNECTED : ConnectionStatus.CONNECTED);
      }
    });
  }
}
