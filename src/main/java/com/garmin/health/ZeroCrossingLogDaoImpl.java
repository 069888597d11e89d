/*
 * Room DAO for the zero_crossing_log table. Inserts use INSERT OR REPLACE, so a row conflicting on
 * a unique key replaces the stored one. Deletes cover one address within an inclusive timestamp
 * range or the whole table. Reads count or map rows for one address within an inclusive window.
 * Each write runs in its own transaction after asserting it is not inside a suspending
 * transaction. Delete statements are shared objects acquired and released around each use, and
 * each query closes its cursor in a finally block. getZeroCrossingLogs, countRecords and
 * exportLogs hand this instance to ZeroCrossingDaoDefaults instead of querying directly.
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
import com.garmin.health.database.dtos.ZeroCrossingLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ZeroCrossingLogDaoImpl implements ZeroCrossingDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ZeroCrossingLog> insertionAdapter;

  private final SharedSQLiteStatement deleteRangeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ZeroCrossingLogDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ZeroCrossingLog>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are filled by bind in this column order, 1-based: address, timestamp,
        // elapsed time, energy, crossing count, deadband.
        return "INSERT OR REPLACE INTO `zero_crossing_log` (`mac_address`,`unix_timestamp`,`time_elapsed`,`energy_total`,`zero_crossing_count`,`deadband`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ZeroCrossingLog entity) {
        statement.bindString(1, entity.getMacAddress());
        statement.bindLong(2, entity.getTimestamp());
        statement.bindLong(3, entity.getTimeElapsed());
        statement.bindLong(4, entity.getEnergyTotal());
        statement.bindLong(5, entity.getZeroCrossingCount());
        // deadband is the only column read as a nullable object, so its null case takes its own
        // branch; the other five values are bound directly.
        if (entity.getDeadband() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDeadband());
        }
      }
    };
    // A SharedSQLiteStatement lets one compiled statement be reused; every acquire below is
    // matched by a release in a finally block.
    this.deleteRangeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive: from=100, end=200 removes rows stamped 100, 150 and 200 for
        // that address.
        final String query = "DELETE FROM zero_crossing_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM zero_crossing_log";
        return query;
      }
    };
  }

  /**
   * Reports no dependent classes for this DAO.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ZeroCrossingLog zeroCrossing) {
    // Blocking Room calls are rejected inside a suspending transaction, so this check runs before
    // the transaction opens.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(zeroCrossing);
      // Marking success before endTransaction commits the insert; if insert throws this line is
      // skipped and the transaction is not marked successful.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final Collection<ZeroCrossingLog> logs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole collection goes into one transaction, so a failure on any element keeps every
      // insert in the batch from being committed.
      insertionAdapter.insert(logs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteRange(final String address, final long from, final long end) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteRangeStatement.acquire();
    // The null address takes its own branch; because SQL equality with NULL is never true, such a
    // call deletes no rows.
    if (address == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, address);
    }
    _stmt.bindLong(2, from);
    _stmt.bindLong(3, end);
    // The outer finally returns the statement to its shared holder even when the delete or the
    // commit throws.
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

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // No bindings are needed: the statement removes every row for all addresses in one
    // transaction.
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

  @Override
  public int countZeroCrossings(final String address, final long from, final long to) {
    // Same inclusive window as deleteRange, e.g. from=100, to=200 counts rows stamped 100 through
    // 200.
    final String _sql = "SELECT COUNT(*) FROM zero_crossing_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, address);
    _statement.bindLong(2, from);
    _statement.bindLong(3, to);
    // Checked before the cursor is opened, so a call from a suspending transaction fails without
    // touching the database.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so the result is then 0 from the
      // column itself; the else branch covers an empty cursor.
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

  @Override
  public List<ZeroCrossingLog> getLogs(final String address, final long from,
      final long to) {
    // ZeroCrossingDaoDefaults receives this instance as its receiver instead of this method
    // querying directly.
    return ZeroCrossingDao.DefaultImpls.getLogs(ZeroCrossingLogDaoImpl.this, address, from, to);
  }

  @Override
  public int countData(final String address, final long fromTime, final long toTime) {
    // Delegates to ZeroCrossingDaoDefaults.countZeroCrossings with this instance.
    return ZeroCrossingDao.DefaultImpls.countData(ZeroCrossingLogDaoImpl.this, address, fromTime, toTime);
  }

  @Override
  public List<ZeroCrossingLog> queryZeroCrossingLogs(final String address, final long from,
      final long to) {
    final String _sql = "SELECT * FROM zero_crossing_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, address);
    _statement.bindLong(2, from);
    _statement.bindLong(3, to);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by column name once before the loop, so the mapping does not depend
      // on the order SELECT * returns.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
      final int _cursorIndexOfTimeElapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "time_elapsed");
      final int _cursorIndexOfEnergyTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_total");
      final int _cursorIndexOfZeroCrossingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zero_crossing_count");
      final int _cursorIndexOfDeadband = CursorUtil.getColumnIndexOrThrow(_cursor, "deadband");
      // Sized to the cursor's row count so the list does not have to grow while rows are added.
      final List<ZeroCrossingLog> _result = new ArrayList<ZeroCrossingLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_macAddress;
        _item_macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpTimeElapsed;
        _tmpTimeElapsed = _cursor.getInt(_cursorIndexOfTimeElapsed);
        final long _tmpEnergyTotal;
        _tmpEnergyTotal = _cursor.getLong(_cursorIndexOfEnergyTotal);
        final int _tmpZeroCrossingCount;
        _tmpZeroCrossingCount = _cursor.getInt(_cursorIndexOfZeroCrossingCount);
        final Integer _tmpDeadband;
        // Checked explicitly because getInt cannot report SQL NULL; a missing deadband therefore
        // stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfDeadband)) {
          _tmpDeadband = null;
        } else {
          _tmpDeadband = _cursor.getInt(_cursorIndexOfDeadband);
        }
        // Constructor arguments follow the table's column order.
        final ZeroCrossingLog _item = new ZeroCrossingLog(_item_macAddress,_tmpTimestamp,_tmpTimeElapsed,_tmpEnergyTotal,_tmpZeroCrossingCount,_tmpDeadband);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void addToResult(final LoggingResult.Builder builder, final String address,
      final long fromTime, final long toTime) {
    // The export is handed to ZeroCrossingDaoDefaults along with this DAO, the builder and the
    // time window.
    ZeroCrossingDao.DefaultImpls.addToResult(ZeroCrossingLogDaoImpl.this, builder, address, fromTime, toTime);
  }
}
