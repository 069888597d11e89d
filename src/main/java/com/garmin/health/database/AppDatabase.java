/*
 * Declares a database type whose one DAO accessor returns a RecordProcessor.
 */
package com.garmin.health.database;

import androidx.room.q_2;

import com.garmin.health.RecordProcessor;

public abstract class AppDatabase extends q_2 {

  public abstract RecordProcessor getAppDao();
}
