/*
 * Stores and reads FitFileRecord rows in the fit_file_errors table through Room. Writes (insert5,
 * insertAll and the three deletes) return ListenableFutures whose Callables run each change in its
 * own transaction. getAll, getRange, getRecent and countSince query directly on the calling
 * thread. The insertion adapter and the three shared delete statements are built once in the
 * constructor and reused by every call. Every read maps cursor columns to FitFileRecord the same
 * way and sets uid after construction.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.database.dtos.FitFileRecord;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FitFileErrorDaoImpl implements FitFileErrorDao {

	/**
	 * The Room database that every query and transaction here goes through.
	 */
	private final RoomDatabase __db;

	/**
	 * Binds twelve values in the order of its INSERT column list, so bind indices 1 to 12 must
	 * stay in step with that list.
	 */
	private final EntityInsertionAdapter<FitFileRecord> __insertionAdapterOfFitFileRecord;

	/**
	 * Its statement deletes every row whose device_id matches.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteById;

	/**
	 * Its statement deletes the rows whose uid equals the bound value.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

	/**
	 * Its statement deletes a device's rows that lie wholly inside a timestamp window.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteRange;

	public FitFileErrorDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfFitFileRecord = new EntityInsertionAdapter<FitFileRecord>(__db) {
			@Override
			public void bind(SupportSQLiteStatement stmt, FitFileRecord value) {
				// content and error are the only values bound as NULL when absent; the other ten
				// go through bindLong.
				if (value.getContent() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindBlob(1, value.getContent());
				}

				stmt.bindLong(2, value.getDeviceId());
				stmt.bindLong(3, value.getStartTimestamp());
				stmt.bindLong(4, value.getEndTimestamp());
				stmt.bindLong(5, value.getLocalDateBegin());
				stmt.bindLong(6, value.getLocalDateEnd());
				stmt.bindLong(7, value.getNanoTime());
				if (value.getMessage() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getMessage());
				}

				stmt.bindLong(9, value.isEncrypted());
				stmt.bindLong(10, value.getLoggingFile());
				stmt.bindLong(11, value.getCompressed());
				stmt.bindLong(12, value.getUid());
			}

			@Override
			public String createQuery() {
				// INSERT OR ABORT makes a constraint conflict throw and abort the statement.
				// nullif(?, 0) stores a uid of 0 as NULL rather than 0.
				return "INSERT OR ABORT INTO `fit_file_errors` (`content`,`device_id`,`start_timestamp`,`end_timestamp`,`local_date_begin`,`local_date_end`,`id_timestamp`,`error`,`is_encrypted`,`is_logging_file`,`is_compressed`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
			}
		};

		this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				String query = "DELETE FROM fit_file_errors WHERE device_id = ?";
				return query;
			}
		};

		this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				String query = "DELETE FROM fit_file_errors WHERE uid = ?";
				return query;
			}
		};

		this.__preparedStmtOfDeleteRange = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				String query = "DELETE FROM fit_file_errors WHERE device_id = ? AND start_timestamp >= ? AND end_timestamp <= ?";
				return query;
			}
		};

	}

	@Override
	public ListenableFuture<Void> insert(final FitFileRecord fitFileRecord) {
		return GuavaRoom.createListenableFuture(this.__db, true, new Callable<Void>() {
			@Override
			public Void call() {
				// Success is marked only after insert returns. An insert that throws leaves the
				// transaction unmarked, so endTransaction in finally rolls it back.
				FitFileErrorDaoImpl.this.__db.beginTransaction();

				try {
					FitFileErrorDaoImpl.this.__insertionAdapterOfFitFileRecord.insert(fitFileRecord);
					FitFileErrorDaoImpl.this.__db.setTransactionSuccessful();
				} finally {
					FitFileErrorDaoImpl.this.__db.endTransaction();
				}

				return null;
			}
		});
	}

	@Override
	public ListenableFuture<List<FitFileRecord>> fetchSince(long id) {
		// Selects only rows of the given device_id whose error column equals STEP_COUNT_ERROR, in
		// no set order. The id argument is bound as that device_id.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fit_file_errors WHERE error = 'STEP_COUNT_ERROR' AND device_id = ?", 1);
		_statement.bindLong(1, id);
		// The same signal is passed both to the cursor query inside the Callable and to
		// createQueryFuture.
		final CancellationSignal cancellationSignal = new CancellationSignal();
		return GuavaRoom.createListenableFuture(this.__db, false, new Callable<List<FitFileRecord>>() {
			@Override
			public List<FitFileRecord> call() {
				Cursor _cursor = DBUtil.query(FitFileErrorDaoImpl.this.__db, _statement, false, cancellationSignal);

				ArrayList result;
				try {
					// Column positions are looked up by name once, before the loop, so the mapping
					// does not rely on the column order that SELECT * returns.
					int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
					int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
					int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
					int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
					int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
					int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
					int _cursorIndexOfIdTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "id_timestamp");
					int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
					int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
					int _cursorIndexOfIsLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
					int _cursorIndexOfIsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
					int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
					// The list is presized to the row count, and no rows give an empty list, never
					// null.
					result = new ArrayList(_cursor.getCount());

					while (_cursor.moveToNext()) {
						byte[] _tmpContent;
						// content is checked with isNull first, so a NULL blob stays null rather
						// than becoming an empty array.
						if (_cursor.isNull(_cursorIndexOfContent)) {
							_tmpContent = null;
						} else {
							_tmpContent = _cursor.getBlob(_cursorIndexOfContent);
						}

						long _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
						long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
						long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
						// The local dates and the three flag columns are read as int; the other
						// numeric columns are read as long.
						int _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
						int _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
						long _tmpIdTimestamp = _cursor.getLong(_cursorIndexOfIdTimestamp);
						String _tmpError;
						if (_cursor.isNull(_cursorIndexOfError)) {
							_tmpError = null;
						} else {
							_tmpError = _cursor.getString(_cursorIndexOfError);
						}

						int _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
						int _tmpIsLoggingFile = _cursor.getInt(_cursorIndexOfIsLoggingFile);
						int _tmpIsCompressed = _cursor.getInt(_cursorIndexOfIsCompressed);
						FitFileRecord _item = new FitFileRecord(
								_tmpContent,
								_tmpDeviceId,
								_tmpStartTimestamp,
								_tmpEndTimestamp,
								_tmpLocalDateBegin,
								_tmpLocalDateEnd,
								_tmpIdTimestamp,
								_tmpError,
								_tmpIsEncrypted,
								_tmpIsLoggingFile,
								_tmpIsCompressed
						);
						// uid is not a constructor argument, so it is read on its own and set on
						// the built record.
						long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
						_item.setUid(_tmpUid);
						result.add(_item);
					}
				} finally {
					// Closing in finally frees the cursor even if a column read throws.
					_cursor.close();
				}

				return result;
			}
		}, _statement, true, cancellationSignal);
	}

	@Override
	public List<FitFileRecord> getAll() {
		// Has no arguments and no ORDER BY, so it returns the whole table in no set order.
		final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM fit_file_errors", 0);
		// Room throws here if this blocking read is called inside a suspending transaction.
		this.__db.assertNotSuspendingTransaction();
		// A null cancellation signal means this read cannot be cancelled.
		Cursor _cursor = DBUtil.query(__db, _sql, false, null);

		List<FitFileRecord> records;
		try {
			int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
			int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
			int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
			int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
			int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
			int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
			int _cursorIndexOfIdTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "id_timestamp");
			int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
			int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
			int _cursorIndexOfIsLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
			int _cursorIndexOfIsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
			int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
			// Uses the same cursor-to-record mapping as fetchSince.
			records = new ArrayList(_cursor.getCount());

			while (_cursor.moveToNext()) {
				byte[] _tmpContent;
				if (_cursor.isNull(_cursorIndexOfContent)) {
					_tmpContent = null;
				} else {
					_tmpContent = _cursor.getBlob(_cursorIndexOfContent);
				}

				long _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
				long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
				long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
				int _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
				int _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
				long _tmpIdTimestamp = _cursor.getLong(_cursorIndexOfIdTimestamp);
				String _tmpError;
				if (_cursor.isNull(_cursorIndexOfError)) {
					_tmpError = null;
				} else {
					_tmpError = _cursor.getString(_cursorIndexOfError);
				}

				int _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
				int _tmpIsLoggingFile = _cursor.getInt(_cursorIndexOfIsLoggingFile);
				int _tmpIsCompressed = _cursor.getInt(_cursorIndexOfIsCompressed);
				FitFileRecord _item = new FitFileRecord(
						_tmpContent,
						_tmpDeviceId,
						_tmpStartTimestamp,
						_tmpEndTimestamp,
						_tmpLocalDateBegin,
						_tmpLocalDateEnd,
						_tmpIdTimestamp,
						_tmpError,
						_tmpIsEncrypted,
						_tmpIsLoggingFile,
						_tmpIsCompressed
				);
				long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
				_item.setUid(_tmpUid);
				records.add(_item);
			}
		} finally {
			_cursor.close();
			// The query object is released only after the cursor is closed, on success or failure.
			_sql.release();
		}

		return records;
	}

	@Override
	public List<FitFileRecord> getRange(long deviceId, long startTimestamp, long endTimestamp) {
		// Matches one device's rows that start at or after startTimestamp and end at or before
		// endTimestamp, sorted by start. For device 7 and window 1000 to 2000, a row from 1200 to
		// 1800 is returned, but rows from 900 to 1500 and from 1500 to 2100 are not.
		final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM fit_file_errors WHERE device_id = ? AND start_timestamp >= ? AND end_timestamp <= ? ORDER BY start_timestamp", 3);
		_sql.bindLong(1, deviceId);
		_sql.bindLong(2, startTimestamp);
		_sql.bindLong(3, endTimestamp);
		this.__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(__db, _sql, false, null);

		List<FitFileRecord> records;
		try {
			int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
			int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
			int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
			int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
			int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
			int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
			int _cursorIndexOfIdTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "id_timestamp");
			int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
			int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
			int _cursorIndexOfIsLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
			int _cursorIndexOfIsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
			int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
			records = new ArrayList(_cursor.getCount());

			while (_cursor.moveToNext()) {
				byte[] _tmpContent;
				if (_cursor.isNull(_cursorIndexOfContent)) {
					_tmpContent = null;
				} else {
					_tmpContent = _cursor.getBlob(_cursorIndexOfContent);
				}

				long _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
				long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
				long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
				int _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
				int _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
				long _tmpIdTimestamp = _cursor.getLong(_cursorIndexOfIdTimestamp);
				String _tmpError;
				if (_cursor.isNull(_cursorIndexOfError)) {
					_tmpError = null;
				} else {
					_tmpError = _cursor.getString(_cursorIndexOfError);
				}

				int _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
				int _tmpIsLoggingFile = _cursor.getInt(_cursorIndexOfIsLoggingFile);
				int _tmpIsCompressed = _cursor.getInt(_cursorIndexOfIsCompressed);
				FitFileRecord _item = new FitFileRecord(
						_tmpContent,
						_tmpDeviceId,
						_tmpStartTimestamp,
						_tmpEndTimestamp,
						_tmpLocalDateBegin,
						_tmpLocalDateEnd,
						_tmpIdTimestamp,
						_tmpError,
						_tmpIsEncrypted,
						_tmpIsLoggingFile,
						_tmpIsCompressed
				);
				long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
				_item.setUid(_tmpUid);
				records.add(_item);
			}
		} finally {
			_cursor.close();
			_sql.release();
		}

		return records;
	}

	@Override
	public List<FitFileRecord> getRecent(long deviceId, int startTimestamp) {
		// The single int is bound to both placeholders, so a row matches when local_date_begin or
		// local_date_end equals it. Passing 5 returns the device's rows that begin on 5, end on 5
		// or both, ordered by start_timestamp.
		final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM fit_file_errors WHERE device_id = ? AND (local_date_begin = ? OR local_date_end = ?) ORDER BY start_timestamp", 3);
		_sql.bindLong(1, deviceId);
		_sql.bindLong(2, startTimestamp);
		_sql.bindLong(3, startTimestamp);
		this.__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(__db, _sql, false, null);

		List<FitFileRecord> records;
		try {
			int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
			int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
			int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
			int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
			int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
			int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
			int _cursorIndexOfIdTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "id_timestamp");
			int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
			int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
			int _cursorIndexOfIsLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
			int _cursorIndexOfIsCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
			int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
			records = new ArrayList(_cursor.getCount());

			while (_cursor.moveToNext()) {
				byte[] _tmpContent;
				if (_cursor.isNull(_cursorIndexOfContent)) {
					_tmpContent = null;
				} else {
					_tmpContent = _cursor.getBlob(_cursorIndexOfContent);
				}

				long _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
				long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
				long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
				int _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
				int _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
				long _tmpIdTimestamp = _cursor.getLong(_cursorIndexOfIdTimestamp);
				String _tmpError;
				if (_cursor.isNull(_cursorIndexOfError)) {
					_tmpError = null;
				} else {
					_tmpError = _cursor.getString(_cursorIndexOfError);
				}

				int _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
				int _tmpIsLoggingFile = _cursor.getInt(_cursorIndexOfIsLoggingFile);
				int _tmpIsCompressed = _cursor.getInt(_cursorIndexOfIsCompressed);
				FitFileRecord _item = new FitFileRecord(
						_tmpContent,
						_tmpDeviceId,
						_tmpStartTimestamp,
						_tmpEndTimestamp,
						_tmpLocalDateBegin,
						_tmpLocalDateEnd,
						_tmpIdTimestamp,
						_tmpError,
						_tmpIsEncrypted,
						_tmpIsLoggingFile,
						_tmpIsCompressed
				);
				long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
				_item.setUid(_tmpUid);
				records.add(_item);
			}
		} finally {
			_cursor.close();
			_sql.release();
		}

		return records;
	}

	@Override
	public ListenableFuture<Void> insertAll(final List<FitFileRecord> values) {
		return GuavaRoom.createListenableFuture(this.__db, true, new Callable<Void>() {
			@Override
			public Void call() {
				FitFileErrorDaoImpl.this.__db.beginTransaction();

				try {
					// The whole list goes in under one transaction, so if any row aborts, none of
					// the list is kept.
					FitFileErrorDaoImpl.this.__insertionAdapterOfFitFileRecord.insert(values);
					FitFileErrorDaoImpl.this.__db.setTransactionSuccessful();
				} finally {
					FitFileErrorDaoImpl.this.__db.endTransaction();
				}

				return null;
			}
		});
	}

	@Override
	public int countSince(long deviceId) {
		// Counts every row for the device, whatever its error value.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM fit_file_errors WHERE device_id = ?", 1);
		_statement.bindLong(1, deviceId);
		__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			int _result;
			// COUNT(*) without GROUP BY always yields one row; the 0 fallback covers only a cursor
			// with none.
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
	public ListenableFuture<Void> deleteById(final long id) {
		return GuavaRoom.createListenableFuture(this.__db, true, new Callable<Void>() {
			@Override
			public Void call() {
				// The shared statement is acquired before binding and released in the outer
				// finally, so it is returned even if the delete or the transaction throws.
				SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
				_stmt.bindLong(1, id);

				try {
					__db.beginTransaction();
					try {
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
					} finally {
						__db.endTransaction();
					}
				} finally {
					__preparedStmtOfDeleteById.release(_stmt);
				}

				return null;
			}
		});
	}

	@Override
	public ListenableFuture<Void> deleteBefore(final long uid) {
		return GuavaRoom.createListenableFuture(this.__db, true, new Callable<Void>() {
			@Override
			public Void call() {
				SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
				// Binds the argument as uid, not as a device or time value.
				_stmt.bindLong(1, uid);

				try {
					__db.beginTransaction();

					try {
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
					} finally {
						__db.endTransaction();
					}

					return null;
				} finally {
					__preparedStmtOfDeleteBefore.release(_stmt);
				}
			}
		});
	}

	@Override
	public ListenableFuture<Void> deleteRange(final long deviceId, final long startTimestamp, final long endTimestamp) {
		return GuavaRoom.createListenableFuture(this.__db, true, new Callable<Void>() {
			@Override
			public Void call() {
				// Uses the same window as getRange. For its device, a delete of 1000 to 2000
				// removes a row from 1200 to 1800 but leaves a row from 900 to 1500.
				SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRange.acquire();
				_stmt.bindLong(1, deviceId);
				_stmt.bindLong(2, startTimestamp);
				_stmt.bindLong(3, endTimestamp);

				try {
					__db.beginTransaction();

					try {
						_stmt.executeUpdateDelete();
						__db.setTransactionSuccessful();
					} finally {
						__db.endTransaction();
					}

					return null;
				} finally {
					__preparedStmtOfDeleteRange.release(_stmt);
				}
			}
		});
	}

	/**
	 * Returns an empty list, because every column maps through the cursor's built-in long, int,
	 * string and blob accessors.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

}
