/*
 * Stores and reads per-device heart-rate-variability samples in the heart_rate_variability_log
 * table through Room. The constructor prepares one upsert adapter and two reusable delete
 * statements, which later calls share. Each write runs inside its own transaction, so a failure
 * part way leaves the table unchanged. Range queries and counts filter by device address and an
 * inclusive millisecond-timestamp window. getLogs, addToResult and getLogCount forward to the
 * interface's DefaultImpls helpers, passing this instance as the DAO.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.HeartRateVariabilityLog;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class HeartRateVariabilityLogDaoImpl implements HeartRateVariabilityLogDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE for each entity, so a row that clashes with an existing key or unique
   * constraint replaces that row instead of failing the batch.
   */
  private final EntityInsertionAdapter<HeartRateVariabilityLog> insertionAdapter;

  /**
   * Kept for the DAO's lifetime so the compiled DELETE can be reused; every acquire below is
   * matched by a release in a finally block.
   */
  private final SharedSQLiteStatement deleteRangeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public HeartRateVariabilityLogDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<HeartRateVariabilityLog>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `heart_rate_variability_log` (`mac_address`,`unix_timestamp_ms`,`bbi`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HeartRateVariabilityLog value) {
        // Bind positions 1 to 3 must follow the column order in the INSERT text above; swapping
        // them would store values in the wrong columns.
        statement.bindString(1, value.getMacAddress());
        statement.bindLong(2, value.getTimestampMs());
        statement.bindLong(3, value.getBeatBeatInterval());
      }
    };
    this.deleteRangeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM heart_rate_variability_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM heart_rate_variability_log";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final Collection<HeartRateVariabilityLog> dtos) {
    // Runs Room's check against calling this blocking method from within a suspending transaction,
    // before opening a blocking transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole collection is written in one transaction: if any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every row back.
      insertionAdapter.insert(dtos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final HeartRateVariabilityLog log) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(log);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in the outer finally,
    // so it is returned even when execute or the commit throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.execute();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<HeartRateVariabilityLog> getLogs(final String macAddress, final long min,
      final long max) {
    // Delegates with this as the DAO argument, so what is returned is decided by the DefaultImpls
    // helper.
    return HeartRateVariabilityLogDao.DefaultImpls.getLogs(this, macAddress, min, max);
  }

  @Override
  public void addToResult(final LoggingResult.Builder builder, final String macAddress,
      final long min, final long max) {
    HeartRateVariabilityLogDao.DefaultImpls.addToResult(this, builder, macAddress, min, max);
  }

  @Override
  public int count(final String macAddress, final long min, final long max) {
    // Both bounds are inclusive: with min 1000 and max 2000, rows stamped 1000 and 2000 are
    // counted but 2001 is not; if min exceeds max the count is 0.
    final String _sql = "SELECT COUNT(*) FROM heart_rate_variability_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, min);
    _argIndex = 3;
    _statement.bindLong(_argIndex, max);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the else branch only covers an empty cursor, for which 0 is
      // reported.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countData(final String macAddress, final long min, final long max) {
    return HeartRateVariabilityLogDao.DefaultImpls.countData(this, macAddress, min, max);
  }

  @Override
  public void deleteBetween(final String macAddress, final long min, final long max) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRangeStatement.acquire();
    // Parameters are bound before the transaction starts; positions 1 to 3 match the address,
    // lower and upper placeholders in the DELETE text.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, min);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, max);
    try {
      database.beginTransaction();
      try {
        _stmt.execute();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteRangeStatement.release(_stmt);
    }
  }

  @Override
  public List<HeartRateVariabilityLog> queryBetween(final String macAddress, final long min,
      final long max) {
    final String _sql = "SELECT * FROM heart_rate_variability_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, min);
    _argIndex = 3;
    _statement.bindLong(_argIndex, max);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order of SELECT *.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp_ms");
      final int _cursorIndexOfBeatBeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "bbi");
      // Sized from the row count to avoid regrowth; an empty range returns an empty list rather
      // than null.
      final List<HeartRateVariabilityLog> _result = new ArrayList<HeartRateVariabilityLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeartRateVariabilityLog _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpTimestampMs;
        _tmpTimestampMs = _cursor.getLong(_cursorIndexOfTimestampMs);
        final int _tmpBeatBeatInterval;
        _tmpBeatBeatInterval = _cursor.getInt(_cursorIndexOfBeatBeatInterval);
        _item = new HeartRateVariabilityLog(_tmpMacAddress,_tmpTimestampMs,_tmpBeatBeatInterval);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
