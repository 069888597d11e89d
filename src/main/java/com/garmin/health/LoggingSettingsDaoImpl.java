/*
 * Implements LoggingSettingsDao on a Room database for the logging_settings table, whose rows hold
 * a MAC address, a logging type name, a unix timestamp and a JSON settings string. Writes run as
 * Callables passed to RoomExecutor.createFuture, each wrapping its statement in a transaction.
 * Reads bind a RoomSQLiteQuery up front and map cursor rows into LoggingConfigEntry inside a
 * Callable passed to RoomExecutor.createQueryFuture. The insertion adapter and the two delete
 * statements are built once in the constructor and shared by every call.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LoggingSettingsDaoImpl implements  LoggingSettingsDao {
  private final RoomDatabase database;

  /**
   * Binds an entry's four getters to placeholders 1 to 4, so the bind order must follow the column
   * order in createQuery.
   */
  private final EntityInsertionAdapter<LoggingConfigEntry> insertionAdapter;

  /**
   * Reusable delete statements; each call acquires one and releases it in a finally block so that
   * later calls can acquire it again.
   */
  private final SharedSQLiteStatement deleteByMacAddressStatement;

  private final SharedSQLiteStatement deleteByMacAndTypeStatement;

  public LoggingSettingsDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<LoggingConfigEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite remove any existing row that conflicts on a uniqueness
        // constraint before inserting, so inserting a conflicting entry overwrites instead of
        // failing.
        return "INSERT OR REPLACE INTO `logging_settings` (`mac_address`,`logging_type_name`,`unix_timestamp`,`settings_json`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LoggingConfigEntry value) {
        statement.bindString(1, value.getMacAddress());
        statement.bindString(2, value.getLoggingTypeName());
        statement.bindLong(3, value.getTimestamp());
        statement.bindString(4, value.getSettingsJson());
      }
    };
    this.deleteByMacAddressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM logging_settings WHERE mac_address = ?";
        return _query;
      }
    };
    this.deleteByMacAndTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM logging_settings WHERE mac_address = ? AND logging_type_name = ?";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Void> insertAll(
      final Collection<LoggingConfigEntry> entries) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
      @Override
      public Void call() {
        // Either all entries are written or, if insert throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch is rolled back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entries);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public ListenableFuture<Void> deleteAll(final String macAddress) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
      @Override
      public Void call() {
        // The statement is acquired and bound before the try, and the outer finally releases it
        // even when execute or the transaction throws.
        final SupportSQLiteStatement _stmt = deleteByMacAddressStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, macAddress);
        try {
          database.beginTransaction();
          try {
            _stmt.execute();
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByMacAddressStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public ListenableFuture<Void> insert(final LoggingConfigEntry entry) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
      @Override
      public Void call() {
        // A single-entry insert uses the same transaction pattern as insertAll.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entry);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public ListenableFuture<LoggingConfigEntry> get(final String macAddress, final String loggingTypeName) {
    // LIMIT 1 keeps at most one row, and the first row SQLite returns is the one used.
    final String _sql = "SELECT * FROM logging_settings WHERE mac_address = ? AND logging_type_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    _argIndex = 2;
    // With a null type the comparison logging_type_name = NULL is never true under SQL rules, so
    // no row matches and the future yields null.
    if (loggingTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loggingTypeName);
    }
    // The same signal goes to the cursor query and to createQueryFuture.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(database, false, new Callable<LoggingConfigEntry>() {
      @Override
      public LoggingConfigEntry call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // Columns are found by name rather than by position, so the column order of SELECT *
          // does not matter.
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfLoggingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_type_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
          final int _cursorIndexOfSettingsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_json");
          final LoggingConfigEntry _result;
          // An empty result yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final String _tmpLoggingTypeName;
            _tmpLoggingTypeName = _cursor.getString(_cursorIndexOfLoggingTypeName);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpSettingsJson;
            _tmpSettingsJson = _cursor.getString(_cursorIndexOfSettingsJson);
            _result = new LoggingConfigEntry(_tmpMacAddress,_tmpLoggingTypeName,_tmpTimestamp,_tmpSettingsJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  @Override
  public ListenableFuture<Void> delete(final String macAddress,
      final String loggingTypeName) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = deleteByMacAndTypeStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, macAddress);
        _argIndex = 2;
        // A null type binds NULL, which under SQL comparison matches no row, so the delete removes
        // nothing.
        if (loggingTypeName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, loggingTypeName);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.execute();
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByMacAndTypeStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public ListenableFuture<List<LoggingConfigEntry>> getAll(
      final String macAddress) {
    final String _sql = "SELECT * FROM logging_settings WHERE mac_address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(database, false, new Callable<List<LoggingConfigEntry>>() {
      @Override
      public List<LoggingConfigEntry> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfLoggingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_type_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
          final int _cursorIndexOfSettingsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_json");
          // Sized to the row count; an empty result returns an empty list, not null.
          final List<LoggingConfigEntry> _result = new ArrayList<LoggingConfigEntry>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once.
          while (_cursor.moveToNext()) {
            final LoggingConfigEntry _item;
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final String _tmpLoggingTypeName;
            _tmpLoggingTypeName = _cursor.getString(_cursorIndexOfLoggingTypeName);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpSettingsJson;
            _tmpSettingsJson = _cursor.getString(_cursorIndexOfSettingsJson);
            _item = new LoggingConfigEntry(_tmpMacAddress,_tmpLoggingTypeName,_tmpTimestamp,_tmpSettingsJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * No type converters are listed because every column maps directly to a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
