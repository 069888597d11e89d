/*
 * Declares a database type whose one DAO accessor returns a RecordProcessor.
 */
package com.garmin.health.database;

import androidx.room.RoomDatabase;

import com.garmin.health.RecordProcessor;

public abstract class AppDatabase extends RoomDatabase {

  public abstract RecordProcessor getAppDao();
}
