/*
 * Room database with Server as its only entity, at schema version 1, exposing ServerDao.
 */
package com.privinex.vpn.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.ServerDao;

import entity.Server;

@Database(entities = Server.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ServerDao serverDao();
}
