/*
 * Declares a database type whose one DAO accessor returns a TestEntityDao.
 */
package com.garmin.health.database;

import androidx.room.RoomDatabase;

import com.garmin.health.TestEntityDao;

public abstract class AppDatabase extends RoomDatabase {

  public abstract TestEntityDao getAppDao();
}
