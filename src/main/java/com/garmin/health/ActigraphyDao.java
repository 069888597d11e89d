/*
 * Stores and reads actigraphy_log rows through Room. One insertion adapter writes ActigraphyDto
 * values with INSERT OR REPLACE, three shared delete statements remove rows, and plain SELECT
 * queries count rows or rebuild DTOs from a cursor. Every method runs
 * assertNotSuspendingTransaction before touching the database. Every write then runs inside
 * beginTransaction and endTransaction, so a failure leaves the table unchanged. Time filters keep
 * only rows wholly inside the window: start at or after the lower bound and end at or before the
 * upper one. findRecords, publishRecords and countInRange hand off to ActigraphyStore.DefaultImpls,
 * passing this DAO as the store.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.ActigraphyDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * All state is the database and the four statement holders built once in the constructor; methods
 * never reassign them, so repeated calls reuse the same compiled queries.
 */
public final class ActigraphyDao implements ActigraphyStore {
  private final RoomDatabase database;

  /**
   * Builds its query from createQuery below and is used by both insert and insertAll, so a change
   * to the column list affects single and batch writes alike.
   */
  private final EntityInsertionAdapter<ActigraphyDto> insertionAdapter;

  /**
   * Used only by deleteInstance; each call acquires the statement, executes it, then releases it.
   */
  private final SharedSQLiteStatement deleteInstanceStatement;

