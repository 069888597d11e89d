/*
 * Stores and reads per-device skin temperature samples in skin_temperature_log through Room. The
 * constructor prepares an upsert adapter and two reusable delete statements. Each write runs in
 * its own transaction and rolls back as a whole on failure. Queries either filter by device
 * address and an inclusive unix_timestamp window or return the whole table, rebuilding each row
 * into a SkinTemperatureDto. getLogs, addToResult and getLogCount hand off to the interface's
 * DefaultImpls helpers with this instance. The DTO's flags value is kept in the status column.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.SkinTemperatureDto;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SkinTemperatureDaoImpl implements SkinTemperatureDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SkinTemperatureDto> insertionAdapter;

  private final SharedSQLiteStatement deleteRangeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SkinTemperatureDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means a sample that collides with an existing key or unique constraint
    // overwrites that row instead of aborting the insert.
    this.insertionAdapter = new EntityInsertionAdapter<SkinTemperatureDto>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `skin_temperature_log` (`mac_address`,`unix_timestamp`,`temperature`,`status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SkinTemperatureDto value) {
        statement.bindString(1, value.getMacAddress());
        statement.bindLong(2, value.getTimestamp());
        // Temperature is bound as a double here but read back with getFloat, so it round-trips at
        // float precision.
        statement.bindDouble(3, value.getTemperature());
        // The DTO's flags are written to the status column; both read methods pass status back as
        // the flags argument.
        statement.bindLong(4, value.getFlags());
      }
    };
    this.deleteRangeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM skin_temperature_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM skin_temperature_log";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps directly to a String, long, float or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final Collection<SkinTemperatureDto> dtos) {
    // Like every query and write here, this asserts that it is not inside a suspending transaction
    // before opening a blocking one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All DTOs commit together: an exception on any row skips setTransactionSuccessful, so
      // endTransaction rolls back the whole batch.
      insertionAdapter.insert(dtos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final SkinTemperatureDto dto) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(dto);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in an outer finally, so the shared statement is
    // returned even when execute throws.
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
  public List<SkinTemperatureDto> getLogs(final String macAddress, final long min,
      final long max) {
    return SkinTemperatureDao.DefaultImpls.getLogs(this, macAddress, min, max);
  }

  @Override
  public void addToResult(final LoggingResult.Builder builder, final String macAddress,
      final long min, final long max) {
    SkinTemperatureDao.DefaultImpls.addToResult(this, builder, macAddress, min, max);
  }

  @Override
  public int countData(final String macAddress, final long min, final long max) {
    return SkinTemperatureDao.DefaultImpls.countData(this, macAddress, min, max);
  }

  @Override
  public void delete(final String macAddress, final long min, final long max) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRangeStatement.acquire();
    // Bound positions 1, 2 and 3 are the address, the lower bound and the upper bound in the
    // DELETE text; both bounds are inclusive.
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
  public List<SkinTemperatureDto> queryInSeconds(final String macAddress, final long min,
      final long max) {
    // Example: min 100 and max 200 return the samples stamped 100 through 200 for that address,
    // both ends included; a min above max returns an empty list.
    final String _sql = "SELECT * FROM skin_temperature_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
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
      // Columns are found by name once, before iterating, so the mapping does not rely on the
      // column order of SELECT *.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Pre-sized to the row count; an empty result is an empty list, not null.
      final List<SkinTemperatureDto> _result = new ArrayList<SkinTemperatureDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkinTemperatureDto _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        _item = new SkinTemperatureDto(_tmpMacAddress,_tmpTimestamp,_tmpTemperature,_tmpFlags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SkinTemperatureDto> getAll() {
    final String _sql = "SELECT * FROM skin_temperature_log";
    // The query is declared with zero arguments because it has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<SkinTemperatureDto> _result = new ArrayList<SkinTemperatureDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkinTemperatureDto _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        _item = new SkinTemperatureDto(_tmpMacAddress,_tmpTimestamp,_tmpTemperature,_tmpFlags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countInSeconds(final String macAddress, final long min, final long max) {
    final String _sql = "SELECT COUNT(*) FROM skin_temperature_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Only this method binds SQL NULL for a null address; mac_address = NULL is never true in SQL,
    // so the count is then 0.
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, min);
    _argIndex = 3;
    _statement.bindLong(_argIndex, max);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns a single row; the else branch yields 0 if the cursor is empty anyway.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor in finally releases it on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }
}
