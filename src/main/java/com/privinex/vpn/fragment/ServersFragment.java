/*
 * Lists the stored servers in a plain RecyclerView and lets a tap pick one. The list comes from a
 * fragment-scoped view model that observes the database, and each emission replaces the adapter's
 * list wholesale. The pick goes into the activity-scoped shared view model, then the back stack is
 * popped so home shows it.
 */
package com.privinex.vpn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privinex.vpn.adapter.ServersAdapter;
import com.privinex.vpn.viewmodel.ServerSharedViewModel;
import com.privinex.vpn.viewmodel.ServersViewModel;

/**
 * The stored servers; a tap makes that server the chosen one and goes back home.
 */
public class ServersFragment extends Hilt_ServersFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView list = new RecyclerView(inflater.getContext());
    list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
    return list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ServerSharedViewModel sharedViewModel = new ViewModelProvider(requireActivity()).get(ServerSharedViewModel.class);
    ServersAdapter adapter = new ServersAdapter(sharedViewModel);
    // The position indexes adapter.servers, so it is only valid against the list that was last
    // set.
    adapter.clickListener = position -> {
      sharedViewModel.currentServer.setValue(adapter.servers.get(position));
      getParentFragmentManager().popBackStack();
    };
    ((RecyclerView) view).setAdapter(adapter);
    // Scoped to this fragment, so the query lives until the list is left; every change redraws all
    // rows.
    new ViewModelProvider(this).get(ServersViewModel.class).servers.observe(getViewLifecycleOwner(), servers -> {
      adapter.servers = servers;
      adapter.notifyDataSetChanged();
    });
  }
}
