/*
 * Stores device_info rows in SQLite through the RoomDatabase passed to the constructor, and reads
 * them back as DeviceInfoDto objects. Each write runs in its own transaction inside a Callable
 * given to GuavaRoom.createListenableFuture, so callers get a ListenableFuture<Void> and never touch
 * the database directly. The writes are insert-or-replace, full-row update, delete by unit id, and
 * setting logging_setting_dirty. Each read binds its arguments on the calling thread, then passes
 * a mapping Callable, the bound query and a fresh CancellationSignal to
 * GuavaRoom.createListenableFuture. The two prepared delete/update statements are built once in
 * the constructor and shared by every call, so each use acquires them and then releases them.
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

public final class DeviceInfoDaoImpl implements DeviceInfoDao {
  /**
   * The one database that every adapter, shared statement and query below is bound to; all
   * transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole DeviceInfoDto as one row with INSERT OR REPLACE, so a row that clashes with a
   * unique constraint is replaced rather than rejected.
   */
  private final EntityInsertionAdapter<DeviceInfoDto> __insertionAdapterOfDeviceInfoDto;

  /**
   * Rewrites every column of the row whose unit_id and mac_address equal the entity's own values;
   * the entity supplies both the new values and the match key.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceInfoDto> __updateAdapterOfDeviceInfoDto;

  /**
   * Shared statement that deletes by unit_id alone; deleteFile acquires and releases it on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFile;

  /**
   * Shared statement that sets logging_setting_dirty for one mac_address and unit_id pair;
   * setFileStatus is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLoggingSetting;

  /**
   * Only builds the adapters and shared statements; no SQL runs until a DAO method's future
   * executes.
   */
  public DeviceInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfoDto = new EntityInsertionAdapter<DeviceInfoDto>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final DeviceInfoDto entity) {
        statement.bindLong(1, entity.getUnitId());
        // The mac address and device name are bound with no null check, unlike the nullable
        // columns below.
        statement.bindString(2, entity.getMacAddress());
        statement.bindLong(3, entity.getProductNumber());
        statement.bindString(4, entity.getDeviceName());
        statement.bindLong(5, entity.getFirmwareVersion());
        // json_string may be absent, so a null value becomes SQL NULL through bindNull.
        if (entity.getJsonString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getJsonString());
        }
        statement.bindLong(7, entity.getLastConnectedTimestamp());
        statement.bindLong(8, entity.getMinAndroidVersionCode());
        if (entity.getCategories() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCategories());
        }
        // ltk, ediv and rand are stored as blobs and are each optional; a null array becomes SQL
        // NULL.
        if (entity.getLtk() == null) {
          statement.bindNull(10);
        } else {
          statement.bindBlob(10, entity.getLtk());
        }
        if (entity.getEdiv() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, entity.getEdiv());
        }
        if (entity.getRand() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, entity.getRand());
        }
        // The logging setting is widened to a long for the last position.
        statement.bindLong(13, entity.getLoggingSettingsDirty());
      }

      @Override
      public String createQuery() {
        // The column order here fixes the meaning of each bind position above.
        return "INSERT OR REPLACE INTO `device_info` (`unit_id`,`mac_address`,`product_number`,`device_name`,`firmware_version`,`json_string`,`last_connected`,`android_version`,`categories`,`ltk`,`ediv`,`rand`,`logging_setting_dirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfDeviceInfoDto = new EntityDeletionOrUpdateAdapter<DeviceInfoDto>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final DeviceInfoDto entity) {
        // Positions 1 to 13 repeat the insertion binding, so both adapters write identical column
        // values for the same DTO.
        statement.bindLong(1, entity.getUnitId());
        statement.bindString(2, entity.getMacAddress());
        statement.bindLong(3, entity.getProductNumber());
        statement.bindString(4, entity.getDeviceName());
        statement.bindLong(5, entity.getFirmwareVersion());
        if (entity.getJsonString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getJsonString());
        }
        statement.bindLong(7, entity.getLastConnectedTimestamp());
        statement.bindLong(8, entity.getMinAndroidVersionCode());
        if (entity.getCategories() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCategories());
        }
        if (entity.getLtk() == null) {
          statement.bindNull(10);
        } else {
          statement.bindBlob(10, entity.getLtk());
        }
        if (entity.getEdiv() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, entity.getEdiv());
        }
        if (entity.getRand() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, entity.getRand());
        }
        statement.bindLong(13, entity.getLoggingSettingsDirty());
        // Positions 14 and 15 feed the WHERE clause with the same unit id and mac address written
        // in the SET. The key columns therefore keep their values, and a DTO whose pair is not
        // stored updates zero rows without error.
        statement.bindLong(14, entity.getUnitId());
        statement.bindString(15, entity.getMacAddress());
      }

      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict throw; the enclosing transaction then ends
        // without being marked successful.
        return "UPDATE OR ABORT `device_info` SET `unit_id` = ?,`mac_address` = ?,`product_number` = ?,`device_name` = ?,`firmware_version` = ?,`json_string` = ?,`last_connected` = ?,`android_version` = ?,`categories` = ?,`ltk` = ?,`ediv` = ?,`rand` = ?,`logging_setting_dirty` = ? WHERE `unit_id` = ? AND `mac_address` = ?";
      }
    };
    this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on unit_id only, so every row with that unit id is removed, whatever its mac
        // address.
        final String _query = "DELETE FROM device_info WHERE unit_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLoggingSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is value, then mac address, then unit id; setFileStatus binds in exactly
        // this order.
        final String _query = "UPDATE device_info SET logging_setting_dirty=? WHERE mac_address = ? AND unit_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces the full row in one transaction. If insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back; on success the
   * future completes with null.
   */
  @Override
  public ListenableFuture<Void> saveFile(final DeviceInfoDto deviceInfo) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceInfoDto.insert(deviceInfo);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Hands the DTO to the update adapter inside a transaction, overwriting all columns of the
   * stored row that matches its unit id and mac address; the row count returned by handle is
   * discarded.
   */
  @Override
  public ListenableFuture<Void> removeFile(final DeviceInfoDto deviceInfo) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __updateAdapterOfDeviceInfoDto.handle(deviceInfo);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Deletes all rows for one unit id in a transaction; deleting a unit id that is not stored
   * simply affects no rows.
   */
  @Override
  public ListenableFuture<Void> deleteFile(final long unitId) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // returns it to the shared pool even when execute or the transaction throws, so later
        // calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFile.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unitId);
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteFile.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Looks up by unit id alone and returns the first matching row as a DTO, or null when none
   * matches. Several rows can share a unit id with different mac addresses, and the query sets no
   * order, so which one comes first is not fixed.
   */
  @Override
  public ListenableFuture<DeviceInfoDto> getFileById(final long unitId) {
    final String _sql = "SELECT * FROM device_info WHERE unit_id = ?";
    // The query is bound here, on the caller's thread; only the cursor work inside call() runs
    // when the future executes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    // The same signal goes both to createListenableFuture and to the cursor query inside call().
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<DeviceInfoDto>() {
      @Override
      public DeviceInfoDto call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Indexes are looked up by column name once per cursor, so the mapping does not depend
          // on the column order SELECT * returns.
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_number");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
          final int _cursorIndexOfLastConnectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfMinAndroidVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "android_version");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLtk = CursorUtil.getColumnIndexOrThrow(_cursor, "ltk");
          final int _cursorIndexOfEdiv = CursorUtil.getColumnIndexOrThrow(_cursor, "ediv");
          final int _cursorIndexOfRand = CursorUtil.getColumnIndexOrThrow(_cursor, "rand");
          final int _cursorIndexOfLoggingSettingDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_setting_dirty");
          final DeviceInfoDto _result;
          // moveToFirst is false only when no row matched, which yields a null result instead of
          // an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpUnitId;
            // Non-null columns are read directly. Nullable ones (json_string, categories, ltk,
            // ediv, rand) are first tested with isNull and kept null when absent.
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final int _tmpProductNumber;
            _tmpProductNumber = _cursor.getInt(_cursorIndexOfProductNumber);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final int _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final long _tmpLastConnectedTimestamp;
            _tmpLastConnectedTimestamp = _cursor.getLong(_cursorIndexOfLastConnectedTimestamp);
            final int _tmpMinAndroidVersionCode;
            _tmpMinAndroidVersionCode = _cursor.getInt(_cursorIndexOfMinAndroidVersionCode);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final byte[] _tmpLtk;
            if (_cursor.isNull(_cursorIndexOfLtk)) {
              _tmpLtk = null;
            } else {
              _tmpLtk = _cursor.getBlob(_cursorIndexOfLtk);
            }
            final byte[] _tmpEdiv;
            if (_cursor.isNull(_cursorIndexOfEdiv)) {
              _tmpEdiv = null;
            } else {
              _tmpEdiv = _cursor.getBlob(_cursorIndexOfEdiv);
            }
            final byte[] _tmpRand;
            if (_cursor.isNull(_cursorIndexOfRand)) {
              _tmpRand = null;
            } else {
              _tmpRand = _cursor.getBlob(_cursorIndexOfRand);
            }
            final int _tmpLoggingSettingDirty;
            _tmpLoggingSettingDirty = _cursor.getInt(_cursorIndexOfLoggingSettingDirty);
            // Constructor arguments follow the same 13-column order used by both adapters.
            _result = new DeviceInfoDto(_tmpUnitId,_tmpMacAddress,_tmpProductNumber,_tmpDeviceName,_tmpFirmwareVersion,_tmpJsonString,_tmpLastConnectedTimestamp,_tmpMinAndroidVersionCode,_tmpCategories,_tmpLtk,_tmpEdiv,_tmpRand,_tmpLoggingSettingDirty);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a column throws.
          _cursor.close();
        }
      }
    }, _statement, true, _cancellationSignal);
  }

  /**
   * Stores statusFlag in logging_setting_dirty for the row matching both unit id and mac address.
   * A null mac address is bound as SQL NULL, and since "mac_address = NULL" is never true in SQL,
   * such a call updates no rows.
   */
  @Override
  public ListenableFuture<Void> setFileStatus(final long unitId, final String macAddress, final int statusFlag) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoggingSetting.acquire();
        int _argIndex = 1;
        // Example: unitId 7, mac "A", flag 1 binds 1 at position 1, "A" at position 2 and 7 at
        // position 3, matching the SET-then-WHERE order of the SQL.
        _stmt.bindLong(_argIndex, statusFlag);
        _argIndex = 2;
        if (macAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, macAddress);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, unitId);
        // Same acquire, execute, release sequence as deleteFile; release sits in the outer finally
        // so a failed update still frees the shared statement.
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLoggingSetting.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Returns every row whose mac_address equals the argument, in no fixed order, and an empty list
   * when none match. The argument is bound without a null check, unlike getFile and
   * getFileRevision.
   */
  @Override
  public ListenableFuture<List<DeviceInfoDto>> listFilesByType(final String macAddress) {
    final String _sql = "SELECT * FROM device_info WHERE mac_address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<DeviceInfoDto>>() {
      @Override
      public List<DeviceInfoDto> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_number");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
          final int _cursorIndexOfLastConnectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfMinAndroidVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "android_version");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLtk = CursorUtil.getColumnIndexOrThrow(_cursor, "ltk");
          final int _cursorIndexOfEdiv = CursorUtil.getColumnIndexOrThrow(_cursor, "ediv");
          final int _cursorIndexOfRand = CursorUtil.getColumnIndexOrThrow(_cursor, "rand");
          final int _cursorIndexOfLoggingSettingDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_setting_dirty");
          // Sized to the cursor's row count, so filling it needs no resizing.
          final List<DeviceInfoDto> _result = new ArrayList<DeviceInfoDto>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // never enters the loop for an empty result.
          while (_cursor.moveToNext()) {
            final DeviceInfoDto _item;
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final int _tmpProductNumber;
            _tmpProductNumber = _cursor.getInt(_cursorIndexOfProductNumber);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final int _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final long _tmpLastConnectedTimestamp;
            _tmpLastConnectedTimestamp = _cursor.getLong(_cursorIndexOfLastConnectedTimestamp);
            final int _tmpMinAndroidVersionCode;
            _tmpMinAndroidVersionCode = _cursor.getInt(_cursorIndexOfMinAndroidVersionCode);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final byte[] _tmpLtk;
            if (_cursor.isNull(_cursorIndexOfLtk)) {
              _tmpLtk = null;
            } else {
              _tmpLtk = _cursor.getBlob(_cursorIndexOfLtk);
            }
            final byte[] _tmpEdiv;
            if (_cursor.isNull(_cursorIndexOfEdiv)) {
              _tmpEdiv = null;
            } else {
              _tmpEdiv = _cursor.getBlob(_cursorIndexOfEdiv);
            }
            final byte[] _tmpRand;
            if (_cursor.isNull(_cursorIndexOfRand)) {
              _tmpRand = null;
            } else {
              _tmpRand = _cursor.getBlob(_cursorIndexOfRand);
            }
            final int _tmpLoggingSettingDirty;
            _tmpLoggingSettingDirty = _cursor.getInt(_cursorIndexOfLoggingSettingDirty);
            _item = new DeviceInfoDto(_tmpUnitId,_tmpMacAddress,_tmpProductNumber,_tmpDeviceName,_tmpFirmwareVersion,_tmpJsonString,_tmpLastConnectedTimestamp,_tmpMinAndroidVersionCode,_tmpCategories,_tmpLtk,_tmpEdiv,_tmpRand,_tmpLoggingSettingDirty);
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
   * Reads only logging_setting_dirty for one unit id and mac address pair. The future yields null
   * when no row matches, including when macAddress is null, because the NULL comparison never
   * matches.
   */
  @Override
  public ListenableFuture<Integer> getFileRevision(final long unitId, final String macAddress) {
    final String _sql = "SELECT logging_setting_dirty FROM device_info WHERE mac_address = ? AND unit_id = ? LIMIT 1";
    // Two bind slots: mac address first, unit id second, the same order as the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The query selects a single column, so index 0 is used directly; a stored NULL comes
            // back as a null Integer rather than 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Returns every stored row with no filter, in no fixed order, and an empty list when the table
   * is empty.
   */
  @Override
  public ListenableFuture<List<DeviceInfoDto>> listFiles() {
    final String _sql = "SELECT * FROM device_info";
    // Zero bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<List<DeviceInfoDto>>() {
      @Override
      public List<DeviceInfoDto> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_number");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
          final int _cursorIndexOfLastConnectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfMinAndroidVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "android_version");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLtk = CursorUtil.getColumnIndexOrThrow(_cursor, "ltk");
          final int _cursorIndexOfEdiv = CursorUtil.getColumnIndexOrThrow(_cursor, "ediv");
          final int _cursorIndexOfRand = CursorUtil.getColumnIndexOrThrow(_cursor, "rand");
          final int _cursorIndexOfLoggingSettingDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_setting_dirty");
          final List<DeviceInfoDto> _result = new ArrayList<DeviceInfoDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceInfoDto _item;
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final int _tmpProductNumber;
            _tmpProductNumber = _cursor.getInt(_cursorIndexOfProductNumber);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final int _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final long _tmpLastConnectedTimestamp;
            _tmpLastConnectedTimestamp = _cursor.getLong(_cursorIndexOfLastConnectedTimestamp);
            final int _tmpMinAndroidVersionCode;
            _tmpMinAndroidVersionCode = _cursor.getInt(_cursorIndexOfMinAndroidVersionCode);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final byte[] _tmpLtk;
            if (_cursor.isNull(_cursorIndexOfLtk)) {
              _tmpLtk = null;
            } else {
              _tmpLtk = _cursor.getBlob(_cursorIndexOfLtk);
            }
            final byte[] _tmpEdiv;
            if (_cursor.isNull(_cursorIndexOfEdiv)) {
              _tmpEdiv = null;
            } else {
              _tmpEdiv = _cursor.getBlob(_cursorIndexOfEdiv);
            }
            final byte[] _tmpRand;
            if (_cursor.isNull(_cursorIndexOfRand)) {
              _tmpRand = null;
            } else {
              _tmpRand = _cursor.getBlob(_cursorIndexOfRand);
            }
            final int _tmpLoggingSettingDirty;
            _tmpLoggingSettingDirty = _cursor.getInt(_cursorIndexOfLoggingSettingDirty);
            _item = new DeviceInfoDto(_tmpUnitId,_tmpMacAddress,_tmpProductNumber,_tmpDeviceName,_tmpFirmwareVersion,_tmpJsonString,_tmpLastConnectedTimestamp,_tmpMinAndroidVersionCode,_tmpCategories,_tmpLtk,_tmpEdiv,_tmpRand,_tmpLoggingSettingDirty);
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
   * Fetches the row for an exact unit id and mac address pair, or null when none exists; a null
   * mac address binds SQL NULL and so always gives null.
   */
  @Override
  public ListenableFuture<DeviceInfoDto> getFile(final long unitId, final String macAddress) {
    final String _sql = "SELECT * FROM device_info WHERE mac_address = ? AND unit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return GuavaRoom.createListenableFuture(__db, false, new Callable<DeviceInfoDto>() {
      @Override
      public DeviceInfoDto call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_number");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
          final int _cursorIndexOfLastConnectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfMinAndroidVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "android_version");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfLtk = CursorUtil.getColumnIndexOrThrow(_cursor, "ltk");
          final int _cursorIndexOfEdiv = CursorUtil.getColumnIndexOrThrow(_cursor, "ediv");
          final int _cursorIndexOfRand = CursorUtil.getColumnIndexOrThrow(_cursor, "rand");
          final int _cursorIndexOfLoggingSettingDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_setting_dirty");
          final DeviceInfoDto _result;
          // At most one row is mapped; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final int _tmpProductNumber;
            _tmpProductNumber = _cursor.getInt(_cursorIndexOfProductNumber);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final int _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getInt(_cursorIndexOfFirmwareVersion);
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final long _tmpLastConnectedTimestamp;
            _tmpLastConnectedTimestamp = _cursor.getLong(_cursorIndexOfLastConnectedTimestamp);
            final int _tmpMinAndroidVersionCode;
            _tmpMinAndroidVersionCode = _cursor.getInt(_cursorIndexOfMinAndroidVersionCode);
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final byte[] _tmpLtk;
            if (_cursor.isNull(_cursorIndexOfLtk)) {
              _tmpLtk = null;
            } else {
              _tmpLtk = _cursor.getBlob(_cursorIndexOfLtk);
            }
            final byte[] _tmpEdiv;
            if (_cursor.isNull(_cursorIndexOfEdiv)) {
              _tmpEdiv = null;
            } else {
              _tmpEdiv = _cursor.getBlob(_cursorIndexOfEdiv);
            }
            final byte[] _tmpRand;
            if (_cursor.isNull(_cursorIndexOfRand)) {
              _tmpRand = null;
            } else {
              _tmpRand = _cursor.getBlob(_cursorIndexOfRand);
            }
            final int _tmpLoggingSettingDirty;
            _tmpLoggingSettingDirty = _cursor.getInt(_cursorIndexOfLoggingSettingDirty);
            _result = new DeviceInfoDto(_tmpUnitId,_tmpMacAddress,_tmpProductNumber,_tmpDeviceName,_tmpFirmwareVersion,_tmpJsonString,_tmpLastConnectedTimestamp,_tmpMinAndroidVersionCode,_tmpCategories,_tmpLtk,_tmpEdiv,_tmpRand,_tmpLoggingSettingDirty);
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

  /**
   * Reports no classes this DAO depends on; Collections.emptyList returns a shared, unmodifiable
   * empty list.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
