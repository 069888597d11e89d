/*
 * Opens the app's encrypted fit_database and keeps it in a static field that every manager
 * instance shares. The constructor copies the passphrase and encrypts an existing plain file
 * through DatabaseEncryptionHelper. It then opens the database with SQLCipher and a chain of schema
 * migration steps from version 1 to 8. The static instance field is set by a subclass and only
 * records whether initialization happened. purgeBefore and storeRange both go straight to the
 * static database and its two DAOs, so a manager must be constructed first. The 5->6 step is kept
 * in a field so that the 6->7 step can run it again when the old fit_files table survived a failed
 * attempt.
 */
package com.garmin.health.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.health.FitFileDao;
import com.garmin.health.ClassLogger;
import com.garmin.health.FitFileErrorDao;
import com.garmin.health.internal.InitArgs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

public abstract class AbstractGHDatabaseManager {

  private static final ClassLogger LOG = ClassLogger.forClass(AbstractGHDatabaseManager.class);

  /**
   * Assigned in the shown code only by GHDatabaseManager.initialize; it stays null until then, and
   * isInitialized reports exactly that.
   */
  protected static AbstractGHDatabaseManager instance;

  public static boolean isInitialized() {
    return instance != null;
  }

  private static final String DATABASE_NAME = "fit_database";
  /**
   * Static, so all managers and the static purgeBefore share one database; each constructor call
   * overwrites it with the newly opened database.
   */
  protected static FitDatabase database;
  protected final long initArgValue;

  public FitDatabase getDatabase() {
    return database;
  }

  public static ClassLogger getLogger() {
    return LOG;
  }

  /**
   * Passes the same timestamp to a delete method on each DAO; it throws NullPointerException if no
   * manager has been constructed yet, because database is still null.
   */
  public static void purgeBefore(final long timestamp) {
    database.getFitFileDao().deleteById(timestamp);
    database.getSyncRecordDao().deleteFile(timestamp);
  }

  /** Formats the column names and all rows of the cursor as text, one line each. */
  private String cursorToString(Cursor cursor) {
    StringBuilder sb = new StringBuilder();
    if (cursor.moveToFirst()) {
      String[] columnNames = cursor.getColumnNames();
      for (String name : columnNames) {
        sb.append(name + " ][ ");
      }
      sb.append("\n");
      do {
        for (String name : columnNames) {
          sb.append(cursor.getString(cursor.getColumnIndex(name)) + " ][ ");
        }
        sb.append("\n");
      } while (cursor.moveToNext());
    }
    return sb.toString();
  }

  /**
   * Held in a field rather than written inline in the builder chain, so the 6->7 step can call the
   * same object again on the same database.
   */
  private final Migration migration5To6 =
      new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.beginTransaction();
          try {
            // Delete any encrypted files
            database.execSQL("DELETE FROM fit_error_files WHERE is_encrypted > 0");
            // These deletes run before the reads below, so only rows with is_encrypted = 0 are
            // carried into the new tables.
            database.execSQL("DELETE FROM fit_files WHERE is_encrypted > 0");

            // Pull the records out of the old tables
            Cursor rawFileCursor = database.query("SELECT * FROM fit_files");
            Cursor errorFileCursor = database.query("SELECT * FROM fit_error_files");

            // Both old tables are read fully into memory before any table is created or dropped;
            // if a column is missing, the helpers throw and the catch below logs it.
            List<ContentValues> rawFitFileValues = toRawFitFileValues(rawFileCursor);
            List<ContentValues> errorFileValues = toErrorFileValues(errorFileCursor);
            rawFileCursor.close();
            errorFileCursor.close();

            // Build the new tables!
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `raw_fit_files` (`uid` INTEGER PRIMARY"
                    + " KEY AUTOINCREMENT NOT NULL, `content` BLOB, `device_id` INTEGER"
                    + " NOT NULL, `start_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER"
                    + " NOT NULL, `processed` INTEGER NOT NULL, `local_date_begin` INTEGER"
                    + " NOT NULL, `local_date_end` INTEGER NOT NULL, `is_encrypted` INTEGER"
                    + " NOT NULL, `is_logging_file` INTEGER NOT NULL, `is_compressed` INTEGER NOT NULL)");
            // IF NOT EXISTS lets a rerun from the 6->7 step go ahead when an earlier attempt
            // already created these tables.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `fit_file_errors` (`uid` INTEGER PRIMARY"
                    + " KEY AUTOINCREMENT NOT NULL, `content` BLOB, `device_id` INTEGER"
                    + " NOT NULL, `start_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER"
                    + " NOT NULL, `local_date_begin` INTEGER NOT NULL, `local_date_end` INTEGER"
                    + " NOT NULL, `id_timestamp` INTEGER NOT NULL, `error` TEXT, `is_encrypted`"
                    + " INTEGER NOT NULL, `is_logging_file` INTEGER NOT NULL, `is_compressed`"
                    + " INTEGER NOT NULL)");

