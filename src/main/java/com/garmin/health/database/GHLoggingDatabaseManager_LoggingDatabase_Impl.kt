/*
 * Defines the SQLite database, through Room, that stores per-device sensor logs in sixteen tables,
 * each keyed by a text `mac_address` plus a timestamp or name. `createOpenHelper` passes a
 * delegate to `RoomOpenHelper`, which calls back into the private hooks here to create, drop,
 * migrate, open and validate the schema. The table list appears in five places: the create
 * statements, the drop statements, `deleteAllQueries`, the invalidation tracker and
 * `onValidateSchema`. These five must change together. DAO getters build each data-access object
 * on first request and cache it in a volatile field. `clearAllTables` empties every table in one
 * transaction and then compacts the file.
 */
package com.garmin.health.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.garmin.health.ZeroCrossingLogDaoImpl
import com.garmin.health.PulseOxLogRepository
import com.garmin.health.EnhancedBBIDao
import com.garmin.health.PulseOxLogDaoImpl
import com.garmin.health.AccelerometerLogDao
import com.garmin.health.EnhancedBbiDaoImpl
import com.garmin.health.AccelerometerLogDaoImpl
import com.garmin.health.RawEcgLogStore
import com.garmin.health.RawEcgLogDaoImpl
import com.garmin.health.GyroscopeLogRepository
import com.garmin.health.GyroscopeLogDaoImpl
import com.garmin.health.RawPpgLogStore
import com.garmin.health.RawPpgLogDaoImpl
import com.garmin.health.ActigraphyStore
import com.garmin.health.ActigraphyDao
import com.garmin.health.HeartRateLogStore
import com.garmin.health.RespirationLogDao
import com.garmin.health.HeartRateLogDaoImpl
import com.garmin.health.LoggingSettingsDao
import com.garmin.health.RespirationLogDaoImpl
import com.garmin.health.HeartRateVariabilityLogDao
import com.garmin.health.SkinTemperatureDao
import com.garmin.health.LoggingSettingsDaoImpl
import com.garmin.health.HeartRateVariabilityLogDaoImpl
import com.garmin.health.WristStatusStore
import com.garmin.health.WristStatusStoreImpl
import com.garmin.health.SkinTemperatureDaoImpl
import com.garmin.health.StressLogDao
import com.garmin.health.StressLogDaoImpl
import com.garmin.health.ZeroCrossingDao
import com.garmin.health.StepDao
import com.garmin.health.StepLogDaoImpl

import java.util.HashMap
import java.util.HashSet

/**
 * The class name joins the outer manager name, the nested `LoggingDatabase` name and a suffix with
 * underscores, so the Kotlin naming check is silenced. It extends
 * `GHLoggingDatabaseManager.LoggingDatabase` and supplies the schema, the open helper and the
 * sixteen DAO getters that the parent declares.
 */
@Suppress("ClassName")
class GHLoggingDatabaseManager_LoggingDatabase_Impl : GHLoggingDatabaseManager.LoggingDatabase() {
    @Volatile
    private var _zeroCrossingDao: ZeroCrossingDao? = null

    @Volatile
    private var _actigraphyStore: ActigraphyStore? = null

    @Volatile
    private var _heartRateLogStore: HeartRateLogStore? = null

    @Volatile
    private var _heartRateVariabilityLogDao: HeartRateVariabilityLogDao? = null

    @Volatile
    private var _enhancedBBIDao: EnhancedBBIDao? = null

    @Volatile
    private var _stressLogDao: StressLogDao? = null

    /**
     * The field is typed as `PulseOxLogRepository`, but `pulseOxLogDao()` fills it with a
     * `PulseOxLogDaoImpl`.
     */
    @Volatile
    private var _pulseOxLogRepository: PulseOxLogRepository? = null

    @Volatile
    private var _stepLogRepository: StepDao? = null

    /**
     * The field is typed as `RespirationLogDao`, and `respirationLogDao()` fills it with a
     * `RespirationLogDaoImpl` instance.
     */
    @Volatile
    private var _respirationLogDao: RespirationLogDao? = null

    @Volatile
    private var _accelerometerLogDao: AccelerometerLogDao? = null

    @Volatile
    private var _gyroscopeLogRepository: GyroscopeLogRepository? = null

    /**
     * The rows behind this store live in the `wrist_events_log` table, so the field name and the
     * table name differ.
     */
    @Volatile
    private var _wristStatusStore: WristStatusStore? = null

    @Volatile
    private var _rawPpgLogStore: RawPpgLogStore? = null

    @Volatile
    private var _rawEcgLogStore: RawEcgLogStore? = null

    @Volatile
    private var _loggingSettingsDao: LoggingSettingsDao? = null

    /**
     * This is the last of the sixteen cached DAOs, one per table. A new table needs its own field,
     * getter and converter entry.
     */
    @Volatile
    private var _skinTemperatureDao: SkinTemperatureDao? = null

