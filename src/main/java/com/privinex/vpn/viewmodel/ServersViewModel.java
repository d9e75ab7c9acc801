/*
 * Holds the database's live server list, ordered by id, so it survives recreation of the list
 * fragment's view.
 */
package com.privinex.vpn.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import dao.ServerDao;

import entity.Server;

import java.util.List;

public class ServersViewModel extends ViewModel {
  public final LiveData<List<Server>> servers;

  public ServersViewModel(ServerDao serverDao) {
    servers = serverDao.getAll();
  }
}