            // insert values into new tables!
            for (final ContentValues content : rawFitFileValues) {
              // Each row keeps its old uid. With CONFLICT_IGNORE, a row whose uid is already in
              // the target table, for example from an earlier partial run, is skipped rather than
              // stopping the loop.
              database.insert("raw_fit_files", SQLiteDatabase.CONFLICT_IGNORE, content);
            }
            for (final ContentValues content : errorFileValues) {
              database.insert("fit_file_errors", SQLiteDatabase.CONFLICT_IGNORE, content);
            }

            // drop old tables!
            database.execSQL("DROP TABLE fit_files");
            database.execSQL("DROP TABLE fit_error_files");
            // sync_record and sync_device_time_data are dropped and not recreated here, so none of
            // their rows carry over.
            database.execSQL("DROP TABLE sync_record");
            database.execSQL("DROP TABLE sync_device_time_data");

            database.query("SELECT * FROM sqlite_master").close();
            database.query("SELECT * FROM room_master_table").close();
            // UPDATE Identity Value
            database.execSQL(
                "UPDATE room_master_table SET identity_hash = '7221f94b659d1c0fb77135cd5c0bfb96'"
                    + " WHERE id = 42");

            database.setTransactionSuccessful();
          } catch (Throwable t) {
            // The Throwable is logged and not rethrown, so a failed run can leave fit_files in
            // place; the 6->7 step checks for exactly that.
            LOG.error("Error Occurred Migrating Fit File Database.", t);
          } finally {
            database.endTransaction();
          }
        }
      };

  /**
   * Copies every remaining row, from the cursor's current position, into ContentValues keyed by
   * the raw_fit_files column names, and an empty cursor gives an empty list. getColumnIndexOrThrow
   * throws IllegalArgumentException if an expected column is absent, such as is_compressed, which
   * the 4->5 step adds.
   */
  private List<ContentValues> toRawFitFileValues(final Cursor rawFileCursor) {
    final List<ContentValues> contentValues = new ArrayList<>();
    while (rawFileCursor.moveToNext()) {
      final long uId =
          rawFileCursor.getLong(
              rawFileCursor.getColumnIndexOrThrow("uid"));
      final byte[] content =
          rawFileCursor.getBlob(
              rawFileCursor.getColumnIndexOrThrow("content"));
      final long deviceId =
          rawFileCursor.getLong(
              rawFileCursor.getColumnIndexOrThrow("device_id"));
      final long startTimestamp =
          rawFileCursor.getLong(
              rawFileCursor.getColumnIndexOrThrow("start_timestamp"));
      final long endTimestamp =
          rawFileCursor.getLong(
              rawFileCursor.getColumnIndexOrThrow("end_timestamp"));
      final int processed =
          rawFileCursor.getInt(
              rawFileCursor.getColumnIndexOrThrow("processed"));
      final int localDateBegin =
          rawFileCursor.getInt(
              rawFileCursor.getColumnIndexOrThrow("local_date_begin"));
      final int localDateEnd =
          rawFileCursor.getInt(
              rawFileCursor.getColumnIndexOrThrow("local_date_end"));
      final int isEncrypted =
        rawFileCursor.getInt(
          rawFileCursor.getColumnIndexOrThrow("is_encrypted"));
      final int isLoggingFile =
        rawFileCursor.getInt(
          rawFileCursor.getColumnIndexOrThrow("is_logging_file"));
      final int isCompressed =
        rawFileCursor.getInt(
          rawFileCursor.getColumnIndexOrThrow("is_compressed"));

      ContentValues values = new ContentValues();
      values.put("uid", uId);
      values.put("content", content);
      values.put("device_id", deviceId);
      values.put("start_timestamp", startTimestamp);
      values.put("end_timestamp", endTimestamp);
      values.put("processed", processed);
      values.put("local_date_begin", localDateBegin);
      values.put("local_date_end", localDateEnd);
      values.put("is_encrypted", isEncrypted);
      values.put("is_logging_file", isLoggingFile);
      values.put("is_compressed", isCompressed);
      contentValues.add(values);
    }
    return contentValues;
  }

  /**
   * Does the same row-by-row copy for the error table. This table has no processed column but adds
   * error and id_timestamp, both read as strings, and error may be null.
   */
  private List<ContentValues> toErrorFileValues(final Cursor errorFileCursor) {
    final List<ContentValues> contentValues = new ArrayList<>();
    while (errorFileCursor.moveToNext()) {
      final long uId =
          errorFileCursor
              .getLong(errorFileCursor.getColumnIndexOrThrow(
                  "uid"));
      final byte[] content =
          errorFileCursor
              .getBlob(errorFileCursor.getColumnIndexOrThrow(
                  "content"));
      final long deviceId =
          errorFileCursor.getLong(
              errorFileCursor.getColumnIndexOrThrow(
                  "device_id"));
      final long startTimestamp =
          errorFileCursor.getLong(
              errorFileCursor.getColumnIndexOrThrow(
                  "start_timestamp"));
      final long endTimestamp =
          errorFileCursor
              .getLong(
                  errorFileCursor.getColumnIndexOrThrow(
                      "end_timestamp"));
      final String error =
          errorFileCursor
              .getString(errorFileCursor.getColumnIndexOrThrow(
                  "error"));
      final String idTimestamp =
          errorFileCursor
              .getString(errorFileCursor.getColumnIndexOrThrow(
                  "id_timestamp"));
      final int localDateBegin =
          errorFileCursor
              .getInt(errorFileCursor.getColumnIndexOrThrow(
                  "local_date_begin"));
      final int localDateEnd =
          errorFileCursor.getInt(errorFileCursor.getColumnIndexOrThrow(
              "local_date_end"));
      final int isEncrypted =
        errorFileCursor.getInt(errorFileCursor.getColumnIndexOrThrow(
          "is_encrypted"));
      final int isLoggingFile =
        errorFileCursor.getInt(errorFileCursor.getColumnIndexOrThrow(
          "is_logging_file"));
      final int isCompressed =
        errorFileCursor.getInt(errorFileCursor.getColumnIndexOrThrow(
          "is_compressed"));

      ContentValues values = new ContentValues();
      values.put("uid", uId);
      values.put("content", content);
      values.put("device_id", deviceId);
      values.put("start_timestamp", startTimestamp);
      values.put("end_timestamp", endTimestamp);
      values.put("error", error);
      values.put("id_timestamp", idTimestamp);
      values.put("local_date_begin", localDateBegin);
      values.put("local_date_end", localDateEnd);
      values.put("is_encrypted", isEncrypted);
      values.put("is_logging_file", isLoggingFile);
      values.put("is_compressed", isCompressed);

      contentValues.add(values);
    }
    return contentValues;
  }

  public AbstractGHDatabaseManager(Context context, byte[] passphrase, final InitArgs initArgs) {
    // initArgs must be non-null; of it, only the app id is kept.
    this.initArgValue = initArgs.getAppId();
    // Works on a private copy, so later changes the caller makes to its own array reach neither
    // the cipher helper nor the factory; a null passphrase stays null.
    passphrase = (passphrase == null) ? null : Arrays.copyOf(passphrase, passphrase.length);
    // Encrypt an existing unencrypted database file with the passphrase
    if (DatabaseEncryptionHelper.getDatabaseState(context, DATABASE_NAME)
        == DatabaseEncryptionHelper.DatabaseState.UNLOCKED) {
      DatabaseEncryptionHelper.encrypt(context, DATABASE_NAME, passphrase);
    }

    // The SQLCipher factory is given the passphrase, so the database file is opened with that key.
    SupportOpenHelperFactory factory = new SupportOpenHelperFactory(passphrase);
    RoomDatabase.Builder<FitDatabase> builder =
        Room.databaseBuilder(context, FitDatabase.class, DATABASE_NAME);
    builder.openHelperFactory(factory);

    // The steps are listed in version order from 1 up to 8; each anonymous step's migrate body
    // holds the SQL for one version bump.
    builder.addMigrations(
        new Migration(1, 2) {
          @Override
          public void migrate(SupportSQLiteDatabase database) {
            // Add is_encrypted column and default off
            database.execSQL("ALTER TABLE fit_files ADD is_encrypted INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE fit_error_files ADD is_encrypted INTEGER DEFAULT 0 NOT NULL");

            // Every existing row got 0 from the column default. The loop then rewrites each row
            // with its content unchanged and a flag of 1 where content is non-null, so a row with
            // a blob becomes 1 and a row with NULL content stays 0.
            Cursor cursor = database.query("SELECT uid FROM fit_files");

            // Mark every row that has content as encrypted
            while (cursor.moveToNext()) {
              long uId = cursor.getLong(0);
              Cursor contentCursor = database.query("SELECT content FROM fit_files WHERE uid = ?", new Object[]{uId});
              if (contentCursor.moveToNext()) {
                byte[] content = contentCursor.getBlob(0);
                int isEncrypted = content != null ? 1 : 0;
                database.execSQL("UPDATE fit_files SET content = ?, is_encrypted = ? WHERE uid = ?", new Object[]{content, isEncrypted, uId});
              }
              contentCursor.close();
            }
            cursor.close();

            // The same per-uid pass, one lookup per row, runs again for fit_error_files.
            cursor = database.query("SELECT uid FROM fit_error_files");
            // Mark every error file that has content as encrypted
            while (cursor.moveToNext()) {
              long uId = cursor.getLong(0);
              Cursor contentCursor =
                  database.query("SELECT content FROM fit_error_files WHERE uid = ?", new Object[]{uId});
              if (contentCursor.moveToNext()) {
                byte[] content = contentCursor.getBlob(0);
                int isEncrypted = content != null ? 1 : 0;
                database.execSQL("UPDATE fit_error_files SET content = ?, is_encrypted = ? WHERE uid = ?", new Object[]{content, isEncrypted, uId});
              }
              contentCursor.close();
            }
            cursor.close();
          }
        },
        new Migration(2, 3) {
          @Override
          public void migrate(SupportSQLiteDatabase database) {
            // Delete content in tables
            database.execSQL("DELETE FROM fit_files");
            // Only rows are removed; both tables keep their columns, including is_encrypted, for
            // the later steps.
            database.execSQL("DELETE FROM fit_error_files");
          }
        },
        new Migration(3, 4) {
          // add hrv_analysis_files table
          @Override
          public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                "CREATE TABLE hrv_analysis_files (uid INTEGER NOT NULL, content BLOB,"
                    + " device_id INTEGER NOT NULL, start_timestamp INTEGER NOT NULL,"
                    + " end_timestamp INTEGER NOT NULL, completed INTEGER NOT NULL,"
                    + " local_date INTEGER NOT NULL, PRIMARY KEY (uid))");
          }
        },
        new Migration(4, 5) {
          @Override
          public void migrate(SupportSQLiteDatabase database) {
            // Defaults of 0 fill the new columns on existing rows, so the 5->6 copy finds
            // is_logging_file and is_compressed on every row it reads.
            database.execSQL(
                "ALTER TABLE fit_files ADD is_logging_file INTEGER DEFAULT 0 NOT NULL");
            database.execSQL(
                "ALTER TABLE fit_files ADD is_compressed INTEGER DEFAULT 0 NOT NULL");
            database.execSQL(
                "ALTER TABLE fit_error_files ADD is_logging_file INTEGER DEFAULT 0 NOT NULL");
            database.execSQL(
                "ALTER TABLE fit_error_files ADD is_compressed INTEGER DEFAULT 0 NOT NULL");
          }
        },
        migration5To6,
        new Migration(6, 7) {
          @Override
          public void migrate(SupportSQLiteDatabase database) {
            try {
              ClassLogger logger = AbstractGHDatabaseManager.getLogger();
              logger.debug("Attempting repair migration for v3.0.0.");
              // A remaining fit_files table means the 5->6 migration did not complete
              Cursor cursor =
                  database.query("SELECT COUNT(name) AS does_exist FROM sqlite_master\n"
                      + "WHERE type='table' AND name='fit_files'\n"
                      + "ORDER BY name;");
              logger.debug("Queried existence of legacy fit_file table.");

              // COUNT always returns exactly one row, so this moveToNext lands on it; does_exist
              // is 1 when fit_files exists and 0 otherwise.
              int doesExist;
              try {
                cursor.moveToNext();

                doesExist = cursor.getInt(cursor.getColumnIndexOrThrow("does_exist"));
              } finally {
                cursor.close();
              }
              logger.debug("Count of legacy fit_file table = %d.", doesExist);
              if (doesExist == 1) {
                logger.debug("Re-running the 5->6 Migration.");
                // Reuses the 5->6 field on this same database rather than a separate copy of its
                // SQL.
                migration5To6.migrate(database);
              } else {
                logger.debug("Migration Already Complete.");
              }
            } catch (Exception e) {
              // Any exception here is logged at debug level and not rethrown, so this migrate
              // returns normally.
              AbstractGHDatabaseManager.getLogger()
                  .debug(
                      "Migration From 6->7 Failed with Exception",
                      e);
            }
          }
        },
        new Migration(7, 8) {
          // No schema changes between versions 7 and 8
          @Override
          public void migrate(SupportSQLiteDatabase database) {}
        });
    // The result replaces the shared static database; the cast assumes the object returned is a
    // FitDatabase.
    database = builder.build();
  }

  /**
   * Passes the device id and the start and end timestamps to the range-delete methods of both
   * DAOs, through the static database, which must already be set.
   */
  public void storeRange(long deviceId, long startTimestamp, long endTimestamp) {
    database.getFitFileDao().deleteRange(deviceId, startTimestamp, endTimestamp);
    database.getSyncRecordDao().deleteFilesInRange(deviceId, startTimestamp, endTimestamp);
  }

  /**
   * Declares the two DAO accessors that purgeBefore and storeRange use: getFitFileDao returns a
   * FitFileErrorDao, and getSyncRecordDao returns a FitFileDao.
   */
  public abstract static class FitDatabase extends RoomDatabase {
    public abstract FitFileErrorDao getFitFileDao();

    public abstract FitFileDao getSyncRecordDao();

  }
}
