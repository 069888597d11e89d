/*
 * Stores and queries pulse-ox readings in the pulse_ox_log table, each a mac address, a
 * unix_timestamp and a pulse_ox value. Inserts and deletes run inside a transaction that is kept
 * only after setTransactionSuccessful, so a failure leaves the table unchanged, and the two delete
 * statements are shared objects acquired and released on each call. The seconds-based reads run
 * their own queries, while getLogs, fillResult and countLogs forward to
 * PulseOxLogRepository.DefaultImpls with this DAO as the receiver.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.PulseOxLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PulseOxLogDaoImpl implements PulseOxLogRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PulseOxLog> __insertAdapterOfPulseOxLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogs;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public PulseOxLogDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a reading that conflicts with an existing row's key overwrites that
    // row instead of failing the insert.
    this.__insertAdapterOfPulseOxLog = new EntityInsertionAdapter<PulseOxLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulse_ox_log` (`mac_address`,`unix_timestamp`,`pulse_ox`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PulseOxLog value) {
        statement.bindString(1, value.getMacAddress());
        statement.bindLong(2, value.getTimestamp());
        statement.bindLong(3, value.getPulseOx());
      }
    };
    this.__preparedStmtOfDeleteLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulse_ox_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulse_ox_log";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Collection<PulseOxLog> logs) {
    // All the logs go in one transaction: if any insert throws, endTransaction runs without the
    // success mark and none of the batch is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfPulseOxLog.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PulseOxLog log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfPulseOxLog.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogs(final String macAddress, final long startMillis, final long endMillis) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogs.acquire();
    int _argIndex = 1;
    // A null address is bound as SQL NULL, and since mac_address = NULL is never true, such a call
    // deletes no rows.
    if (macAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, macAddress);
    }
    // Both bounds are inclusive and compared to unix_timestamp exactly as given; for example start
    // 100 and end 200 also delete the rows at 100 and at 200.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, startMillis);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, endMillis);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the shared statement is handed back even when the
      // delete or the transaction throws.
      __preparedStmtOfDeleteLogs.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<PulseOxLog> getLogs(final String macAddress, final long startMillis,
      final long endMillis) {
    // The logic for this call lives in DefaultImpls; this DAO is passed in as the repository it
    // works on.
    return PulseOxLogRepository.DefaultImpls.getLogs(
        PulseOxLogDaoImpl.this, macAddress, startMillis, endMillis);
  }

  @Override
  public void addToResult(final LoggingResult.Builder builder, final String macAddress,
      final long startMillis, final long endMillis) {
    PulseOxLogRepository.DefaultImpls.addToResult(
        PulseOxLogDaoImpl.this, builder, macAddress, startMillis, endMillis);
  }

  @Override
  public List<PulseOxLog> getLogsInSeconds(final String macAddress, final long startSeconds,
      final long endSeconds) {
    final String _sql = "SELECT * FROM pulse_ox_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startSeconds);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endSeconds);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the row reads do not
      // depend on the table's column order.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
      final int _cursorIndexOfPulseOx = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse_ox");
      // Sized by the row count; no matching rows gives an empty list, never null.
      final List<PulseOxLog> _result = new ArrayList<PulseOxLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PulseOxLog _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpPulseOx;
        _tmpPulseOx = _cursor.getInt(_cursorIndexOfPulseOx);
        // Constructor arguments go in the order address, timestamp, pulse-ox.
        _item = new PulseOxLog(_tmpMacAddress,_tmpTimestamp,_tmpPulseOx);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally so it is not left open when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countData(final String macAddress, final long startMillis, final long endMillis) {
    return PulseOxLogRepository.DefaultImpls.countData(
        PulseOxLogDaoImpl.this, macAddress, startMillis, endMillis);
  }

  @Override
  public int countLogsInSeconds(final String macAddress, final long startSeconds,
      final long endSeconds) {
    final String _sql = "SELECT COUNT(*) FROM pulse_ox_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startSeconds);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endSeconds);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even with no matches, so the zero branch is reached only if the
      // cursor comes back empty.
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

  public static List<Class<?>> getEntityClasses() {
    return Collections.emptyList();
  }
}
