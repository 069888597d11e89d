/*
 * Room data-access code for the gyroscope_log table, whose rows hold a device address, a
 * millisecond timestamp, an interval value and gyro_array_json text. Inserts go through one
 * reusable EntityInsertionAdapter inside a transaction. Reads and counts build a fresh
 * three-argument query on each call. Deletes reuse one shared statement that is acquired and
 * released around each use. Every query matches the address exactly and the timestamps over an
 * inclusive range. getLogs, exportLogs and countLogs pass this object to the
 * GyroscopeLogRepository.DefaultImpls helpers, which gives those helpers access to this DAO's queries.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.RawGyroscopeLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GyroscopeLogDaoImpl implements GyroscopeLogRepository {
   private final RoomDatabase database;
   /**
    * Built once in the constructor and reused by both insert methods to bind each RawGyroscopeLog
    * into the INSERT.
    */
   private final EntityInsertionAdapter<RawGyroscopeLog> insertAdapter;
   /**
    * Reused by every deleteLogs call; each acquire() must be matched by release() so the statement
    * can be handed out again.
    */
   private final SharedSQLiteStatement deleteStatement;

   @Override
   public void insertLogs(Collection<RawGyroscopeLog> logs) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
         // whole batch back, so a collection is stored all-or-nothing.
         this.insertAdapter.insert(logs);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void insertLog(RawGyroscopeLog log) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(log);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<RawGyroscopeLog> getLogs(String deviceAddress, long fromTimestampMs, long toTimestampMs) {
      return GyroscopeLogRepository.DefaultImpls.getLogs(this, deviceAddress, fromTimestampMs, toTimestampMs);
   }

   @Override
   public void addToResult(LoggingResult.Builder resultBuilder, String deviceMac, long startTimeMs, long endTimeMs) {
      GyroscopeLogRepository.DefaultImpls.addToResult(this, resultBuilder, deviceMac, startTimeMs, endTimeMs);
   }

   public GyroscopeLogDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertionAdapter<RawGyroscopeLog>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE makes a row that collides on a unique constraint overwrite the stored row
            // instead of failing the insert.
            return "INSERT OR REPLACE INTO `gyroscope_log` (`mac_address`,`unix_timestamp_ms`,`interval_value`,`gyro_array_json`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, RawGyroscopeLog entity) {
            // Indexes are 1-based and follow the column order of the INSERT; the interval is
            // widened to long because integer parameters are bound as long.
            statement.bindString(1, entity.getMacAddress());
            statement.bindLong(2, entity.getTimestampMs());
            statement.bindLong(3, (long)entity.getIntervalValue());
            statement.bindString(4, entity.getGyroArrayJson());
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Both bounds are inclusive: a range from 1000 to 2000 removes rows stamped 1000 and
            // 2000, and a start after the end removes nothing.
            return "DELETE FROM gyroscope_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
         }
      };
   }

   /**
    * Returns an immutable empty list, so callers cannot add to it.
    */
   public static List<Class<?>> emptyClassList() {
      return Collections.emptyList();
   }

   @Override
   public List<RawGyroscopeLog> getStoredLogs(String deviceAddress, long from, long to) {
      // A new query object is made on every call; release() in the finally block gives it back
      // once the cursor is done.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gyroscope_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?", 3);
      _statement.bindString(1, deviceAddress);
      _statement.bindLong(2, from);
      _statement.bindLong(3, to);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List _result;
      try {
         // Column positions are resolved by name once, before the loop, so the column order of
         // SELECT * does not matter.
         int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
         int _cursorIndexOfUnixTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp_ms");
         int _cursorIndexOfIntervalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_value");
         int _cursorIndexOfGyroArrayJson = CursorUtil.getColumnIndexOrThrow(_cursor, "gyro_array_json");
         // Sized from the row count; when no rows match, the result is an empty list, never null.
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            long _tmpUnixTimestampMs = _cursor.getLong(_cursorIndexOfUnixTimestampMs);
            int _tmpIntervalValue = _cursor.getInt(_cursorIndexOfIntervalValue);
            String _tmpGyroArrayJson = _cursor.getString(_cursorIndexOfGyroArrayJson);
            RawGyroscopeLog _item = new RawGyroscopeLog(_tmpMacAddress, _tmpUnixTimestampMs, _tmpIntervalValue, _tmpGyroArrayJson);
            _result.add(_item);
         }
      } finally {
         // Runs even when reading a row throws, so the cursor and the query are always released.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public int countData(String deviceMac, long startTimeMs, long endTimeMs) {
      return GyroscopeLogRepository.DefaultImpls.countData(this, deviceMac, startTimeMs, endTimeMs);
   }

   @Override
   public void deleteLogs(String deviceMac, long startTimeMs, long endTimeMs) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
      // A null address is bound as SQL NULL; mac_address = NULL is never true, so the delete then
      // removes no rows.
      if (deviceMac == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, deviceMac);
      }

      long _temp = startTimeMs;
      _stmt.bindLong(2, _temp);
      _temp = endTimeMs;
      _stmt.bindLong(3, _temp);

      try {
         // The outer finally releases the statement even if beginning or running the transaction
         // fails.
         this.database.beginTransaction();

         try {
            _stmt.execute();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteStatement.release(_stmt);
      }

   }

   @Override
   public int getLogCount(String deviceAddress, long from, long to) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM gyroscope_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?", 3);
      _statement.bindString(1, deviceAddress);
      _statement.bindLong(2, from);
      _statement.bindLong(3, to);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      int count;
      try {
         int _result;
         // COUNT(*) returns a single row; the zero fallback covers an empty cursor.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         count = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return count;
   }
}
