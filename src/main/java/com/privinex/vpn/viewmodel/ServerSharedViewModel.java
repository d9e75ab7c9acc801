package com.privinex.vpn.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privinex.vpn.data.model.ConnectionStatus;

/**
 * Kept by the activity and shared by home and the server list: the chosen server and the
 * connection status.
 */
public class ServerSharedViewModel extends ViewModel {
  public final MutableLiveData connectionStatus = new MutableLiveData(ConnectionStatus.DISCONNECTED);

  public final MutableLiveData currentServer = new MutableLiveData();
}
