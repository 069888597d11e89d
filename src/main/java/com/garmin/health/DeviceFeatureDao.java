/*
 * Stores per-device feature support records in the device_feature_support table, with mac_address
 * as the key in every WHERE clause. The constructor prepares three statements on the shared
 * RoomDatabase: an INSERT OR REPLACE, an UPDATE OR ABORT matched on mac_address, and a DELETE by
 * mac_address. Each write wraps its statement in a begin, mark-successful, end transaction. All
 * methods except clearProfile are packaged as Callables and handed to GuavaRoom together with
 * the database, while clearProfile runs on the caller's thread. Both reads map each cursor row
 * back to a DeviceFeatureSupport using the same by-name column lookup.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A repository used to manage device feature support records
 */
public final class DeviceFeatureDao implements ProfileStore {

  private final RoomDatabase database;

  /**
   * Writes all eight columns with INSERT OR REPLACE, so a row that conflicts on a unique
   * constraint is replaced instead of raising an error; updateProfile uses it.
   */
  private final EntityInsertionAdapter<DeviceFeatureSupport> insertionAdapter;

  /**
   * Rewrites all eight columns of the row whose mac_address equals the record's; saveProfile uses
   * it. A record with no matching row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceFeatureSupport> updateAdapter;

  /**
   * A single DELETE statement shared by clearProfile and deleteProfile; each caller acquires it,
   * binds the address and releases it when finished.
   */
  private final SharedSQLiteStatement deleteAdapter;