  private final SharedSQLiteStatement deleteRangeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ActigraphyDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ActigraphyDto>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a uniqueness constraint
        // replaces it instead of aborting, so writing the same record twice keeps one copy with
        // the newer values.
        return "INSERT OR REPLACE INTO `actigraphy_log` (`mac_address`,`unix_start_timestamp`,`unix_end_timestamp`,`instance_value`,`total_energy`,`zero_crossing_count`,`time_above_threshold`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ActigraphyDto entity) {
        // Positions 1 to 7 follow the column list in the query. Position 4 (instance_value) takes
        // getSampleCount(), 5 (total_energy) takes getDurationMs(), 6 (zero_crossing_count) takes
        // getActivityType() and 7 (time_above_threshold) takes getIntensity(). Reordering the
        // columns means renumbering these positions.
        statement.bindString(1, entity.getMacAddress());
        statement.bindLong(2, entity.getStartTimestamp());
        statement.bindLong(3, entity.getEndTimestamp());
        statement.bindLong(4, entity.getSampleCount());
        statement.bindLong(5, entity.getDurationMs());
        statement.bindLong(6, entity.getActivityType());
        statement.bindDouble(7, entity.getIntensity());
      }
    };
    this.deleteInstanceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches one device and one instance_value, and only rows wholly inside the window. With
        // a window of 100 to 200, a row from 150 to 250 survives because its end exceeds 200.
        final String _query = "DELETE FROM actigraphy_log WHERE mac_address = ? AND instance_value = ? AND unix_start_timestamp >= ? AND unix_end_timestamp <= ?";
        return _query;
      }
    };
    this.deleteRangeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Same containment rule as the instance delete, but it covers every instance_value of the
        // device.
        final String _query = "DELETE FROM actigraphy_log WHERE mac_address = ? AND unix_start_timestamp >= ? AND unix_end_timestamp <= ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the table for all devices.
        final String _query = "DELETE FROM actigraphy_log";
        return _query;
      }
    };
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public void insertAll(Collection<ActigraphyDto> activityData) {
    // The whole collection goes in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every row back, so a batch is stored completely or not
    // at all; an empty collection changes nothing.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(activityData);
      // Must come after the write and before endTransaction in the finally block; without it,
      // endTransaction discards the insert.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public void insert(ActigraphyDto data) {
    // Single-row form of insertAll, with the same all-or-nothing transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public void deleteInstance(final String macAddress, final int instanceValue,
      final long startTimestamp, final long endTimestamp) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is handed back even when the delete or the commit throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteInstanceStatement.acquire();
    // Indexes 1 to 4 follow the placeholders in the query: device, instance_value, window start,
    // window end.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, instanceValue);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, startTimestamp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, endTimestamp);
    try {
      // Opening the transaction inside the acquire/release try keeps the release on every path,
      // including a failed beginTransaction.
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteInstanceStatement.release(_stmt);
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteInstance, with nothing to fill in
    // because the query has no placeholders.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public List<ActigraphyDto> getLogs(String query, long startTime, long endTime) {
    // Delegates to the shared default logic with this DAO as the store.
    return ActigraphyStore.DefaultImpls.getLogs(this, query, startTime, endTime);
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public void addToResult(LoggingResult.Builder builder,
      String requiresPluginId, long startTime, long endTime) {
    // Delegates to the shared default logic with this DAO as the store, passing the builder
    // through unchanged.
    ActigraphyStore.DefaultImpls.addToResult(this, builder, requiresPluginId, startTime, endTime);
  }

  /**
   * Returns no type converters, since every column is read and written as a String, long, int or
   * float.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public int countUnsynced(final String macAddress, final long startTimestamp,
      final long endTimestamp) {
    // Counts the device's rows inside the window whose instance_value is 2.
    final String _sql = "SELECT COUNT(*) FROM actigraphy_log WHERE mac_address = ? AND unix_start_timestamp >= ? AND unix_end_timestamp <= ? AND instance_value = 2";
    // The 3 matches the three placeholders in the query: device, window start, window end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields exactly one row, so a normal query does not reach
      // the 0 branch; it only guards against an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even if reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public int countData(String requiresPluginId, long startTime, long endTime) {
    // Delegates to the shared default logic with this DAO as the store.
    return ActigraphyStore.DefaultImpls.countData(this, requiresPluginId, startTime, endTime);
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public void deleteRecords(final String macAddress, final long startTimestamp,
      final long endTimestamp) {
    // Like deleteInstance but without the instance_value filter, so every row of the device inside
    // the window is removed, whatever its instance_value.
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteRangeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, endTimestamp);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteRangeStatement.release(_stmt);
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public List<ActigraphyDto> getAllRecords() {
    // No filter and no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM actigraphy_log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the list stays correct
      // whatever order SELECT * produces.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_start_timestamp");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_end_timestamp");
      final int _cursorIndexOfInstanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_value");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_energy");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "zero_crossing_count");
      final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_above_threshold");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<ActigraphyDto> _result = new ArrayList<ActigraphyDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActigraphyDto _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        final int _tmpInstanceValue;
        _tmpInstanceValue = _cursor.getInt(_cursorIndexOfInstanceValue);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final int _tmpActivityType;
        _tmpActivityType = _cursor.getInt(_cursorIndexOfActivityType);
        final float _tmpIntensity;
        _tmpIntensity = _cursor.getFloat(_cursorIndexOfIntensity);
        // Values reach the constructor in the table's column order: mac_address, start, end,
        // instance_value, total_energy, zero_crossing_count, time_above_threshold.
        _item = new ActigraphyDto(_tmpMacAddress,_tmpStartTimestamp,_tmpEndTimestamp,_tmpInstanceValue,_tmpDurationMs,_tmpActivityType,_tmpIntensity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public int countRecords(final String macAddress, final long startTimestamp,
      final long endTimestamp) {
    // Counts rows of every instance_value. Because countSynced (1), countUnsynced (2) and
    // countPending (3) use the same device and window with disjoint values, their sum is at most
    // this count.
    final String _sql = "SELECT COUNT(*) FROM actigraphy_log WHERE mac_address = ? AND unix_start_timestamp >= ? AND unix_end_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public List<ActigraphyDto> getRecords(final String macAddress, final long startTimestamp,
      final long endTimestamp) {
    // Same window rule as countRecords and the same row mapping as getAllRecords, limited to one
    // device.
    final String _sql = "SELECT * FROM actigraphy_log WHERE mac_address = ? AND unix_start_timestamp >= ? AND unix_end_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_start_timestamp");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_end_timestamp");
      final int _cursorIndexOfInstanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_value");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_energy");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "zero_crossing_count");
      final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_above_threshold");
      // A device with no rows in the window yields an empty list.
      final List<ActigraphyDto> _result = new ArrayList<ActigraphyDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActigraphyDto _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        final int _tmpInstanceValue;
        _tmpInstanceValue = _cursor.getInt(_cursorIndexOfInstanceValue);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        final int _tmpActivityType;
        _tmpActivityType = _cursor.getInt(_cursorIndexOfActivityType);
        final float _tmpIntensity;
        _tmpIntensity = _cursor.getFloat(_cursorIndexOfIntensity);
        _item = new ActigraphyDto(_tmpMacAddress,_tmpStartTimestamp,_tmpEndTimestamp,_tmpInstanceValue,_tmpDurationMs,_tmpActivityType,_tmpIntensity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public int countSynced(final String macAddress, final long startTimestamp,
      final long endTimestamp) {
    // Same windowed count, restricted to instance_value 1.
    final String _sql = "SELECT COUNT(*) FROM actigraphy_log WHERE mac_address = ? AND unix_start_timestamp >= ? AND unix_end_timestamp <= ? AND instance_value = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * @see ActigraphyStore
   */
  @Override
  public int countPending(final String macAddress, final long startTimestamp,
      final long endTimestamp) {
    // Same windowed count, restricted to instance_value 3.
    final String _sql = "SELECT COUNT(*) FROM actigraphy_log WHERE mac_address = ? AND unix_start_timestamp >= ? AND unix_end_timestamp <= ? AND instance_value = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
