/*
 * Room data access object for the stress_log table, which holds a stress score per device address
 * and Unix timestamp. Writes go through statements built once in the constructor: an insertion
 * adapter and two shared delete statements, each run inside its own transaction. Reads build a
 * fresh query on every call, bind the address and an inclusive time range, and map cursor rows to
 * StressLog objects. getLogs, countLogs and populateLoggingResult hand off to the interface's
 * DefaultImpls, passing this DAO along.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.StressLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StressLogDaoImpl implements StressLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StressLog> __insertionAdapterOfStressLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StressLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStressLog = new EntityInsertionAdapter<StressLog>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind positions: 1 address, 2 timestamp, 3 score. OR REPLACE
        // makes a row that conflicts on a unique key overwrite the existing row instead of
        // failing.
        return "INSERT OR REPLACE INTO `stress_log` (`mac_address`,`unix_timestamp`,`stress_score`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StressLog value) {
        stmt.bindString(1, value.getMacAddress());
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getStressScore());
      }
    };
    // Shared statements are compiled once and reused, so each use must acquire and later release
    // them, as the delete methods do.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stress_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stress_log";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Collection<StressLog> stLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole collection goes into one transaction; if any row throws, endTransaction runs
      // without setTransactionSuccessful and every row of this call is rolled back.
      __insertionAdapterOfStressLog.insert(stLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final StressLog stLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStressLog.insert(stLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStressLogs(final String macAddress, final long startUnixTimestamp,
      final long endUnixTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // A null address binds SQL NULL, and since NULL = NULL is never true in SQL, such a call
    // deletes no rows.
    if (macAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, macAddress);
    }
    _argIndex = 2;
    // Both bounds are inclusive: start 100 and end 200 delete rows stamped 100, 150 and 200, while
    // a start greater than the end deletes nothing.
    _stmt.bindLong(_argIndex, startUnixTimestamp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, endUnixTimestamp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally so the statement goes back for reuse even when the
      // delete or the transaction throws.
      __preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<StressLog> getLogs(final String macAddress, final long startTime,
      final long endTime) {
    // Delegates to the interface's DefaultImpls helper with this DAO as the first argument, so the
    // result comes from that helper.
    return StressLogDao.DefaultImpls.getLogs(this, macAddress, startTime, endTime);
  }

  @Override
  public void addToResult(final LoggingResult.Builder result, final String macAddress,
      final long startTime, final long endTime) {
    StressLogDao.DefaultImpls.addToResult(this, result, macAddress, startTime, endTime);
  }

  @Override
  public int countData(final String macAddress, final long startTime, final long endTime) {
    return StressLogDao.DefaultImpls.countData(this, macAddress, startTime, endTime);
  }

  @Override
  public List<StressLog> getStressLogsBySeconds(final String macAddress, final long startTimeSeconds,
      final long endTimeSeconds) {
    final String _sql = "SELECT * FROM stress_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimeSeconds);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimeSeconds);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws rather
      // than reading the wrong data.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
      final int _cursorIndexOfStressScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_score");
      // The initial capacity equals the row count, so the list never grows; an empty range yields
      // an empty list, never null.
      final List<StressLog> _result = new ArrayList<StressLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StressLog _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpStressScore;
        _tmpStressScore = _cursor.getInt(_cursorIndexOfStressScore);
        _item = new StressLog(_tmpMacAddress,_tmpTimestamp,_tmpStressScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object's h() is called even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countStressLogsBySeconds(final String macAddress, final long startTimeSeconds,
      final long endTimeSeconds) {
    final String _sql = "SELECT COUNT(*) FROM stress_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTimeSeconds);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimeSeconds);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, giving 0; the else branch only covers
      // a cursor that has no rows at all.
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
   * Always returns an empty list.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
