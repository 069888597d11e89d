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
      public void bind(final n0.f_2 statement,
          final ZeroCrossingLog entity) {
        statement.H(1, entity.getMacAddress());
        statement.N(2, entity.getTimestamp());
        statement.N(3, entity.getTimeElapsed());
        statement.N(4, entity.getEnergyTotal());
        statement.N(5, entity.getZeroCrossingCount());
        // deadband is the only column read as a nullable object, so its null case takes its own
        // branch; the other five values are bound directly.
        if (entity.getDeadband() == null) {
          statement.Z(6);
        } else {
          statement.N(6, entity.getDeadband());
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
    final n0.f_2 _stmt = deleteRangeStatement.acquire();
    // The null address takes its own branch; because SQL equality with NULL is never true, such a
    // call deletes no rows.
    if (address == null) {
      _stmt.Z(1);
    } else {
      _stmt.H(1, address);
    }
    _stmt.N(2, from);
    _stmt.N(3, end);
    // The outer finally returns the statement to its shared holder even when the delete or the
    // commit throws.
    try {
      database.beginTransaction();
      try {
        _stmt.o();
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
    final n0.f_2 _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.o();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(3, _sql);
    _statement.H(1, address);
    _statement.N(2, from);
    _statement.N(3, to);
    // Checked before the cursor is opened, so a call from a suspending transaction fails without
    // touching the database.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = l0.b_2.b(database, _statement, null);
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
      _statement.h();
    }
  }

  @Override
  public List<ZeroCrossingLog> getZeroCrossingLogs(final String address, final long from,
      final long to) {
    // ZeroCrossingDaoDefaults receives this instance as its receiver instead of this method
    // querying directly.
    return ZeroCrossingDao.ZeroCrossingDaoDefaults.queryZeroCrossingLogs(ZeroCrossingLogDaoImpl.this, address, from, to);
  }

  @Override
  public int countRecords(final String address, final long fromTime, final long toTime) {
    // Delegates to ZeroCrossingDaoDefaults.countZeroCrossings with this instance.
    return ZeroCrossingDao.ZeroCrossingDaoDefaults.countZeroCrossings(ZeroCrossingLogDaoImpl.this, address, fromTime, toTime);
  }

  @Override
  public List<ZeroCrossingLog> queryZeroCrossingLogs(final String address, final long from,
      final long to) {
    final String _sql = "SELECT * FROM zero_crossing_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(3, _sql);
    _statement.H(1, address);
    _statement.N(2, from);
    _statement.N(3, to);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = l0.b_2.b(database, _statement, null);
    try {
      // Indexes are resolved by column name once before the loop, so the mapping does not depend
      // on the order SELECT * returns.
      final int _cursorIndexOfMacAddress = l0.a_2.a("mac_address", _cursor);
      final int _cursorIndexOfTimestamp = l0.a_2.a("unix_timestamp", _cursor);
      final int _cursorIndexOfTimeElapsed = l0.a_2.a("time_elapsed", _cursor);
      final int _cursorIndexOfEnergyTotal = l0.a_2.a("energy_total", _cursor);
      final int _cursorIndexOfZeroCrossingCount = l0.a_2.a("zero_crossing_count", _cursor);
      final int _cursorIndexOfDeadband = l0.a_2.a("deadband", _cursor);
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
      _statement.h();
    }
  }

  @Override
  public void exportLogs(final LoggingResult.Builder builder, final String address,
      final long fromTime, final long toTime) {
    // The export is handed to ZeroCrossingDaoDefaults along with this DAO, the builder and the
    // time window.
    ZeroCrossingDao.ZeroCrossingDaoDefaults.exportLogs(ZeroCrossingLogDaoImpl.this, builder, address, fromTime, toTime);
  }
}
