/*
 * Implements the Room database for the fit-file store: it creates, validates and opens two tables,
 * raw_fit_files and fit_file_errors, and hands out two DAOs. Room calls createOpenHelper first.
 * Its RoomOpenHelper delegate creates the tables on a fresh file, checks an existing file against
 * the expected layout, and on open records the live connection and starts the invalidation
 * tracker. The tracker watches both tables, and clearAllTables empties them inside a transaction.
 * Both DAOs are built lazily against this instance, and getRequiredTypeConverters tells Room which
 * converters each one needs.
 */
package com.garmin.health.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.garmin.health.FitFileDao
import com.garmin.health.FitFileDaoImpl
import com.garmin.health.FitFileErrorDaoImpl
import com.garmin.health.FitFileErrorDao

@Suppress("CanBeVal", "CanBeParameter", "MemberVisibilityCanBePrivate", "unused", "RedundantSuppression")
internal class AbstractGHDatabaseManager_FitDatabase_Impl : AbstractGHDatabaseManager.FitDatabase() {
  /**
   * Lazy makes each DAO built once, on first use, and then reused for the life of this database
   * object.
   */
  private val _rawFitFileDao: Lazy<FitFileDao> = lazy {
    FitFileDaoImpl(this)
  }

  private val _fitFileErrorDao: Lazy<FitFileErrorDao> = lazy {
    FitFileErrorDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 8 is the schema version. When an existing file has a lower version, Room runs migrations and
    // then onValidateSchema instead of createAllTables.
    val _openHelper: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(8) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Runs only for a new file. These column definitions must match onValidateSchema exactly.
        // The identity hash stored in room_master_table must equal the first hash passed to
        // RoomOpenHelper below, or Room throws when it later opens the file.
        listOf("CREATE TABLE IF NOT EXISTS `raw_fit_files` (`content` BLOB, `device_id` INTEGER NOT NULL, `start_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER NOT NULL, `processed` INTEGER NOT NULL, `local_date_begin` INTEGER NOT NULL, `local_date_end` INTEGER NOT NULL, `is_encrypted` INTEGER NOT NULL, `is_logging_file` INTEGER NOT NULL, `is_compressed` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
          "CREATE TABLE IF NOT EXISTS `fit_file_errors` (`content` BLOB, `device_id` INTEGER NOT NULL, `start_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER NOT NULL, `local_date_begin` INTEGER NOT NULL, `local_date_end` INTEGER NOT NULL, `id_timestamp` INTEGER NOT NULL, `error` TEXT, `is_encrypted` INTEGER NOT NULL, `is_logging_file` INTEGER NOT NULL, `is_compressed` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
          "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
          "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b1e00d6b0142ec365c3e427570edc5e')").forEach(db::execSQL)
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Drops both tables so the file can be recreated from scratch.
        db.execSQL("DROP TABLE IF EXISTS `raw_fit_files`")
        db.execSQL("DROP TABLE IF EXISTS `fit_file_errors`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        // Forwards the creation event to every registered RoomDatabase.Callback after the tables
        // exist.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The live connection and the invalidation tracker are set up before the user onOpen
        // callbacks run, so any query those callbacks make runs against a fully initialized
        // database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Room's library call that removes FTS sync triggers before migrations run.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Builds the expected layout of raw_fit_files and compares it with what TableInfo.read
        // finds in the file. The Column arguments are name, SQL type, not-null flag, primary-key
        // position, default and origin. content is the only nullable column. uid, at primary-key
        // position 1, is passed separately to createPrimaryKeySet.
        val _columnsRawFitFiles: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsRawFitFiles.put("content", TableInfo.Column("content", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("device_id", TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("start_timestamp", TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("end_timestamp", TableInfo.Column("end_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("processed", TableInfo.Column("processed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("local_date_begin", TableInfo.Column("local_date_begin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("local_date_end", TableInfo.Column("local_date_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("is_encrypted", TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("is_logging_file", TableInfo.Column("is_logging_file", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRawFitFiles.put("is_compressed", TableInfo.Column("is_compressed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The returned set fills the foreign-key slot of the expected TableInfo, so the expected
        // and found tables compare equal only when the found table matches it too.
        val _foreignKeysRawFitFiles: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0).also { _columnsRawFitFiles.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)) }
        val _indicesRawFitFiles: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRawFitFiles: TableInfo = TableInfo("raw_fit_files", _columnsRawFitFiles, _foreignKeysRawFitFiles, _indicesRawFitFiles)
        val _existingRawFitFiles: TableInfo = TableInfo.read(db, "raw_fit_files")
        // On the first mismatch the open fails with a message that shows the expected layout and
        // the found one. Because of this early return, fit_file_errors is not checked once
        // raw_fit_files fails.
        if (!_infoRawFitFiles.equals(_existingRawFitFiles)) {
          return RoomOpenHelper.ValidationResult(false, "raw_fit_files(com.garmin.health.database.dtos.FitFile).\n Expected:\n" + _infoRawFitFiles + "\n Found:\n" + _existingRawFitFiles)
        }
        // Same check for fit_file_errors, which adds id_timestamp and a nullable error TEXT column
        // but has no processed column.
        val _columnsFitFileErrors: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsFitFileErrors.put("content", TableInfo.Column("content", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("device_id", TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("start_timestamp", TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("end_timestamp", TableInfo.Column("end_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("local_date_begin", TableInfo.Column("local_date_begin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("local_date_end", TableInfo.Column("local_date_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("id_timestamp", TableInfo.Column("id_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("error", TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("is_encrypted", TableInfo.Column("is_encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("is_logging_file", TableInfo.Column("is_logging_file", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFitFileErrors.put("is_compressed", TableInfo.Column("is_compressed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFitFileErrors: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0).also { _columnsFitFileErrors.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)) }
        val _indicesFitFileErrors: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFitFileErrors: TableInfo = TableInfo("fit_file_errors", _columnsFitFileErrors, _foreignKeysFitFileErrors, _indicesFitFileErrors)
        val _existingFitFileErrors: TableInfo = TableInfo.read(db, "fit_file_errors")
        if (!_infoFitFileErrors.equals(_existingFitFileErrors)) {
          return RoomOpenHelper.ValidationResult(false, "fit_file_errors(com.garmin.health.database.dtos.FitErrorFile).\n Expected:\n" + _infoFitFileErrors + "\n Found:\n" + _existingFitFileErrors)
        }
        // Both tables matched, so the open can continue.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8b1e00d6b0142ec365c3e427570edc5e", "4952529d6eb65c1133e30b4ad0af1903")
    // Wraps the RoomOpenHelper callback in a helper for the configured file name, using whatever
    // factory the Room configuration supplies.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
    // No shadow tables or views are mapped. Writes to either listed table notify the observers
    // registered through this tracker.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "raw_fit_files", "fit_file_errors")
  }

  public override fun clearAllTables() {
    // Room's check that rejects calls made on the main thread, since this method blocks on disk
    // work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `raw_fit_files`")
      _db.execSQL("DELETE FROM `fit_file_errors`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction ends, a full WAL checkpoint is taken. VACUUM runs only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out Any?>, List<Class<out Any?>>>()
    // Room checks these lists against the converters supplied at build time and fails if any are
    // missing.
    _typeConvertersMap.put(FitFileDao::class.java, FitFileDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(FitFileErrorDao::class.java, FitFileErrorDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration specs or auto-migrations are declared, so version changes rely only on
    // what the Room builder is given.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Returns the single lazily built FitFileDaoImpl.
   */
  public override fun getSyncRecordDao(): FitFileDao = _rawFitFileDao.value

  /**
   * Returns the single lazily built FitFileErrorDaoImpl, typed as FitFileErrorDao.
   */
  public override fun getFitFileDao(): FitFileErrorDao = _fitFileErrorDao.value
}