  public DeviceFeatureDao(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<DeviceFeatureSupport>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_feature_support` (`mac_address`,`unit_id`,`software_version`,`feature_map`,`logging_map`,`is_complete`,`supports_generic_query`,`hsa_supported_features`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceFeatureSupport value) {
        // Placeholders follow the INSERT column order, from 1 for mac_address to 8 for
        // hsa_supported_features, and placeholder 8 is filled from getDataVersion().
        stmt.bindString(1, value.getMacAddress()
        );
        stmt.bindLong(2, value.getUnitId());
        stmt.bindLong(3, value.getSoftwareVersion());
        // feature_map and logging_map are the only columns bound as SQL NULL, so bindString is
        // only ever given a non-null JSON string.
        if (value.getFeatureMapJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeatureMapJson()
          );
        }
        if (value.getLoggingJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoggingJson()
          );
        }
        stmt.bindLong(6, value.getCompleteFlag());
        stmt.bindLong(7, value.getSupportsGenericQuery());
        stmt.bindLong(8, value.getDataVersion());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceFeatureSupport>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `device_feature_support` SET `mac_address` = ?,`unit_id` = ?,`software_version` = ?,`feature_map` = ?,`logging_map` = ?,`is_complete` = ?,`supports_generic_query` = ?,`hsa_supported_features` = ? WHERE `mac_address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceFeatureSupport value) {
        stmt.bindString(1, value.getMacAddress()
        );
        stmt.bindLong(2, value.getUnitId());
        stmt.bindLong(3, value.getSoftwareVersion());
        if (value.getFeatureMapJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeatureMapJson()
          );
        }
        if (value.getLoggingJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoggingJson()
          );
        }
        stmt.bindLong(6, value.getCompleteFlag());
        stmt.bindLong(7, value.getSupportsGenericQuery());
        stmt.bindLong(8, value.getDataVersion());
        // The ninth placeholder is the WHERE key and reuses the record's own address, so the
        // located row has its mac_address rewritten to the same value.
        stmt.bindString(9, value.getMacAddress()
        );
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM device_feature_support WHERE mac_address = ?";
      }
    };
  }

  @Override
  public ListenableFuture<Void> saveProfile(final DeviceFeatureSupport record) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
      @Override
      public Void call() {
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // update back, so the row is never half written.
        database.beginTransaction();
        try {
          updateAdapter.handle(record);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public ListenableFuture<Void> updateProfile(final DeviceFeatureSupport record) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
      @Override
      public Void call() {
        database.beginTransaction();
        try {
          // A record with a new address adds a row, and a record that conflicts with an existing
          // row replaces that row.
          insertionAdapter.insert(record);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public void clearProfile(String macAddress) {
    // Unlike deleteProfile, the delete runs on the calling thread, after Room checks that no
    // suspending transaction is in progress.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, macAddress
    );
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement goes back to its adapter even if the
      // delete or the transaction fails.
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public ListenableFuture<List<DeviceFeatureSupport>> getAllProfiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_feature_support", 0
    );
    // The same signal and query statement are passed both to DBUtil.query and to
    // GuavaRoom.createListenableFuture.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(database, false, new Callable<List<DeviceFeatureSupport>>() {
      @Override
      public List<DeviceFeatureSupport> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once, before the loop, and reused for every
          // row.
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "software_version");
          final int _cursorIndexOfFeatureMap = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_map");
          final int _cursorIndexOfLoggingMap = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_map");
          final int _cursorIndexOfCompleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complete");
          final int _cursorIndexOfSupportsGenericQueryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_generic_query");
          final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hsa_supported_features");
          // Sized to the row count up front; an empty table gives an empty list, not null.
          final List<DeviceFeatureSupport> _result = new ArrayList<DeviceFeatureSupport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final int _tmpSoftwareVersion;
            _tmpSoftwareVersion = _cursor.getInt(_cursorIndexOfSoftwareVersion);
            final String _tmpFeatureMap;
            // Only these two columns are checked with isNull, which matches the two fields the
            // adapters may bind as NULL.
            if (_cursor.isNull(_cursorIndexOfFeatureMap)) {
              _tmpFeatureMap = null;
            } else {
              _tmpFeatureMap = _cursor.getString(_cursorIndexOfFeatureMap);
            }
            final String _tmpLoggingMap;
            if (_cursor.isNull(_cursorIndexOfLoggingMap)) {
              _tmpLoggingMap = null;
            } else {
              _tmpLoggingMap = _cursor.getString(_cursorIndexOfLoggingMap);
            }
            final int _tmpCompleteFlag;
            _tmpCompleteFlag = _cursor.getInt(_cursorIndexOfCompleteFlag);
            final int _tmpSupportsGenericQueryFlag;
            _tmpSupportsGenericQueryFlag = _cursor.getInt(_cursorIndexOfSupportsGenericQueryFlag);
            final int _tmpDataVersion;
            // hsa_supported_features is read back into the constructor's last argument, the mirror
            // of how the adapters bind getDataVersion() into that column.
            _tmpDataVersion = _cursor.getInt(_cursorIndexOfDataVersion);
            _result.add(new DeviceFeatureSupport(_tmpMacAddress, _tmpUnitId, _tmpSoftwareVersion, _tmpFeatureMap, _tmpLoggingMap, _tmpCompleteFlag, _tmpSupportsGenericQueryFlag, _tmpDataVersion));
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if a column lookup or a read throws.
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  @Override
  public ListenableFuture<Void> deleteProfile(final String macAddress) {
    return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
      @Override
      public Void call() {
        // The statement is acquired inside call, so it is taken only when the Callable runs and is
        // released in the same call.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, macAddress
        );
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAdapter.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Always returns Collections.emptyList(), which is immutable, so callers cannot add to it.
   */
  public static List<Class<?>> emptyTypeList() {
    return Collections.emptyList();
  }

  @Override
  public ListenableFuture<DeviceFeatureSupport> getProfile(String macAddress) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_feature_support WHERE mac_address = ?", 1
    );
    int _argIndex = 1;
    // The address goes into the single placeholder before the query is submitted.
    _statement.bindString(_argIndex, macAddress
    );
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(database, false, new Callable<DeviceFeatureSupport>() {
      @Override
      public DeviceFeatureSupport call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "software_version");
          final int _cursorIndexOfFeatureMap = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_map");
          final int _cursorIndexOfLoggingMap = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_map");
          final int _cursorIndexOfCompleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_complete");
          final int _cursorIndexOfSupportsGenericQueryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_generic_query");
          final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hsa_supported_features");
          final DeviceFeatureSupport _result;
          // Only the first row is read. If no row matches, the result is null and no exception is
          // thrown.
          if (_cursor.moveToFirst()) {
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final int _tmpSoftwareVersion;
            _tmpSoftwareVersion = _cursor.getInt(_cursorIndexOfSoftwareVersion);
            final String _tmpFeatureMap;
            if (_cursor.isNull(_cursorIndexOfFeatureMap)) {
              _tmpFeatureMap = null;
            } else {
              _tmpFeatureMap = _cursor.getString(_cursorIndexOfFeatureMap);
            }
            final String _tmpLoggingMap;
            if (_cursor.isNull(_cursorIndexOfLoggingMap)) {
              _tmpLoggingMap = null;
            } else {
              _tmpLoggingMap = _cursor.getString(_cursorIndexOfLoggingMap);
            }
            final int _tmpCompleteFlag;
            _tmpCompleteFlag = _cursor.getInt(_cursorIndexOfCompleteFlag);
            final int _tmpSupportsGenericQueryFlag;
            _tmpSupportsGenericQueryFlag = _cursor.getInt(_cursorIndexOfSupportsGenericQueryFlag);
            final int _tmpDataVersion;
            _tmpDataVersion = _cursor.getInt(_cursorIndexOfDataVersion);
            _result = new DeviceFeatureSupport(_tmpMacAddress, _tmpUnitId, _tmpSoftwareVersion, _tmpFeatureMap, _tmpLoggingMap, _tmpCompleteFlag, _tmpSupportsGenericQueryFlag, _tmpDataVersion);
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
}
