/*
 * Keeps the raw_fit_files table through Room: each row holds an optional content blob, a device
 * id, start and end timestamps, local day bounds, int flags (processed, is_logging_file,
 * is_encrypted, is_compressed) and a uid. The constructor builds one insertion adapter and four
 * reusable UPDATE/DELETE statements that the write methods share. Readers build a fresh
 * parameterized SELECT per call and turn each cursor row into a FitFile the same way. Most queries
 * filter on the processed and is_logging_file flags: rows are saved with whatever flags the entity
 * carries, the two update methods later flip processed to 1, and the rest fetch, count or delete
 * by device, day or timestamp range.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.health.database.dtos.FitFile;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of FitFileDao; one instance shares the same database and prepared
 * statements across calls, and every method scopes its work to the arguments it is given.
 */
public final class FitFileDaoImpl implements FitFileDao {
    /**
     * The database every method goes through for transactions, cursors and the thread checks; the
     * adapter and shared statements below are built against it too.
     */
    private final RoomDatabase database;

    /**
     * Builds and binds the INSERT used by both save methods, so the single and batch saves always
     * write the same eleven columns in the same order.
     */
    private final EntityInsertionAdapter<FitFile> insertAdapter;

    /**
     * Reusable UPDATE that sets processed = 1 for one device and one uid; acquired and released
     * around each call of deleteFilesBefore.
     */
    private final SharedSQLiteStatement markUidStatement;

    /**
     * Reusable UPDATE that sets processed = 1 on logging-file rows of one device with an exact
     * start_timestamp; used by deleteFilesAfter.
     */
    private final SharedSQLiteStatement markStartStatement;

    /**
     * Reusable DELETE over every row with a given device_id; used by deleteFile.
     */
    private final SharedSQLiteStatement deleteDeviceStatement;

    /**
     * Reusable DELETE limited to one device and a containing time window; used by
     * deleteFilesInRange.
     */
    private final SharedSQLiteStatement deleteRangeStatement;