    /**
     * The list is built once, on the first `clearAllTables` call, and then reused. It names the
     * same sixteen tables as `createAllTables` but leaves out `room_master_table`, so the stored
     * identity hash survives a clear. No table declares a foreign key, so the order of the deletes
     * does not affect whether they succeed.
     */
    private val deleteAllQueries by lazy {
        listOf(
            "DELETE FROM `heart_rate_log`",
            "DELETE FROM `heart_rate_variability_log`",
            "DELETE FROM `zero_crossing_log`",
            "DELETE FROM `stress_log`",
            "DELETE FROM `step_log`",
            "DELETE FROM `pulse_ox_log`",
            "DELETE FROM `respiration_log`",
            "DELETE FROM `accelerometer_log`",
            "DELETE FROM `ppg_log`",
            "DELETE FROM `ecg_log`",
            "DELETE FROM `logging_settings`",
            "DELETE FROM `gyroscope_log`",
            "DELETE FROM `actigraphy_log`",
            "DELETE FROM `enhanced_bbi_log`",
            "DELETE FROM `skin_temperature_log`",
            "DELETE FROM `wrist_events_log`"
        )
    }

    /**
     * On a brand-new database file, `RoomOpenHelper` calls this after `createAllTables`. It only
     * forwards to any callbacks registered on the database. When `mCallbacks` is null, nothing
     * happens.
     */
    private fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /**
     * The order matters here. `mDatabase` is set first so the parent class has a live handle. The
     * invalidation tracker is then set up on this connection. User `onOpen` callbacks run last, so
     * any query they make already has change tracking in place.
     */
    private fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    /**
     * Every statement uses `IF NOT EXISTS`, so running this on a file that already holds the
     * tables leaves their rows alone. Each table has a composite primary key that starts with
     * `mac_address`. For example, a second `heart_rate_log` insert for the same device at
     * `unix_timestamp` 1000 collides with the first one instead of adding a row.
     */
    private fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `heart_rate` INTEGER NOT NULL, `status_value` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate_variability_log` (`mac_address` TEXT NOT NULL, `unix_timestamp_ms` INTEGER NOT NULL, `bbi` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp_ms`))")
        // `deadband` is the only column in the schema without `NOT NULL`. The validator at the
        // `deadband` entry marks it not-null false to match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zero_crossing_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `time_elapsed` INTEGER NOT NULL, `energy_total` INTEGER NOT NULL, `zero_crossing_count` INTEGER NOT NULL, `deadband` INTEGER, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `stress_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `stress_score` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `step_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `step_count` INTEGER NOT NULL, `total_steps` INTEGER NOT NULL, `duration_sec` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pulse_ox_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `pulse_ox` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `respiration_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `respiration_value` REAL NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        // Raw sensor batches are keyed by a millisecond timestamp column, `unix_timestamp_ms`. The
        // sample arrays are stored as a JSON string in a TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `accelerometer_log` (`mac_address` TEXT NOT NULL, `unix_timestamp_ms` INTEGER NOT NULL, `micro_fractional` REAL NOT NULL, `interval_value` INTEGER NOT NULL, `accel_array_json` TEXT NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp_ms`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ppg_log` (`mac_address` TEXT NOT NULL, `unix_timestamp_ms` INTEGER NOT NULL, `interval_value` INTEGER NOT NULL, `ppg_array_json` TEXT NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp_ms`))")
        // Unlike `ppg_log` and `gyroscope_log`, the ECG table stores `interval_value` as REAL, and
        // it adds `fractional_ms` and `sample_id`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ecg_log` (`mac_address` TEXT NOT NULL, `unix_timestamp_ms` INTEGER NOT NULL, `interval_value` REAL NOT NULL, `fractional_ms` REAL NOT NULL, `sample_id` INTEGER NOT NULL, `ecg_array_json` TEXT NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp_ms`))")
        // `logging_settings` is keyed by device and `logging_type_name` instead of by time. So a
        // device holds at most one settings row per logging type, and `unix_timestamp` is an
        // ordinary column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `logging_settings` (`mac_address` TEXT NOT NULL, `logging_type_name` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `settings_json` TEXT NOT NULL, PRIMARY KEY(`mac_address`, `logging_type_name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `gyroscope_log` (`mac_address` TEXT NOT NULL, `unix_timestamp_ms` INTEGER NOT NULL, `interval_value` INTEGER NOT NULL, `gyro_array_json` TEXT NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp_ms`))")
        // The key here has three columns. Two actigraphy rows from the same device with the same
        // start timestamp can both exist if their `instance_value` differs, for example (device,
        // 5000, 0) and (device, 5000, 1).
        db.execSQL("CREATE TABLE IF NOT EXISTS `actigraphy_log` (`mac_address` TEXT NOT NULL, `unix_start_timestamp` INTEGER NOT NULL, `unix_end_timestamp` INTEGER NOT NULL, `instance_value` INTEGER NOT NULL, `total_energy` INTEGER NOT NULL, `zero_crossing_count` INTEGER NOT NULL, `time_above_threshold` REAL NOT NULL, PRIMARY KEY(`mac_address`, `unix_start_timestamp`, `instance_value`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `enhanced_bbi_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `time` INTEGER NOT NULL, `status_value` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `skin_temperature_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `temperature` REAL NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `wrist_events_log` (`mac_address` TEXT NOT NULL, `unix_timestamp` INTEGER NOT NULL, `event` INTEGER NOT NULL, PRIMARY KEY(`mac_address`, `unix_timestamp`))")
        // This bookkeeping table is created after the data tables. The next line writes the schema
        // identity string, and its value must equal the first string passed to `RoomOpenHelper` in
        // `createOpenHelper`. Changing any table definition means regenerating both values
        // together.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '833db283b15d74d82d8d8fcd73de3828')")
    }

    /**
     * This runs on a destructive migration. It drops only the sixteen data tables, then tells each
     * callback through `onDestructiveMigration`, after the tables are already gone.
     * `RoomOpenHelper` then rebuilds them with `createAllTables`.
     */
    private fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `heart_rate_log`")
        db.execSQL("DROP TABLE IF EXISTS `heart_rate_variability_log`")
        db.execSQL("DROP TABLE IF EXISTS `zero_crossing_log`")
        db.execSQL("DROP TABLE IF EXISTS `stress_log`")
        db.execSQL("DROP TABLE IF EXISTS `step_log`")
        db.execSQL("DROP TABLE IF EXISTS `pulse_ox_log`")
        db.execSQL("DROP TABLE IF EXISTS `respiration_log`")
        db.execSQL("DROP TABLE IF EXISTS `accelerometer_log`")
        db.execSQL("DROP TABLE IF EXISTS `ppg_log`")
        db.execSQL("DROP TABLE IF EXISTS `ecg_log`")
        db.execSQL("DROP TABLE IF EXISTS `logging_settings`")
        db.execSQL("DROP TABLE IF EXISTS `gyroscope_log`")
        db.execSQL("DROP TABLE IF EXISTS `actigraphy_log`")
        db.execSQL("DROP TABLE IF EXISTS `enhanced_bbi_log`")
        db.execSQL("DROP TABLE IF EXISTS `skin_temperature_log`")
        db.execSQL("DROP TABLE IF EXISTS `wrist_events_log`")
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    /**
     * Before any migration step runs, this removes the full-text-search sync triggers that Room
     * manages, through the library's `dropFtsSyncTriggers`.
     */
    private fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
    }

    /**
     * No work runs after migrations. The delegate in `createOpenHelper` still forwards its
     * `onPostMigrate` here.
     */
    private fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /**
     * For each table in turn, this builds the expected `TableInfo` from literal column specs,
     * reads the real one from the file with `TableInfo.read`, and compares the two. It returns a
     * failure for the first table that differs, so later tables go unchecked. Success comes only
     * when all sixteen match. `RoomOpenHelper` turns a failed result into an exception that
     * carries the message.
     */
    private fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The `TableInfo.Column` arguments are: name, SQL type, not-null, primary-key position,
        // default value, and origin. A position of 0 means the column is not in the key. Here
        // `mac_address` at 1 and `unix_timestamp` at 2 mirror `PRIMARY KEY(mac_address,
        // unix_timestamp)`. The map's initial capacity equals the column count.
        val _columnsHeartRateLog: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsHeartRateLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHeartRateLog["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHeartRateLog["heart_rate"] =
            TableInfo.Column("heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHeartRateLog["status_value"] =
            TableInfo.Column("status_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // The foreign-key and index sets are empty, so any index or foreign key found on disk for
        // this table makes the comparison fail.
        val _foreignKeysHeartRateLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesHeartRateLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoHeartRateLog: TableInfo =
            TableInfo("heart_rate_log", _columnsHeartRateLog, _foreignKeysHeartRateLog, _indicesHeartRateLog)
        val _existingHeartRateLog: TableInfo = TableInfo.read(db, "heart_rate_log")
        // The comparison covers the table name, columns, foreign keys and indices. An extra column
        // on disk, a changed type such as INTEGER instead of REAL, or a changed nullability all
        // cause a mismatch.
        if (!_infoHeartRateLog.equals(_existingHeartRateLog)) {
            // The message names the table and its entity class, followed by the expected and found
            // descriptions, so a failed open shows both layouts side by side.
            return RoomOpenHelper.ValidationResult(
                false,
                "heart_rate_log(com.garmin.health.database.dtos.HeartRateLog).\n"
                        + " Expected:\n" + _infoHeartRateLog + "\n"
                        + " Found:\n" + _existingHeartRateLog
            )
        }
        // The heart-rate-variability table keys on `unix_timestamp_ms` instead of
        // `unix_timestamp`. The key position 2 below must follow the column name exactly as it is
        // created.
        val _columnsHeartRateVariabilityLog: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsHeartRateVariabilityLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsHeartRateVariabilityLog["unix_timestamp_ms"] = TableInfo.Column(
            "unix_timestamp_ms",
            "INTEGER",
            true,
            2,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        _columnsHeartRateVariabilityLog["bbi"] =
            TableInfo.Column("bbi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysHeartRateVariabilityLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesHeartRateVariabilityLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoHeartRateVariabilityLog: TableInfo = TableInfo(
            "heart_rate_variability_log",
            _columnsHeartRateVariabilityLog,
            _foreignKeysHeartRateVariabilityLog,
            _indicesHeartRateVariabilityLog
        )
        val _existingHeartRateVariabilityLog: TableInfo = TableInfo.read(db, "heart_rate_variability_log")
        if (!_infoHeartRateVariabilityLog.equals(_existingHeartRateVariabilityLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "heart_rate_variability_log(com.garmin.health.database.dtos.HeartRateVariabilityLog).\n"
                        + " Expected:\n" + _infoHeartRateVariabilityLog + "\n"
                        + " Found:\n" + _existingHeartRateVariabilityLog
            )
        }
        // Six columns are expected here, matching the six in the `zero_crossing_log` create
        // statement.
        val _columnsZeroCrossingLog: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsZeroCrossingLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsZeroCrossingLog["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsZeroCrossingLog["time_elapsed"] =
            TableInfo.Column("time_elapsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsZeroCrossingLog["energy_total"] =
            TableInfo.Column("energy_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsZeroCrossingLog["zero_crossing_count"] =
            TableInfo.Column("zero_crossing_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // The not-null flag is false only for this column, matching the nullable `deadband`
        // declared in `createAllTables`.
        _columnsZeroCrossingLog["deadband"] =
            TableInfo.Column("deadband", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysZeroCrossingLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesZeroCrossingLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoZeroCrossingLog: TableInfo =
            TableInfo("zero_crossing_log", _columnsZeroCrossingLog, _foreignKeysZeroCrossingLog, _indicesZeroCrossingLog)
        val _existingZeroCrossingLog: TableInfo = TableInfo.read(db, "zero_crossing_log")
        if (!_infoZeroCrossingLog.equals(_existingZeroCrossingLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "zero_crossing_log(com.garmin.health.database.dtos.ZeroCrossingLog).\n"
                        + " Expected:\n" + _infoZeroCrossingLog + "\n"
                        + " Found:\n" + _existingZeroCrossingLog
            )
        }
        // The stress, pulse-ox, respiration and wrist tables share the same three-column shape:
        // the key pair plus one value column.
        val _columnsStressLog: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsStressLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsStressLog["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsStressLog["stress_score"] =
            TableInfo.Column("stress_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysStressLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesStressLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoStressLog: TableInfo =
            TableInfo("stress_log", _columnsStressLog, _foreignKeysStressLog, _indicesStressLog)
        val _existingStressLog: TableInfo = TableInfo.read(db, "stress_log")
        if (!_infoStressLog.equals(_existingStressLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "stress_log(com.garmin.health.database.dtos.StressLog).\n"
                        + " Expected:\n" + _infoStressLog + "\n"
                        + " Found:\n" + _existingStressLog
            )
        }
        // `step_log` holds both a per-entry `step_count` and a `total_steps` value. All five
        // columns are not-null.
        val _columnsStepLog: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsStepLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsStepLog["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsStepLog["step_count"] =
            TableInfo.Column("step_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsStepLog["total_steps"] =
            TableInfo.Column("total_steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsStepLog["duration_sec"] =
            TableInfo.Column("duration_sec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysStepLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesStepLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoStepLog: TableInfo =
            TableInfo("step_log", _columnsStepLog, _foreignKeysStepLog, _indicesStepLog)
        val _existingStepLog: TableInfo = TableInfo.read(db, "step_log")
        if (!_infoStepLog.equals(_existingStepLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "step_log(com.garmin.health.database.dtos.StepLog).\n"
                        + " Expected:\n" + _infoStepLog + "\n"
                        + " Found:\n" + _existingStepLog
            )
        }
        val _columnsPulseOxLog: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsPulseOxLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPulseOxLog["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPulseOxLog["pulse_ox"] =
            TableInfo.Column("pulse_ox", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysPulseOxLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPulseOxLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPulseOxLog: TableInfo =
            TableInfo("pulse_ox_log", _columnsPulseOxLog, _foreignKeysPulseOxLog, _indicesPulseOxLog)
        val _existingPulseOxLog: TableInfo = TableInfo.read(db, "pulse_ox_log")
        if (!_infoPulseOxLog.equals(_existingPulseOxLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "pulse_ox_log(com.garmin.health.database.dtos.PulseOxLog).\n"
                        + " Expected:\n" + _infoPulseOxLog + "\n"
                        + " Found:\n" + _existingPulseOxLog
            )
        }
        val _columnsRespirationLog: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsRespirationLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsRespirationLog["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        // `respiration_value` must be REAL here because `createAllTables` declares it REAL.
        // Declaring it INTEGER would fail every open.
        _columnsRespirationLog["respiration_value"] = TableInfo.Column(
            "respiration_value",
            "REAL",
            true,
            0,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        val _foreignKeysRespirationLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRespirationLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRespirationLog: TableInfo =
            TableInfo("respiration_log", _columnsRespirationLog, _foreignKeysRespirationLog, _indicesRespirationLog)
        val _existingRespirationLog: TableInfo = TableInfo.read(db, "respiration_log")
        if (!_infoRespirationLog.equals(_existingRespirationLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "respiration_log(com.garmin.health.database.dtos.RespirationLog).\n"
                        + " Expected:\n" + _infoRespirationLog + "\n"
                        + " Found:\n" + _existingRespirationLog
            )
        }
        // The accelerometer layout is the millisecond key, a REAL `micro_fractional`, an INTEGER
        // interval and the JSON sample text. Order within the map does not matter; only the key
        // positions do.
        val _columnsAccelerometerLog: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsAccelerometerLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsAccelerometerLog["unix_timestamp_ms"] = TableInfo.Column(
            "unix_timestamp_ms",
            "INTEGER",
            true,
            2,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        _columnsAccelerometerLog["micro_fractional"] = TableInfo.Column(
            "micro_fractional",
            "REAL",
            true,
            0,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        _columnsAccelerometerLog["interval_value"] =
            TableInfo.Column("interval_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsAccelerometerLog["accel_array_json"] =
            TableInfo.Column("accel_array_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysAccelerometerLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesAccelerometerLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoAccelerometerLog: TableInfo = TableInfo(
            "accelerometer_log",
            _columnsAccelerometerLog,
            _foreignKeysAccelerometerLog,
            _indicesAccelerometerLog
        )
        val _existingAccelerometerLog: TableInfo = TableInfo.read(db, "accelerometer_log")
        if (!_infoAccelerometerLog.equals(_existingAccelerometerLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "accelerometer_log(com.garmin.health.database.dtos.RawAccelerometerLog).\n"
                        + " Expected:\n" + _infoAccelerometerLog + "\n"
                        + " Found:\n" + _existingAccelerometerLog
            )
        }
        // The PPG and gyroscope tables share one layout: millisecond key, INTEGER interval, JSON
        // text.
        val _columnsPpgLog: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsPpgLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPpgLog["unix_timestamp_ms"] =
            TableInfo.Column("unix_timestamp_ms", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPpgLog["interval_value"] =
            TableInfo.Column("interval_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsPpgLog["ppg_array_json"] =
            TableInfo.Column("ppg_array_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysPpgLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPpgLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPpgLog: TableInfo =
            TableInfo("ppg_log", _columnsPpgLog, _foreignKeysPpgLog, _indicesPpgLog)
        val _existingPpgLog: TableInfo = TableInfo.read(db, "ppg_log")
        if (!_infoPpgLog.equals(_existingPpgLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "ppg_log(com.garmin.health.database.dtos.RawPpgLog).\n"
                        + " Expected:\n" + _infoPpgLog + "\n"
                        + " Found:\n" + _existingPpgLog
            )
        }
        // ECG expects `interval_value` as REAL, unlike PPG and gyroscope, plus REAL
        // `fractional_ms` and INTEGER `sample_id`.
        val _columnsEcgLog: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsEcgLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEcgLog["unix_timestamp_ms"] =
            TableInfo.Column("unix_timestamp_ms", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEcgLog["interval_value"] =
            TableInfo.Column("interval_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEcgLog["fractional_ms"] =
            TableInfo.Column("fractional_ms", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEcgLog["sample_id"] =
            TableInfo.Column("sample_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEcgLog["ecg_array_json"] =
            TableInfo.Column("ecg_array_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysEcgLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesEcgLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoEcgLog: TableInfo =
            TableInfo("ecg_log", _columnsEcgLog, _foreignKeysEcgLog, _indicesEcgLog)
        val _existingEcgLog: TableInfo = TableInfo.read(db, "ecg_log")
        if (!_infoEcgLog.equals(_existingEcgLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "ecg_log(com.garmin.health.database.dtos.RawEcgLog).\n"
                        + " Expected:\n" + _infoEcgLog + "\n"
                        + " Found:\n" + _existingEcgLog
            )
        }
        // `logging_settings` is the only table whose second key column is TEXT, as the position-2
        // entry for `logging_type_name` shows.
        val _columnsLoggingSettings: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsLoggingSettings["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLoggingSettings["logging_type_name"] =
            TableInfo.Column("logging_type_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLoggingSettings["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsLoggingSettings["settings_json"] =
            TableInfo.Column("settings_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysLoggingSettings: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLoggingSettings: HashSet<TableInfo.Index> = HashSet(0)
        val _infoLoggingSettings: TableInfo = TableInfo(
            "logging_settings",
            _columnsLoggingSettings,
            _foreignKeysLoggingSettings,
            _indicesLoggingSettings
        )
        val _existingLoggingSettings: TableInfo = TableInfo.read(db, "logging_settings")
        if (!_infoLoggingSettings.equals(_existingLoggingSettings)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "logging_settings(com.garmin.health.database.dtos.LoggingSettings).\n"
                        + " Expected:\n" + _infoLoggingSettings + "\n"
                        + " Found:\n" + _existingLoggingSettings
            )
        }
        val _columnsGyroscopeLog: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsGyroscopeLog["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGyroscopeLog["unix_timestamp_ms"] =
            TableInfo.Column("unix_timestamp_ms", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGyroscopeLog["interval_value"] =
            TableInfo.Column("interval_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsGyroscopeLog["gyro_array_json"] =
            TableInfo.Column("gyro_array_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysGyroscopeLog: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesGyroscopeLog: HashSet<TableInfo.Index> = HashSet(0)
        val _infoGyroscopeLog: TableInfo =
            TableInfo("gyroscope_log", _columnsGyroscopeLog, _foreignKeysGyroscopeLog, _indicesGyroscopeLog)
        val _existingGyroscopeLog: TableInfo =
            TableInfo.read(db, "gyroscope_log")
        if (!_infoGyroscopeLog.equals(_existingGyroscopeLog)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "gyroscope_log(com.garmin.health.database.dtos.RawGyroscopeLog).\n"
                        + " Expected:\n" + _infoGyroscopeLog + "\n"
                        + " Found:\n" + _existingGyroscopeLog
            )
        }
        // The map is named after the DTO, not the table, but it validates `actigraphy_log`.
        val _columnsActigraphyDto: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsActigraphyDto["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsActigraphyDto["unix_start_timestamp"] = TableInfo.Column(
            "unix_start_timestamp",
            "INTEGER",
            true,
            2,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        _columnsActigraphyDto["unix_end_timestamp"] =
            TableInfo.Column("unix_end_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // The key position is 3 even though the column comes fourth in the create statement.
        // Positions follow the `PRIMARY KEY(...)` clause, not the order in which columns are
        // declared.
        _columnsActigraphyDto["instance_value"] =
            TableInfo.Column("instance_value", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsActigraphyDto["total_energy"] =
            TableInfo.Column("total_energy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsActigraphyDto["zero_crossing_count"] = TableInfo.Column(
            "zero_crossing_count",
            "INTEGER",
            true,
            0,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        _columnsActigraphyDto["time_above_threshold"] = TableInfo.Column(
            "time_above_threshold",
            "REAL",
            true,
            0,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        val _foreignKeysActigraphyDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesActigraphyDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoActigraphyDto: TableInfo = TableInfo(
            "actigraphy_log",
            _columnsActigraphyDto,
            _foreignKeysActigraphyDto,
            _indicesActigraphyDto
        )
        val _existingActigraphyDto: TableInfo =
            TableInfo.read(db, "actigraphy_log")
        if (!_infoActigraphyDto.equals(_existingActigraphyDto)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "actigraphy_log(com.garmin.health.database.dtos.ActigraphyDto).\n"
                        + " Expected:\n" + _infoActigraphyDto + "\n"
                        + " Found:\n" + _existingActigraphyDto
            )
        }
        // `enhanced_bbi_log` has a not-null INTEGER column named `time` alongside `unix_timestamp`
        // and `status_value`.
        val _columnsEnhancedBBIDto: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsEnhancedBBIDto["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEnhancedBBIDto["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEnhancedBBIDto["time"] =
            TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsEnhancedBBIDto["status_value"] =
            TableInfo.Column("status_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysEnhancedBBIDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesEnhancedBBIDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoEnhancedBBIDto: TableInfo = TableInfo(
            "enhanced_bbi_log",
            _columnsEnhancedBBIDto,
            _foreignKeysEnhancedBBIDto,
            _indicesEnhancedBBIDto
        )
        val _existingEnhancedBBIDto: TableInfo =
            TableInfo.read(db, "enhanced_bbi_log")
        if (!_infoEnhancedBBIDto.equals(_existingEnhancedBBIDto)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "enhanced_bbi_log(com.garmin.health.database.dtos.EnhancedBBIDto).\n"
                        + " Expected:\n" + _infoEnhancedBBIDto + "\n"
                        + " Found:\n" + _existingEnhancedBBIDto
            )
        }
        // Skin temperature is checked as REAL `temperature` plus INTEGER `status`, matching the
        // create statement.
        val _columnsSkinTemperatureDto: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsSkinTemperatureDto["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsSkinTemperatureDto["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsSkinTemperatureDto["temperature"] = TableInfo.Column(
            "temperature",
            "REAL",
            true,
            0,
            null,
            TableInfo.CREATED_FROM_ENTITY
        )
        _columnsSkinTemperatureDto["status"] =
            TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysSkinTemperatureDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSkinTemperatureDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSkinTemperatureDto: TableInfo = TableInfo(
            "skin_temperature_log",
            _columnsSkinTemperatureDto,
            _foreignKeysSkinTemperatureDto,
            _indicesSkinTemperatureDto
        )
        val _existingSkinTemperatureDto: TableInfo =
            TableInfo.read(db, "skin_temperature_log")
        if (!_infoSkinTemperatureDto.equals(_existingSkinTemperatureDto)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "skin_temperature_log(com.garmin.health.database.dtos.SkinTemperatureDto).\n"
                        + " Expected:\n" + _infoSkinTemperatureDto + "\n"
                        + " Found:\n" + _existingSkinTemperatureDto
            )
        }
        // This is the last table checked, `wrist_events_log`, read here through the
        // `WristStatusDto` entity.
        val _columnsWristStatusDto: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsWristStatusDto["mac_address"] =
            TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsWristStatusDto["unix_timestamp"] =
            TableInfo.Column("unix_timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsWristStatusDto["event"] =
            TableInfo.Column("event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _foreignKeysWristStatusDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesWristStatusDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoWristStatusDto: TableInfo = TableInfo(
            "wrist_events_log",
            _columnsWristStatusDto,
            _foreignKeysWristStatusDto,
            _indicesWristStatusDto
        )
        val _existingWristStatusDto: TableInfo =
            TableInfo.read(db, "wrist_events_log")
        if (!_infoWristStatusDto.equals(_existingWristStatusDto)) {
            return RoomOpenHelper.ValidationResult(
                false,
                "wrist_events_log(com.garmin.health.database.dtos.WristStatusDto).\n"
                        + " Expected:\n" + _infoWristStatusDto + "\n"
                        + " Found:\n" + _existingWristStatusDto
            )
        }
        // This is reached only when all sixteen tables matched. A null message means there is
        // nothing to report.
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * Removes every row from the sixteen data tables while keeping the tables and the identity
     * row. It calls the parent's main-thread check before touching the database, then opens the
     * writable database through `openHelper`.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All deletes share one transaction. If any `execSQL` throws,
            // `setTransactionSuccessful` is skipped, `endTransaction` rolls back, and no table is
            // left half-cleared.
            super.beginTransaction()
            deleteAllQueries.forEach { _db.execSQL(it) }
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // This runs in `finally`, so it happens even when the deletes failed. A full
            // write-ahead-log checkpoint moves committed pages into the main file before
            // compaction. The returned cursor is closed at once because its rows are never read.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses `VACUUM` inside a transaction. If the caller had an outer transaction
            // open, the `endTransaction` above closed only the nested level, so the vacuum is
            // skipped and the file keeps its free pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Registers the sixteen data tables for change tracking, so observers of any of them are
     * notified after writes, including after `clearAllTables`. Both maps are empty because the
     * schema declares no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            emptyMap<String, String>(),
            emptyMap<String, MutableSet<String>>(),
            "heart_rate_log",
            "heart_rate_variability_log",
            "zero_crossing_log",
            "stress_log",
            "step_log",
            "pulse_ox_log",
            "respiration_log",
            "accelerometer_log",
            "ppg_log",
            "ecg_log",
            "logging_settings",
            "gyroscope_log",
            "actigraphy_log",
            "enhanced_bbi_log",
            "skin_temperature_log",
            "wrist_events_log",
        )

    /**
     * Builds the low-level helper that opens the file and decides, by the stored version and
     * identity hash, whether to create, migrate or only validate the schema. The `13` passed to
     * `Delegate` is the schema version compared against the file. The first hash string must equal
     * the one written into `room_master_table` by `createAllTables`.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(13) {
            // Each override uses `this@GHLoggingDatabaseManager_LoggingDatabase_Impl` to reach the
            // outer class's private method. An unqualified call would resolve to the anonymous
            // object's own override and recurse forever.
            override fun createAllTables(db: SupportSQLiteDatabase) = this@GHLoggingDatabaseManager_LoggingDatabase_Impl.createAllTables(db)

            override fun onCreate(db: SupportSQLiteDatabase) = this@GHLoggingDatabaseManager_LoggingDatabase_Impl.onCreate(db)

            override fun onOpen(db: SupportSQLiteDatabase) = this@GHLoggingDatabaseManager_LoggingDatabase_Impl.onOpen(db)

            override fun onPreMigrate(db: SupportSQLiteDatabase) = this@GHLoggingDatabaseManager_LoggingDatabase_Impl.onPreMigrate(db)

            override fun onPostMigrate(db: SupportSQLiteDatabase) = this@GHLoggingDatabaseManager_LoggingDatabase_Impl.onPostMigrate(db)

            override fun dropAllTables(db: SupportSQLiteDatabase) = this@GHLoggingDatabaseManager_LoggingDatabase_Impl.dropAllTables(db)

            // Validation goes to the outer `onValidateSchema`. `RoomOpenHelper` calls it on open
            // and after migrations to confirm the file matches the sixteen expected layouts.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                return this@GHLoggingDatabaseManager_LoggingDatabase_Impl.onValidateSchema(db)
            }
        }, "833db283b15d74d82d8d8fcd73de3828", "68e4540ec28c51c81c45a7ce288fe294")
        // The file name comes from the caller's `DatabaseConfiguration`. With a null name,
        // `SupportSQLiteOpenHelper` opens an in-memory database instead of a file.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        // The factory is whatever the configuration supplies, so the underlying SQLite
        // implementation is chosen by whoever built `config`, not here.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No auto-migrations are declared, so Room needs no spec instances from the builder. Schema
     * changes rely on migrations supplied elsewhere or on destructive recreation.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    /**
     * Maps each DAO interface to the list returned by a static method on its implementation class.
     * Room uses this to check that every converter a DAO requires was registered on the builder.
     * The method names on the right differ between classes and are used as they stand. Adding a
     * DAO means adding its entry here.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mutableMapOf(
            ZeroCrossingDao::class.java to ZeroCrossingLogDaoImpl.getDependencies(),
            ActigraphyStore::class.java to ActigraphyDao.getRequiredConverters(),
            HeartRateLogStore::class.java to HeartRateLogDaoImpl.getRequiredConverters(),
            HeartRateVariabilityLogDao::class.java to HeartRateVariabilityLogDaoImpl.getRequiredConverters(),
            EnhancedBBIDao::class.java to EnhancedBbiDaoImpl.getRequiredConverters(),
            StressLogDao::class.java to StressLogDaoImpl.getDependencies(),
            PulseOxLogRepository::class.java to PulseOxLogDaoImpl.getEntityClasses(),
            StepDao::class.java to StepLogDaoImpl.emptyClassList(),
            RespirationLogDao::class.java to RespirationLogDaoImpl.emptyClassList(),
            AccelerometerLogDao::class.java to AccelerometerLogDaoImpl.getRequiredConverters(),
            GyroscopeLogRepository::class.java to GyroscopeLogDaoImpl.emptyClassList(),
            WristStatusStore::class.java to WristStatusStoreImpl.getRequiredConverters(),
            RawPpgLogStore::class.java to RawPpgLogDaoImpl.getRequiredConverters(),
            RawEcgLogStore::class.java to RawEcgLogDaoImpl.getRequiredConverters(),
            LoggingSettingsDao::class.java to LoggingSettingsDaoImpl.getRequiredConverters(),
            SkinTemperatureDao::class.java to SkinTemperatureDaoImpl.getRequiredConverters(),
        )

    // Each DAO is created once per database instance, guarded by double-checked locking.
    override val accelerometerDao: AccelerometerLogDao get() {
        // Fast path: once the field is set, every later call returns the cached instance without
        // taking the lock.
        _accelerometerLogDao?.let { return it }
        // All sixteen getters lock on the database object itself, so first-time creation of
        // different DAOs is serialized, but only until each field is filled.
        return synchronized(this) {
            // The field is checked again under the lock, so if two threads race past the fast
            // path, only the first creates the DAO and both receive the same instance.
            _accelerometerLogDao ?: AccelerometerLogDaoImpl(this).also { _accelerometerLogDao = it }
        }
    }

    /**
     * The `ActigraphyStore` interface is backed by the `ActigraphyDao` class, constructed with
     * this database so its queries run through this instance's connection and transactions.
     */
    override val actigraphyDao: ActigraphyStore get() {
        _actigraphyStore?.let { return it }
        return synchronized(this) {
            _actigraphyStore ?: ActigraphyDao(this).also { _actigraphyStore = it }
        }
    }

    /**
     * The raw ECG store uses the same once-only pattern. Its `RawEcgLogDaoImpl` works against the
     * `ecg_log` table defined above.
     */
    override val ecgDao: RawEcgLogStore get() {
        _rawEcgLogStore?.let { return it }
        return synchronized(this) {
            _rawEcgLogStore ?: RawEcgLogDaoImpl(this).also { _rawEcgLogStore = it }
        }
    }

    /**
     * The enhanced BBI store is created lazily and cached in `_enhancedBBIDao`. Its converter list
     * in `getRequiredTypeConverters` comes from `EnhancedBbiDaoImpl`.
     */
    override val enhancedBbiDao: EnhancedBBIDao get() {
        _enhancedBBIDao?.let { return it }
        return synchronized(this) {
            _enhancedBBIDao ?: EnhancedBbiDaoImpl(this).also { _enhancedBBIDao = it }
        }
    }

    /**
     * `GyroscopeLogRepository` is filled with a `GyroscopeLogDaoImpl`. The cached field and this
     * getter must both change if the implementation class changes.
     */
    override val gyroscopeDao: GyroscopeLogRepository get() {
        _gyroscopeLogRepository?.let { return it }
        return synchronized(this) {
            _gyroscopeLogRepository ?: GyroscopeLogDaoImpl(this).also { _gyroscopeLogRepository = it }
        }
    }

    /**
     * The heart-rate store for `heart_rate_log` is created on first call and reused for the life
     * of this database instance.
     */
    override val heartRateDao: HeartRateLogStore get() {
        _heartRateLogStore?.let { return it }
        return synchronized(this) {
            _heartRateLogStore ?: HeartRateLogDaoImpl(this).also { _heartRateLogStore = it }
        }
    }

    /**
     * The heart-rate-variability DAO follows the same lock-and-recheck pattern against its own
     * field, `_heartRateVariabilityLogDao`.
     */
    override val heartRateVariabilityDao: HeartRateVariabilityLogDao get() {
        _heartRateVariabilityLogDao?.let { return it }
        return synchronized(this) {
            _heartRateVariabilityLogDao ?: HeartRateVariabilityLogDaoImpl(this).also { _heartRateVariabilityLogDao = it }
        }
    }

    /**
     * `wristStatusDao()` returns a `WristStatusStoreImpl`, whose table is `wrist_events_log`.
     */
    override val wristEventsDao: WristStatusStore get() {
        _wristStatusStore?.let { return it }
        return synchronized(this) {
            _wristStatusStore ?: WristStatusStoreImpl(this).also { _wristStatusStore = it }
        }
    }

    /**
     * The settings DAO reads and writes `logging_settings`, where the key allows one row per
     * device and logging type.
     */
    override val loggingSettingsDao: LoggingSettingsDao get() {
        _loggingSettingsDao?.let { return it }
        return synchronized(this) {
            _loggingSettingsDao ?: LoggingSettingsDaoImpl(this).also { _loggingSettingsDao = it }
        }
    }

    /**
     * The raw PPG store is created once and cached in `_rawPpgLogStore`, like the other raw sensor
     * stores.
     */
    override val ppgDao: RawPpgLogStore get() {
        _rawPpgLogStore?.let { return it }
        return synchronized(this) {
            _rawPpgLogStore ?: RawPpgLogDaoImpl(this).also { _rawPpgLogStore = it }
        }
    }

    /**
     * The pulse-ox getter returns the `PulseOxLogRepository` interface, implemented here by
     * `PulseOxLogDaoImpl`.
     */
    override val spo2Dao: PulseOxLogRepository get() {
        _pulseOxLogRepository?.let { return it }
        return synchronized(this) {
            _pulseOxLogRepository ?: PulseOxLogDaoImpl(this).also { _pulseOxLogRepository = it }
        }
    }

    override val respirationDao: RespirationLogDao get() {
        _respirationLogDao?.let { return it }
        return synchronized(this) {
            _respirationLogDao ?: RespirationLogDaoImpl(this).also { _respirationLogDao = it }
        }
    }

    /**
     * The skin temperature DAO is cached in `_skinTemperatureDao`. Like the others, it is never
     * cleared once set, even by `clearAllTables`.
     */
    override val skinTemperatureDao: SkinTemperatureDao get() {
        _skinTemperatureDao?.let { return it }
        return synchronized(this) {
            _skinTemperatureDao ?: SkinTemperatureDaoImpl(this).also { _skinTemperatureDao = it }
        }
    }

    /**
     * The step log repository is backed by `StepLogDaoImpl` and created on first request.
     */
    override val stepDao: StepDao get() {
        _stepLogRepository?.let { return it }
        return synchronized(this) {
            _stepLogRepository ?: StepLogDaoImpl(this).also { _stepLogRepository = it }
        }
    }

    /**
     * The stress log DAO is created under the shared lock on first call and then returned from the
     * volatile field.
     */
    override val stressDao: StressLogDao get() {
        _stressLogDao?.let { return it }
        return synchronized(this) {
            _stressLogDao ?: StressLogDaoImpl(this).also { _stressLogDao = it }
        }
    }

    /**
     * The zero-crossing DAO is the last getter. Its interface is `ZeroCrossingDao` and its
     * implementation is `ZeroCrossingLogDaoImpl`, whose static list also feeds
     * `getRequiredTypeConverters`.
     */
    override val zeroCrossingDao: ZeroCrossingDao get() {
        _zeroCrossingDao?.let { return it }
        return synchronized(this) {
            _zeroCrossingDao ?: ZeroCrossingLogDaoImpl(this).also { _zeroCrossingDao = it }
        }
    }
}