    /**
     * Only builds the adapter and statements; the SQL text is supplied through createQuery, so no
     * database access happens here.
     */
    public FitFileDaoImpl(final RoomDatabase database){
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<FitFile>(database) {
        @Override
        public String createQuery() {
          // OR ABORT makes a constraint failure throw from the insert, which leaves the
          // surrounding transaction unmarked so it rolls back. The eleventh value goes through
          // nullif, so an entity whose uid is still 0 is written with a NULL uid instead of the
          // literal 0.
          return "INSERT OR ABORT INTO `raw_fit_files` (`content`,`device_id`,`start_timestamp`,`end_timestamp`,`processed`,`local_date_begin`,`local_date_end`,`is_encrypted`,`is_logging_file`,`is_compressed`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }

        @Override
        public void bind(final SupportSQLiteStatement statement, final FitFile entity) {
          // bindBlob does not take null, so a FitFile without content is stored as SQL NULL; the
          // readers turn that NULL back into a null array.
          if (entity.getContent() == null) {
            statement.bindNull(1);
          } else {
            statement.bindBlob(1, entity.getContent());
          }
          // Indices 1 to 11 follow the column list of the INSERT exactly; adding or reordering a
          // column means changing both the query text and these bind calls together.
          statement.bindLong(2, entity.getDeviceId());
          statement.bindLong(3, entity.getStartTimestamp());
          statement.bindLong(4, entity.getEndTimestamp());
          // The four flags are bound as plain integers, so the readers' filters such as processed
          // = 0 or is_logging_file = 1 only match entities that store exactly 0 or 1 here.
          statement.bindLong(5, entity.isProcessed());
          statement.bindLong(6, entity.getLocalDateBegin());
          statement.bindLong(7, entity.getLocalDateEnd());
          statement.bindLong(8, entity.isEncrypted());
          statement.bindLong(9, entity.isLoggingFile());
          statement.bindLong(10, entity.isCompressed());
          // The uid goes last because it is the value wrapped in nullif; a uid of 0 ends up as
          // NULL in the row.
          statement.bindLong(11, entity.getUid());
        }
      };
      this.markUidStatement = new SharedSQLiteStatement(database) {
        @Override
        public String createQuery() {
          // Matches on device and uid together, so a uid that belongs to another device leaves
          // that row untouched.
          final String _query = "UPDATE raw_fit_files SET processed = 1 WHERE device_id = ? AND uid = ?";
          return _query;
        }
      };
      this.markStartStatement = new SharedSQLiteStatement(database) {
        @Override
        public String createQuery() {
          // Only logging-file rows are touched, and start_timestamp must be equal, not just within
          // a range; rows already processed are set to 1 again without harm.
          final String _query = "UPDATE raw_fit_files SET processed = 1 WHERE device_id = ? AND is_logging_file = 1 AND start_timestamp = ?";
          return _query;
        }
      };
      this.deleteDeviceStatement = new SharedSQLiteStatement(database) {
        @Override
        public String createQuery() {
          // Removes all rows of one device whatever their flags or timestamps.
          final String _query = "DELETE FROM raw_fit_files WHERE device_id = ?";
          return _query;
        }
      };
      this.deleteRangeStatement = new SharedSQLiteStatement(database) {
        @Override
        public String createQuery() {
          // A row is deleted only if its whole span lies inside the window. With 100 and 200
          // bound, a row 120..180 goes, while 90..150 and 150..250 stay because they cross an
          // edge.
          final String _query = "DELETE FROM raw_fit_files WHERE device_id = ? AND start_timestamp >= ? AND end_timestamp <= ?";
          return _query;
        }
      };
    }


    /**
     * Inserts one FitFile off the calling thread and returns a future that completes with null
     * once the insert has committed or fails with the insert's exception.
     */
    @Override
    public ListenableFuture<Void> saveFile(final FitFile file) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                // The transaction wraps the single insert so a constraint failure rolls back
                // cleanly instead of leaving a partial write.
                database.beginTransaction();
                try {
                    FitFileDaoImpl.this.insertAdapter.insert(file);
                    // Marked successful only after insert returns; if insert throws, this line is
                    // skipped and endTransaction rolls back.
                    FitFileDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    // Runs on both success and failure, so the transaction begun above is always
                    // closed.
                    FitFileDaoImpl.this.database.endTransaction();
                }
            }
        });
    }
    
    /**
     * Despite the name, this deletes nothing: it runs the UPDATE that sets processed = 1 on the
     * row of this device with this uid, synchronously on the calling thread.
     */
    @Override
    public void deleteFilesBefore(final long deviceId, final long uid) {
        // Room's guard that fails if this blocking call is made while a suspending transaction is
        // active.
        database.assertNotSuspendingTransaction();
        // The shared statement is taken before binding and handed back in the outer finally; the
        // two bind calls overwrite whatever a previous caller left in slots 1 and 2.
        final SupportSQLiteStatement _statement = markUidStatement.acquire();
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, uid);
        try {
          // The transaction sits inside the try whose finally releases the statement, so the
          // statement is returned even if beginning or ending the transaction throws.
          database.beginTransaction();
          try {
            _statement.executeUpdateDelete();
            // Only reached when the update ran without throwing; otherwise endTransaction rolls
            // back the change.
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } finally {
          // Must run after the transaction has ended so another caller does not rebind the
          // statement while it is still in use.
          markUidStatement.release(_statement);
        }
    }

    /**
     * Despite the name, this deletes nothing: it marks as processed the logging-file rows of this
     * device whose start_timestamp equals start, blocking the calling thread.
     */
    @Override
    public void deleteFilesAfter(final long deviceId, final long start) {
        database.assertNotSuspendingTransaction();
        // Same acquire, bind, transaction, release order as deleteFilesBefore, with the device
        // bound first and the start timestamp second.
        final SupportSQLiteStatement _statement = markStartStatement.acquire();
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        try {
          database.beginTransaction();
          try {
            // Runs the update; the number of rows changed is not used, so a call that matches no
            // row simply does nothing.
            _statement.executeUpdateDelete();
            database.setTransactionSuccessful();
          } finally {
            // Closes the transaction whether or not the update threw; without a prior success mark
            // it is rolled back.
            database.endTransaction();
          }
        } finally {
          // Returns the shared statement for the next caller only after the transaction is closed.
          markStartStatement.release(_statement);
        }
    }

    /**
     * Returns processed logging-file rows of a device that touch the given local day, earliest
     * start first. With localDate 5, rows with begin/end 4/5 and 5/6 both match, while a row 3/7
     * does not because neither bound equals 5.
     */
    @Override
    public List<FitFile> findOldestFiles(final long deviceId, final int localDate) {
        // localDate appears twice because begin and end are compared separately; both placeholders
        // get the same value below.
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 1 AND is_logging_file = 1 AND (local_date_begin = ? OR local_date_end = ?) ORDER BY start_timestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        // Slots 2 and 3 both receive localDate; leaving one unbound would compare that column
        // against NULL and drop its half of the OR.
        _statement.bindLong(_argIndex, localDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, localDate);
        // The blocking read must not run inside a suspending transaction; the check happens before
        // the cursor is opened.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are computed once from the cursor before the loop, so the per-row
          // reads below do not depend on the order of SELECT *.
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Pre-sized to the cursor's row count; an empty result still returns an empty list,
          // never null.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            // A NULL content column becomes a null array, mirroring how the adapter bound a null
            // content.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // The FitFile constructor takes the ten data columns but not the uid, so the uid is
            // read and applied separately right after.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            // Without this setUid the returned entity would keep whatever uid the constructor
            // sets, and later uid-based updates would match the wrong row or none.
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws, so the database resources behind it
          // are not left open.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Inserts a whole list in one transaction off the calling thread; if any entity fails the OR
     * ABORT insert, none of the list is kept.
     */
    @Override
    public ListenableFuture<Void> saveFiles(final List<FitFile> files) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // A single adapter call inserts every element with the same prepared INSERT;
                    // an empty list commits an empty transaction.
                    FitFileDaoImpl.this.insertAdapter.insert(files);
                    // Reached only after every element inserted; an exception from any element
                    // skips it, so endTransaction discards the earlier elements too.
                    FitFileDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    FitFileDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Asynchronously runs the device-wide DELETE, removing every row whose device_id equals the
     * bound argument, and completes the future with null.
     */
    @Override
    public ListenableFuture<Void> deleteFile(final long startTimestamp) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                // The statement is acquired inside the callable, on the worker thread that runs
                // it, not when deleteFile is called.
                final SupportSQLiteStatement _statement = deleteDeviceStatement.acquire();
                int _argIndex = 1;
                // The single parameter goes into the only placeholder of the DELETE, which is the
                // device_id comparison.
                _statement.bindLong(_argIndex, startTimestamp);
                try {
                    database.beginTransaction();
                    try {
                        _statement.executeUpdateDelete();
                        // Committed only after the delete ran; a failure rolls it back and
                        // surfaces through the future.
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released after the transaction closes, even on failure, so the shared
                    // statement stays usable.
                    deleteDeviceStatement.release(_statement);
                }
            }
        });
    }

    /**
     * Asynchronously deletes this device's rows whose span lies fully inside start..end,
     * regardless of their processed or logging flags.
     */
    @Override
    public ListenableFuture<Void> deleteFilesInRange(final long deviceId, final long start, final long end) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement _statement = deleteRangeStatement.acquire();
                int _argIndex = 1;
                // Bind order must follow the placeholders: device, then the lower bound for
                // start_timestamp, then the upper bound for end_timestamp.
                _statement.bindLong(_argIndex, deviceId);
                _argIndex = 2;
                _statement.bindLong(_argIndex, start);
                _argIndex = 3;
                _statement.bindLong(_argIndex, end);
                try {
                    database.beginTransaction();
                    try {
                        _statement.executeUpdateDelete();
                        // Commits only when the delete did not throw; otherwise the rows stay as
                        // they were.
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement goes back to the shared holder whether the delete committed or
                    // not.
                    deleteRangeStatement.release(_statement);
                }
            }
        });
    }

    /**
     * Returns at most limit unprocessed logging-file rows of a device, earliest start_timestamp
     * first, so repeated calls after marking rows processed walk forward through the backlog.
     */
    @Override
    public List<FitFile> findFiles(final long deviceId, final int limit) {
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 0 AND is_logging_file = 1 ORDER BY start_timestamp LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        // The limit is bound as a parameter; 0 yields an empty list, and in SQLite a negative
        // LIMIT sets no upper bound.
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        // Opened on the calling thread, so this method blocks until the query has run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Capacity is the actual row count, which is at most limit.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // Same row mapping as the other readers: ten columns through the constructor, the uid
            // set afterwards.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is always closed, including when the list is returned.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Same shape as findFiles but for rows whose is_logging_file is 0: unprocessed rows of a
     * device, earliest start first, at most limit of them.
     */
    @Override
    public List<FitFile> findRecentFiles(final long deviceId, final int limit) {
        // ORDER BY start_timestamp is ascending, so the rows returned are the earliest ones, not
        // the latest.
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 0 AND is_logging_file = 0 ORDER BY start_timestamp LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        // A limit of 0 returns an empty list; a negative one returns all matching rows.
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Pre-sized list; an empty cursor gives an empty list.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // uid is not a constructor argument, so it is filled in by setUid on the next lines.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor before the method returns or throws.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Returns processed non-logging rows of a device whose local_date_begin or local_date_end
     * equals the given day, earliest start first; it pairs with findOldestFiles, which uses the
     * same day test for logging rows.
     */
    @Override
    public List<FitFile> findFilesOfType(final long deviceId, final int localDate) {
        // As in findOldestFiles, a row spanning past the day on both sides, with neither bound
        // equal to it, is not returned.
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 1 AND is_logging_file = 0 AND (local_date_begin = ? OR local_date_end = ?) ORDER BY start_timestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, localDate);
        _argIndex = 3;
        // Both day placeholders receive the same value so either end of the row can match.
        _statement.bindLong(_argIndex, localDate);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Result stays empty, not null, when no row touches that day.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // Mapping identical to the other readers; content may be null here if it was stored as
            // NULL.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed on every path.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Returns processed logging-file rows of a device whose whole span lies within start..end,
     * ordered by start. With 100..200, a row 110..190 is returned but one 190..210 is not.
     */
    @Override
    public List<FitFile> findFilesBetween(final long deviceId, final long start, final long end) {
        // The same containment test as the range DELETE, restricted here to processed logging-file
        // rows.
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 1 AND is_logging_file = 1 AND start_timestamp >= ? AND end_timestamp <= ? ORDER BY start_timestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        // Parameter order matches the placeholders: device, lower bound, upper bound.
        _statement.bindLong(_argIndex, end);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Pre-sized to the cursor count; no match gives an empty list.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // Row to entity conversion, uid applied on the following lines.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Reads every row of the table, all devices and all flag values, in no guaranteed order since
     * there is no ORDER BY.
     */
    @Override
    public List<FitFile> getAllFiles() {
        final String _sql = "SELECT * FROM raw_fit_files";
        // No placeholders, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Every row's content blob is loaded into memory, so the list grows with the whole
          // table.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // Same ten-column construction followed by setUid as elsewhere.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is always closed.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Counts processed non-logging rows of a device whose span lies inside start..end, using the
     * same filter as findFilesInRange so the count matches that list's size.
     */
    @Override
    public int countFilesInRange(final long deviceId, final long start, final long end) {
        final String _sql = "SELECT COUNT(*) FROM raw_fit_files WHERE device_id = ? AND processed = 1 AND is_logging_file = 0 AND start_timestamp >= ? AND end_timestamp <= ? ORDER BY start_timestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        // Device first, then lower and upper bounds, in placeholder order.
        _statement.bindLong(_argIndex, end);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _result;
          // COUNT(*) yields a single row; if the cursor had none, the method falls back to 0
          // rather than reading from an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closes the cursor on both the normal and the exceptional path.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Returns processed non-logging rows of a device whose span lies inside start..end, earliest
     * start first; countFilesInRange gives the size of this list without loading content.
     */
    @Override
    public List<FitFile> findFilesInRange(final long deviceId, final long start, final long end) {
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 1 AND is_logging_file = 0 AND start_timestamp >= ? AND end_timestamp <= ? ORDER BY start_timestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        // The upper bound applies to end_timestamp, so a row that starts inside the window but
        // ends after it is excluded.
        _statement.bindLong(_argIndex, end);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Empty list, not null, when nothing lies inside the window.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // Same construction and uid step as the other readers.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed on all paths.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Counts unprocessed logging-file rows of a device, the same set findUnsyncedFiles returns,
     * without loading their content.
     */
    @Override
    public int countFiles(final long deviceId) {
        final String _sql = "SELECT COUNT(*) FROM raw_fit_files WHERE device_id = ? AND processed = 0 AND is_logging_file = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _result;
          // Falls back to 0 if no row came back; COUNT(*) otherwise always gives one row.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closes the cursor before returning the count.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Reads all rows of one device asynchronously, with no flag filter and no ordering, and hands
     * back a future of the list.
     */
    @Override
    public ListenableFuture<List<FitFile>> loadFilesAsync(final long deviceId) {
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ?";
        // The query is built and bound on the calling thread; only running it and reading rows
        // happen inside the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        // One signal is given both to the cursor call and to the future factory, tying the running
        // query to the future's lifetime.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return GuavaRoom.createListenableFuture(database, false, new Callable<List<FitFile>>() {
            @Override
            public List<FitFile> call() {
                // Unlike the synchronous readers there is no assertNotSuspendingTransaction here,
                // since this code runs inside the callable.
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
                    final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
                    final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
                    final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
                    final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
                    final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
                    final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
                    final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    // Pre-sized to the device's row count; an unknown device yields an empty list.
                    final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FitFile _item;
                        final byte[] _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
                        }
                        final long _tmpDeviceId;
                        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                        final long _tmpStartTimestamp;
                        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                        final long _tmpEndTimestamp;
                        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                        final int _tmpProcessed;
                        _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
                        final int _tmpLocalDateBegin;
                        _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
                        final int _tmpLocalDateEnd;
                        _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
                        final int _tmpEncrypted;
                        _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
                        final int _tmpLoggingFile;
                        _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
                        final int _tmpCompressed;
                        _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
                        // Same mapping as the blocking readers, uid applied afterwards.
                        _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement is passed along with the
                    // callable instead of being finished in this finally, unlike the blocking
                    // readers.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    /**
     * Returns every unprocessed logging-file row of a device, earliest start first; findFiles is
     * the same query with a LIMIT.
     */
    @Override
    public List<FitFile> findUnsyncedFiles(final long deviceId) {
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 0 AND is_logging_file = 1 ORDER BY start_timestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Single placeholder, the device id.
        _statement.bindLong(_argIndex, deviceId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Pre-sized; no backlog means an empty list.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // Ten columns through the constructor, uid on the next lines.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor always closed.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Counts all rows of a device with no flag filter, so it covers processed and unprocessed,
     * logging and non-logging rows alike.
     */
    @Override
    public int countFilesOfType(final long deviceId) {
        final String _sql = "SELECT COUNT(*) FROM raw_fit_files WHERE device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _result;
          // One COUNT row is read; an empty cursor falls back to 0.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closes the cursor whatever the outcome.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Returns every unprocessed non-logging row of a device, earliest start first; findRecentFiles
     * is the same query with a LIMIT.
     */
    @Override
    public List<FitFile> findFilesOfDevice(final long deviceId) {
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 0 AND is_logging_file = 0 ORDER BY start_timestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The device id is the only bound value.
        _statement.bindLong(_argIndex, deviceId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Empty list when the device has no such rows.
          final List<FitFile> _result = new ArrayList<FitFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FitFile _item;
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            // Same row mapping as the other readers.
            _item = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed on every path.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Returns a single unprocessed logging-file row of a device, or null if there is none. The
     * sort is ascending, so with start timestamps 300, 100 and 200 the row starting at 100 is
     * returned.
     */
    @Override
    public FitFile findLatestFile(final long deviceId) {
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND processed = 0 AND is_logging_file = 1 ORDER BY start_timestamp LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        database.assertNotSuspendingTransaction();
        // LIMIT 1 means at most one row comes back, so moveToFirst below decides between an entity
        // and null.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final FitFile _result;
          // Only the first row is mapped; with no match the method returns null, so callers must
          // check for it.
          if (_cursor.moveToFirst()) {
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            _result = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            // The uid is set so the returned entity can be passed to deleteFilesBefore, which
            // matches on uid.
            _result.setUid(_tmpUid);
          } else {
            // No unprocessed logging-file row for this device.
            _result = null;
          }
          return _result;
        } finally {
          // Cursor closed whether a row was found or not.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Looks up a row by device and exact start_timestamp with no flag filter, returning null when
     * nothing matches.
     */
    @Override
    public FitFile findFile(final long deviceId, final long startTimestamp) {
        final String _sql = "SELECT * FROM raw_fit_files WHERE device_id = ? AND start_timestamp = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceId);
        _argIndex = 2;
        // Device first, then the exact start timestamp, matching the two placeholders.
        _statement.bindLong(_argIndex, startTimestamp);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
          final int _cursorIndexOfLocalDateBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_begin");
          final int _cursorIndexOfLocalDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date_end");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
          final int _cursorIndexOfLoggingFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logging_file");
          final int _cursorIndexOfCompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_compressed");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final FitFile _result;
          // If several rows share that device and start, only the first row the cursor yields is
          // returned; there is no ORDER BY to decide which.
          if (_cursor.moveToFirst()) {
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final int _tmpProcessed;
            _tmpProcessed = _cursor.getInt(_cursorIndexOfProcessed);
            final int _tmpLocalDateBegin;
            _tmpLocalDateBegin = _cursor.getInt(_cursorIndexOfLocalDateBegin);
            final int _tmpLocalDateEnd;
            _tmpLocalDateEnd = _cursor.getInt(_cursorIndexOfLocalDateEnd);
            final int _tmpEncrypted;
            _tmpEncrypted = _cursor.getInt(_cursorIndexOfEncrypted);
            final int _tmpLoggingFile;
            _tmpLoggingFile = _cursor.getInt(_cursorIndexOfLoggingFile);
            final int _tmpCompressed;
            _tmpCompressed = _cursor.getInt(_cursorIndexOfCompressed);
            _result = new FitFile(_tmpContent,_tmpDeviceId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpProcessed,_tmpLocalDateBegin,_tmpLocalDateEnd,_tmpEncrypted,_tmpLoggingFile,_tmpCompressed);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            // uid is applied after construction, as in the other readers.
            _result.setUid(_tmpUid);
          } else {
            // No row for that device and timestamp.
            _result = null;
          }
          return _result;
        } finally {
          // Cursor closed on all paths.
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Returns an empty list: every column is read and written as a long, an int or a byte array,
     * so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
    }
  }
