/*
 * Keeps one Room database of sensor logs per device address, opened through SQLCipher with a
 * passphrase the caller supplies, and offers counting, querying, inserting and deleting over its
 * tables. initialize must run once before getInstance, which throws until then. The constructor
 * stores the built database and its DAO set in companion fields, which every other method reads
 * either through getInstance or directly. Counts and deletes go through the typed DAOs, while
 * direct queries and bulk inserts build SQL on table names and use the open helper. Some tables
 * have millisecond columns and others second columns, so each path multiplies the caller's second
 * range by 1000 for the tables it treats as millisecond based.
 */
package com.garmin.health.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garmin.health.ActigraphyStore
import com.garmin.health.AccelerometerLogDao
import com.garmin.health.DatabaseRecord
import com.garmin.health.LoggedDataSource
import com.garmin.health.EnhancedBBIDao
import com.garmin.health.ConcurrencyUtils
import com.garmin.health.GyroscopeLogRepository
import com.garmin.health.ClassLogger
import com.garmin.health.HeartRateLogStore
import com.garmin.health.HeartRateVariabilityLogDao
import com.garmin.health.LoggingSettingsDao
import com.garmin.health.OrderingSql
import com.garmin.health.PulseOxLogRepository
import com.garmin.health.RawEcgLogStore
import com.garmin.health.RawPpgLogStore
import com.garmin.health.RespirationLogDao
import com.garmin.health.SkinTemperatureDao
import com.garmin.health.StepDao
import com.garmin.health.StressLogDao
import com.garmin.health.WristStatusStore
import com.garmin.health.ZeroCrossingDao
import com.garmin.health.customlog.DataOrdering
import com.garmin.health.customlog.LoggingResult
import com.garmin.health.customlog.LoggingType
import com.garmin.health.database.dtos.ActigraphyDto
import com.garmin.health.database.dtos.EnhancedBBIDto
import com.garmin.health.database.dtos.HeartRateLog
import com.garmin.health.database.dtos.HeartRateVariabilityLog
import com.garmin.health.database.dtos.PulseOxLog
import com.garmin.health.database.dtos.RawAccelerometerLog
import com.garmin.health.database.dtos.RawGyroscopeLog
import com.garmin.health.database.dtos.RespirationLog
import com.garmin.health.database.dtos.SkinTemperatureDto
import com.garmin.health.database.dtos.StepLog
import com.garmin.health.database.dtos.StressLog
import com.garmin.health.database.dtos.ZeroCrossingLog
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.EnumSet
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import com.google.gson.Gson
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Manages the database lifecycle and handles initialization, ensuring a single instance.
 */
class GHLoggingDatabaseManager private constructor(context: Context, passphrase: ByteArray?) {

    /**
     * Runs once per process through initialize, and it must finish before any member reads
     * sLoggingDatabase or sDaos, because both are lateinit and throw if read earlier.
     */
    init {
        // An unlocked database is encrypted with the passphrase before it is opened.
        when (DatabaseEncryptionHelper.getDatabaseState(context, DATABASE_NAME)) {
            // Every other state falls into the empty branch and leaves the file as it is.
            DatabaseEncryptionHelper.DatabaseState.UNLOCKED ->
                DatabaseEncryptionHelper.encrypt(context, DATABASE_NAME, passphrase)
            else -> {}
        }
        // Every connection Room opens goes through this factory, which carries the passphrase to
        // SQLCipher.
        val factory = SupportOpenHelperFactory(passphrase, null, true)
        // The migrations chain one version at a time from 1 to 13, so a file at any of those
        // versions is upgraded step by step, and a missing step would stop Room from opening an
        // older file. Write-ahead logging lets reads go on while a write is in progress.
        Room.databaseBuilder(
            context,
            LoggingDatabase::class.java,
            DATABASE_NAME
        )
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            .addMigrations(Migration1To2()).addMigrations(Migration2To3())
            .addMigrations(Migration3To4()).addMigrations(Migration4To5())
            .addMigrations(Migration5To6()).addMigrations(Migration6To7())
            .addMigrations(Migration7To8()).addMigrations(Migration8To9())
            .addMigrations(Migration9To10()).addMigrations(Migration10To11())
            .addMigrations(Migration11To12()).addMigrations(Migration12To13())
            .openHelperFactory(factory).build()
            .let { db ->
                sLoggingDatabase = db
            }.let {
                // sDaos holds the fifteen DAOs that getLoggingResult and hasLoggedData walk
                // through. loggingSettingsDao is not among them, so settings rows are never
                // counted as logged data.
                sDaos = setOf(
                    sLoggingDatabase.ppgDao,
                    sLoggingDatabase.accelerometerDao,
                    sLoggingDatabase.heartRateDao,
                    sLoggingDatabase.heartRateVariabilityDao,
                    sLoggingDatabase.ecgDao,
                    sLoggingDatabase.spo2Dao,
                    sLoggingDatabase.respirationDao,
                    sLoggingDatabase.stepDao,
                    sLoggingDatabase.stressDao,
                    sLoggingDatabase.zeroCrossingDao,
                    sLoggingDatabase.gyroscopeDao,
                    sLoggingDatabase.actigraphyDao,
                    sLoggingDatabase.enhancedBbiDao,
                    sLoggingDatabase.skinTemperatureDao,
                    sLoggingDatabase.wristEventsDao
                )
            }
    }

    /**
     * JSON of three rows of 32 floats (1.0 to 4.1). It is written as the gyroscope payload of
     * every test row in insertTestData, and 32 is also the multiplier countLoggedData applies to
     * gyroscope rows.
     */
    val gyroArrayJson: String = Gson().toJson(
        arrayOf(
            floatArrayOf(
                1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f,
                2.4f, 2.5f, 2.6f, 2.7f, 2.8f, 2.9f, 3.0f, 3.1f, 3.2f, 3.3f, 3.4f, 3.5f, 3.6f, 3.7f, 3.8f, 3.9f, 4.0f,
                4.1f
            ),
            floatArrayOf(
                1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f,
                2.7f, 2.8f, 2.9f, 3.0f, 3.1f, 3.2f, 3.3f, 3.4f, 3.5f, 3.6f, 3.7f, 3.8f, 3.9f, 4.0f, 4.1f
            ),
            floatArrayOf(
                1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f,
                2.7f, 2.8f, 2.9f, 3.0f, 3.1f, 3.2f, 3.3f, 3.4f, 3.5f, 3.6f, 3.7f, 3.8f, 3.9f, 4.0f, 4.1f
            )
        )
    )
    /**
     * JSON of three rows of 25 floats (1.0 to 3.4) used as the accelerometer payload in
     * insertTestData, and 25 is the multiplier countLoggedData applies to accelerometer rows.
     */
    val accelArrayJson: String = Gson().toJson(
        arrayOf(
            floatArrayOf(
                1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f,
                2.4f, 2.5f, 2.6f, 2.7f, 2.8f, 2.9f, 3.0f, 3.1f, 3.2f, 3.3f, 3.4f
            ),
            floatArrayOf(
                1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f,
                2.7f, 2.8f, 2.9f, 3.0f, 3.1f, 3.2f, 3.3f, 3.4f
            ),
            floatArrayOf(
                1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f,
                2.7f, 2.8f, 2.9f, 3.0f, 3.1f, 3.2f, 3.3f, 3.4f
            )
        )
    )
    /**
     * A scratch row that insertTestData clears and refills before every insert. Because it is an
     * instance field, it must not be used from two threads at once.
     */
    val contentValues = ContentValues()

    /**
     * Computed once at construction as 19:00 of the previous local day, read as if it were UTC. A
     * local wall time of 19:00 therefore yields the epoch second of 19:00 UTC on that date,
     * whatever the device's zone.
     */
    val dataStartSeconds = LocalDateTime.now().minusDays(1).withHour(19)
        .withMinute(0).withSecond(0).toEpochSecond(ZoneOffset.UTC)
    /**
     * One hour after dataStartSeconds. insertTestData writes gyroscope and accelerometer rows only
     * before this point, which is 3600 one-second steps per address.
     */
    val dataCutoffSeconds = LocalDateTime.now().minusDays(1).withHour(20)
        .withMinute(0).withSecond(0).toEpochSecond(ZoneOffset.UTC)
    /**
     * Midnight at the start of the current local day, again read as UTC. The test range from
     * dataStartSeconds to here covers five hours, which is 18000 one-second steps.
     */
    val dataEndSeconds = LocalDateTime.now().withHour(0)
        .withMinute(0).withSecond(0).toEpochSecond(ZoneOffset.UTC)

    /**
     * insertTestData loops over these addresses and gives each one its own full set of rows.
     */
    val macAddresses = arrayListOf("MACADDRESS_ALPHA")
    /**
     * Written as interval_value in every test gyroscope row.
     */
    val gyroIntervalValue: Int = 1024
    /**
     * Written as interval_value in every test accelerometer row.
     */
    val accelIntervalValue: Int = 1310

    /**
     * The DAO set built in init. setOf keeps insertion order, so callers walk the DAOs in the
     * order they are listed there.
     */
    val daos: Set<LoggedDataSource<out DatabaseRecord>>
        get() = sDaos

    /**
     * The database is held in the companion, so every reference to the manager sees the same one.
     * Reading it before init has assigned it throws UninitializedPropertyAccessException.
     */
    val loggingDatabase: LoggingDatabase
        get() = sLoggingDatabase

    // Counts the data in the range on a background thread and logs the counts.
    private fun logDataCounts(address: String, from: Long, to: Long): ListenableFuture<Unit> {
        // The future completes only after every count has been logged. deleteLoggingData chains
        // its deletes on this future, so the log shows what was present just before removal.
        return ConcurrencyUtils.getCachedExecutor().submit(Callable<Unit> {
            val hrCount = getInstance().loggingDatabase.heartRateDao.countInRange(address, from, to)
            // from and to arrive as seconds. BBI, accelerometer, gyroscope, actigraphy and enhanced
            // BBI are counted with millisecond bounds (from = 60 becomes 60000), and the other types
            // with plain seconds.
            val fromMs = from * 1000
            val toMs = to * 1000
            val bbiCount = getInstance().loggingDatabase.heartRateVariabilityDao.count(address, fromMs, toMs)
            val zcCount = getInstance().loggingDatabase.zeroCrossingDao.countZeroCrossings(address, from, to)
            val stepCount = getInstance().loggingDatabase.stepDao.countLogs(address, from, to)
            val spo2Count = getInstance().loggingDatabase.spo2Dao.countLogsInSeconds(address, from, to)
            val stressCount = getInstance().loggingDatabase.stressDao.countStressLogsBySeconds(address, from, to)
            val respCount = getInstance().loggingDatabase.respirationDao.countLogsInRange(address, from, to)
            val accCount = getInstance().loggingDatabase.accelerometerDao.countLogsInRange(address, fromMs, toMs)
            val gyroCount = getInstance().loggingDatabase.gyroscopeDao.getLogCount(address, fromMs, toMs)
            val actCount = getInstance().loggingDatabase.actigraphyDao.countRecords(address, fromMs, toMs)
            val ebbiCount = getInstance().loggingDatabase.enhancedBbiDao.countBetween(address, fromMs, toMs)
            val eventCount = getInstance().loggingDatabase.wristEventsDao.countInRange(address, from, to)
            val skinTempCount = getInstance().loggingDatabase.skinTemperatureDao.countInSeconds(address, from, to)
            // A single entry carries all thirteen counts for the address and range. ECG and PPG
            // are not counted here, although deleteLoggingData clears them too.
            logger.info(
                "Deleted data counts for [$address]: hr=$hrCount, bbi=$bbiCount, zc=$zcCount" +
                        ", step=$stepCount, spo2=$spo2Count, stress=$stressCount" +
                        ", resp=$respCount, acc=$accCount, gyro=$gyroCount, act=$actCount" +
                        ", ebbi=$ebbiCount, event=$eventCount, skinTemp=$skinTempCount",
                true
            )
        })
    }

    /**
     * Builds a LoggingResult from every DAO in daos that holds rows for key in the range, and a
     * DAO with a zero count adds nothing. It runs on the caller's thread and blocks on each count
     * query in turn.
     */
    fun getLoggingResult(key: String, from: Long, to: Long): LoggingResult {
        val builder = LoggingResult.Builder()
        // Values up to Long.MAX_VALUE / 1000 are taken as seconds and converted to milliseconds.
        val fromMs = if (from <= Long.MAX_VALUE / 1000) TimeUnit.SECONDS.toMillis(from) else from
        // For example, to = 3600 becomes 3600000. A value above 9223372036854775 is passed through
        // unchanged as milliseconds, so the multiplication can never overflow Long.
        val toMs = if (to <= Long.MAX_VALUE / 1000) TimeUnit.SECONDS.toMillis(to) else to
        for (dao in getInstance().daos) {
            // Every DAO receives the same millisecond bounds, computed once above.
            if (dao.countData(key, fromMs, toMs) > 0) {
                dao.addToResult(builder, key, fromMs, toMs)
            }
        }
        return builder.build()
    }

    /**
     * Returns true at the first DAO that has any row for macAddress in the range, and false only
     * after every DAO has reported zero. Each count runs on the ConcurrencyUtils executor while this
     * thread waits for it, so the DAOs are checked one after another and never in parallel.
     */
    fun hasLoggedData(macAddress: String, from: Long, to: Long): Boolean {
        // Uses the same seconds-or-milliseconds rule as getLoggingResult: only values up to
        // Long.MAX_VALUE / 1000 are multiplied by 1000.
        val fromMs = if (from <= Long.MAX_VALUE / 1000) TimeUnit.SECONDS.toMillis(from) else from
        val toMs = if (to <= Long.MAX_VALUE / 1000) TimeUnit.SECONDS.toMillis(to) else to
        for (dao in getInstance().daos) {
            // A fresh future for each DAO carries that one count's answer back to the waiting
            // thread.
            val future = SettableFuture.create<Boolean>()
            val executor: Executor = ConcurrencyUtils.getCachedExecutor()
            executor.execute {
                future.set(dao.countData(macAddress, fromMs, toMs) > 0)
            }
            // Comparing with true treats any result from await that is not true as no data for
            // that DAO, and the loop moves on to the next one.
            if (ConcurrencyUtils.getQuietly(future) == true) {
                return true
            }
        }
        return false
    }

    /**
     * When suppressed is true, nothing is deleted and an already completed future is returned.
     */
    fun clearLoggingDataOnUnpair(macAddress: String, suppressed: Boolean): ListenableFuture<Void> {
        if (!suppressed) {
            logger.info("Clearing Logging Database Data")
            // The range from 0 to Long.MAX_VALUE / 1000 seconds covers every stored second
            // timestamp. It is also the largest value that deleteLoggingData can multiply by 1000
            // without overflowing: 9223372036854775 × 1000 = 9223372036854775000.
            return deleteLoggingData(macAddress, 0L, Long.MAX_VALUE / 1000)
        }
        logger.info("Clearing Logging Data On Unpair Was Suppressed")
        return Futures.immediateVoidFuture() as ListenableFuture<Void>
    }

    /**
     * Deletes every table's rows for address within from to to seconds, after logDataCounts has
     * logged what was there. The returned future fails if the count step or any delete throws, and
     * completes once all fifteen deletes have run.
     */
    fun deleteLoggingData(address: String, from: Long, to: Long): ListenableFuture<Void> {
        val countFuture = logDataCounts(address, from, to)
        return Futures.transformAsync(
            countFuture,
            AsyncFunction<Unit, Void> {
                // The deletes run as one more executor task after the counts finish. They are
                // separate DAO calls with no surrounding transaction here, so if one throws, the
                // tables cleared before it stay cleared and the later ones are not attempted.
                ConcurrencyUtils.getCachedExecutor().submit(Callable<Void> {
                    // BBI, accelerometer, gyroscope, ECG, PPG, actigraphy and enhanced BBI get these
                    // millisecond bounds, and every other table gets the raw seconds.
                    val fromMs = from * 1000
                    val toMs = to * 1000
                    getInstance().loggingDatabase.heartRateDao.delete(address, from, to)
                    getInstance().loggingDatabase.heartRateVariabilityDao.deleteBetween(address, fromMs, toMs)
                    getInstance().loggingDatabase.zeroCrossingDao.deleteRange(address, from, to)
                    getInstance().loggingDatabase.stepDao.deleteRange(address, from, to)
                    getInstance().loggingDatabase.spo2Dao.deleteLogs(address, from, to)
                    getInstance().loggingDatabase.stressDao.deleteStressLogs(address, from, to)
                    getInstance().loggingDatabase.respirationDao.deleteInRange(address, from, to)
                    getInstance().loggingDatabase.accelerometerDao.delete(address, fromMs, toMs)
                    getInstance().loggingDatabase.gyroscopeDao.deleteLogs(address, fromMs, toMs)
                    getInstance().loggingDatabase.ecgDao.removeLogs(address, fromMs, toMs)
                    getInstance().loggingDatabase.ppgDao.deleteRawPpgLogs(address, fromMs, toMs)
                    getInstance().loggingDatabase.actigraphyDao.deleteRecords(address, fromMs, toMs)
                    getInstance().loggingDatabase.enhancedBbiDao.delete(address, fromMs, toMs)
                    getInstance().loggingDatabase.skinTemperatureDao.delete(address, from, to)
                    getInstance().loggingDatabase.wristEventsDao.deleteInRange(address, from, to)
                    // Callable<Void> can only return null.
                    null
                })
            },
            ConcurrencyUtils.getCachedExecutor()
        )
    }

    /**
     * Deletes only the listed types, as a single task on the executor, and returns at once, so the
     * caller never learns when or whether the deletes finished. An empty set does nothing.
     */
    fun deleteLoggingTypes(address: String, types: EnumSet<LoggingType>, from: Long, to: Long) {
        ConcurrencyUtils.getCachedExecutor().execute {
            // EnumSet iterates in the declaration order of LoggingType, not in the order the
            // caller added the types.
            for (type in types) {
                when (type) {
                    // Accelerometer, BBI, gyroscope, enhanced BBI and the three actigraphy instances
                    // are deleted with bounds multiplied by 1000, and the other types with seconds.
                    LoggingType.ACCELEROMETER ->
                        getInstance().loggingDatabase.accelerometerDao.delete(address, from * 1000, to * 1000)
                    LoggingType.BBI ->
                        getInstance().loggingDatabase.heartRateVariabilityDao.deleteBetween(address, from * 1000, to * 1000)
                    LoggingType.GYROSCOPE ->
                        getInstance().loggingDatabase.gyroscopeDao.deleteLogs(address, from * 1000, to * 1000)
                    LoggingType.HEART_RATE ->
                        getInstance().loggingDatabase.heartRateDao.delete(address, from, to)
                    LoggingType.RESPIRATION ->
                        getInstance().loggingDatabase.respirationDao.deleteInRange(address, from, to)
                    LoggingType.SPO2 ->
                        getInstance().loggingDatabase.spo2Dao.deleteLogs(address, from, to)
                    LoggingType.STEPS ->
                        getInstance().loggingDatabase.stepDao.deleteRange(address, from, to)
                    LoggingType.STRESS ->
                        getInstance().loggingDatabase.stressDao.deleteStressLogs(address, from, to)
                    // Passes instance number 1 to the shared actigraphy DAO. The next two cases
                    // pass 2 and 3 in the same way.
                    LoggingType.ACTIGRAPHY_1 ->
                        getInstance().loggingDatabase.actigraphyDao.deleteInstance(address, 1, from * 1000, to * 1000)
                    LoggingType.ACTIGRAPHY_2 ->
                        getInstance().loggingDatabase.actigraphyDao.deleteInstance(address, 2, from * 1000, to * 1000)
                    LoggingType.ACTIGRAPHY_3 ->
                        getInstance().loggingDatabase.actigraphyDao.deleteInstance(address, 3, from * 1000, to * 1000)
                    LoggingType.ZERO_CROSSING ->
                        getInstance().loggingDatabase.zeroCrossingDao.deleteRange(address, from, to)
                    LoggingType.SKIN_TEMPERATURE ->
                        getInstance().loggingDatabase.skinTemperatureDao.delete(address, from, to)
                    LoggingType.WRIST_EVENTS ->
                        getInstance().loggingDatabase.wristEventsDao.deleteInRange(address, from, to)
                    LoggingType.ENHANCED_BBI ->
                        getInstance().loggingDatabase.enhancedBbiDao.delete(address, from * 1000, to * 1000)
                }
            }
        }
    }

    /**
     * Returns the DAOs for every LoggingType not in types. The three actigraphy types share one
     * DAO, so it stays in the result unless all three are excluded; excluding only ACTIGRAPHY_1
     * still returns actigraphyDao. The ECG and PPG DAOs are never in the result.
     */
    private fun getDaosExcluding(types: EnumSet<LoggingType>): Set<LoggedDataSource<out DatabaseRecord>> {
        val result = mutableSetOf<LoggedDataSource<out DatabaseRecord>>()
        // complementOf yields every enum constant missing from types, so an empty set gives all of
        // them.
        for (type in EnumSet.complementOf(types)) {
            when (type) {
                LoggingType.ACCELEROMETER -> result.add(sLoggingDatabase.accelerometerDao)
                LoggingType.BBI -> result.add(sLoggingDatabase.heartRateVariabilityDao)
                LoggingType.GYROSCOPE -> result.add(sLoggingDatabase.gyroscopeDao)
                LoggingType.HEART_RATE -> result.add(sLoggingDatabase.heartRateDao)
                LoggingType.RESPIRATION -> result.add(sLoggingDatabase.respirationDao)
                LoggingType.SPO2 -> result.add(sLoggingDatabase.spo2Dao)
                LoggingType.STEPS -> result.add(sLoggingDatabase.stepDao)
                LoggingType.STRESS -> result.add(sLoggingDatabase.stressDao)
                LoggingType.ACTIGRAPHY_1,
                LoggingType.ACTIGRAPHY_2,
                LoggingType.ACTIGRAPHY_3 -> result.add(sLoggingDatabase.actigraphyDao)
                LoggingType.ZERO_CROSSING -> result.add(sLoggingDatabase.zeroCrossingDao)
                LoggingType.SKIN_TEMPERATURE -> result.add(sLoggingDatabase.skinTemperatureDao)
                LoggingType.WRIST_EVENTS -> result.add(sLoggingDatabase.wristEventsDao)
                LoggingType.ENHANCED_BBI -> result.add(sLoggingDatabase.enhancedBbiDao)
            }
        }
        return result
    }

    /**
     * Hands the consumer an open Cursor over the matching rows, or null when there are no device
     * ids, the type is unknown, the count is zero or anything throws. The cursor is passed on and
     * not closed here, so the consumer owns it. The count is taken first, so an empty range never
     * opens a cursor.
     */
    fun queryLoggedData(
        deviceIds: Array<String>,
        loggingType: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        ordering: DataOrdering,
        consumer: Consumer<Cursor?>
    ) {
        // With no ids, the OR group would be empty and the SQL invalid, so null is returned before
        // anything is built.
        if (deviceIds.isEmpty()) {
            consumer.accept(null)
            return
        }
        // Used only to name a device in the error log, while the query itself covers every id.
        val mac = deviceIds[0]
        try {
            // The arguments follow the order of the placeholders: one per id for the mac_address
            // group, then from and to.
            val args = buildQueryArgs(loggingType, deviceIds, from, to)
            val sql = buildQuery(loggingType, deviceIds, ordering)
            // A null query means loggingType matched no table. countLoggedData would report -1 for
            // the same type.
            if (sql == null) {
                consumer.accept(null)
                return
            }
            val query = SimpleSQLiteQuery(sql, args)
            logger.verbose("Retrieving readable database for direct %s query...", loggingType)
            // countLoggedData calls its consumer synchronously, so the cursor below is created on
            // this thread, from this handle, before the method returns.
            val readableDatabase = loggingDatabase.openHelper.readableDatabase
            countLoggedData(deviceIds, loggingType, from, to) { count: Int ->
                if (count > 0) {
                    consumer.accept(readableDatabase.query(query))
                    logger.verbose("Direct database query complete and $count objects found for %s", loggingType)
                } else {
                    consumer.accept(null)
                    logger.verbose("No data in direct database query for %s", loggingType)
                }
            }
        } catch (t: Throwable) {
            // Failures while building arguments, opening the database or running the query are
            // logged here and reported to the consumer as a null cursor.
            logger.error("Error occurred querying logged data from device=$mac, type=$loggingType", t)
            consumer.accept(null)
        }
    }

    /**
     * Puts one placeholder per device id, joins them with OR and wraps them in parentheses so they
     * bind tighter than the AND conditions that follow. Two ids give '( mac_address = ? OR
     * mac_address = ? )'.
     */
    private fun buildMacAddressClause(deviceIds: Array<String>): String {
        return deviceIds.map { "mac_address = ?" }
            .joinToString(separator = " OR ", prefix = "( ", postfix = " )")
    }

    /**
     * Builds positional arguments that match buildQuery: the ids first, then the lower and upper
     * time bounds, in an array of exactly deviceIds.size + 2 slots.
     */
    private fun buildQueryArgs(
        loggingType: String,
        deviceIds: Array<String>,
        from: OffsetDateTime,
        to: OffsetDateTime
    ): Array<Any?> {
        val args = arrayOfNulls<Any>(deviceIds.size + 2)
        var index = 0
        for (deviceId in deviceIds) {
            args[index] = deviceId
            index++
        }
        when (loggingType) {
            // These tables are queried with millisecond timestamps.
            "ACTIGRAPHY_1", "ACTIGRAPHY_2", "ACTIGRAPHY_3", "GYROSCOPE", "ENHANCED_BBI", "ACCELEROMETER", "BBI" -> {
                // toEpochSecond drops any sub-second part before the scaling, so a time of 1000.7
                // seconds binds as 1000000.
                args[index] = from.toEpochSecond() * 1000
                index++
                args[index] = to.toEpochSecond() * 1000
            }
            else -> {
                // Every other type, unknown ones included, binds plain epoch seconds. For an
                // unknown type buildQuery returns null and these arguments are thrown away.
                args[index] = from.toEpochSecond()
                index++
                args[index] = to.toEpochSecond()
            }
        }
        return args
    }

    /**
     * Maps the type name to a SELECT on the address group, an inclusive time range and an ORDER BY
     * on the table's time column, with the direction taken from OrderingSql. Unknown names give
     * null. WRIST_EVENTS and EVENT_DATA read the same table. Actigraphy rows match only when they
     * start at or after from and end at or before to, so a row that spans a bound is left out.
     */
    private fun buildQuery(loggingType: String, deviceIds: Array<String>, ordering: DataOrdering): String? {
        return when (loggingType) {
            "ACTIGRAPHY_1" -> "SELECT * FROM actigraphy_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_start_timestamp >= ? AND unix_end_timestamp <= ? AND instance_value = 1 ORDER BY unix_start_timestamp " +
                    OrderingSql.toSql(ordering)
            "ACTIGRAPHY_2" -> "SELECT * FROM actigraphy_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_start_timestamp >= ? AND unix_end_timestamp <= ? AND instance_value = 2 ORDER BY unix_start_timestamp " +
                    OrderingSql.toSql(ordering)
            "ACTIGRAPHY_3" -> "SELECT * FROM actigraphy_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_start_timestamp >= ? AND unix_end_timestamp <= ? AND instance_value = 3 ORDER BY unix_start_timestamp " +
                    OrderingSql.toSql(ordering)
            "HEART_RATE" -> "SELECT * FROM heart_rate_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "STRESS" -> "SELECT * FROM stress_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "ZERO_CROSSING" -> "SELECT * FROM zero_crossing_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "RESPIRATION" -> "SELECT * FROM respiration_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "GYROSCOPE" -> "SELECT * FROM gyroscope_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ? ORDER BY unix_timestamp_ms " +
                    OrderingSql.toSql(ordering)
            "ENHANCED_BBI" -> "SELECT * FROM enhanced_bbi_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "ACCELEROMETER" -> "SELECT * FROM accelerometer_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ? ORDER BY unix_timestamp_ms " +
                    OrderingSql.toSql(ordering)
            "SKIN_TEMPERATURE" -> "SELECT * FROM skin_temperature_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "BBI" -> "SELECT * FROM heart_rate_variability_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ? ORDER BY unix_timestamp_ms " +
                    OrderingSql.toSql(ordering)
            "SPO2" -> "SELECT * FROM pulse_ox_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "STEPS" -> "SELECT * FROM step_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            "WRIST_EVENTS", "EVENT_DATA" -> "SELECT * FROM wrist_events_log WHERE ${buildMacAddressClause(deviceIds)}" +
                    " AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp " + OrderingSql.toSql(ordering)
            else -> null
        }
    }

    /**
     * Gives the table insertLoggedData writes to for each type. All three actigraphy types share
     * actigraphy_log, so the instance_value in each row's values is what tells them apart.
     */
    private fun getTableName(type: LoggingType): String {
        return when (type) {
            LoggingType.ACCELEROMETER -> "accelerometer_log"
            LoggingType.BBI -> "heart_rate_variability_log"
            LoggingType.GYROSCOPE -> "gyroscope_log"
            LoggingType.HEART_RATE -> "heart_rate_log"
            LoggingType.RESPIRATION -> "respiration_log"
            LoggingType.SPO2 -> "pulse_ox_log"
            LoggingType.STEPS -> "step_log"
            LoggingType.STRESS -> "stress_log"
            LoggingType.ACTIGRAPHY_1,
            LoggingType.ACTIGRAPHY_2,
            LoggingType.ACTIGRAPHY_3 -> "actigraphy_log"
            LoggingType.ZERO_CROSSING -> "zero_crossing_log"
            LoggingType.SKIN_TEMPERATURE -> "skin_temperature_log"
            LoggingType.WRIST_EVENTS -> "wrist_events_log"
            LoggingType.ENHANCED_BBI -> "enhanced_bbi_log"
        }
    }

    @Synchronized
    fun insertLoggedData(loggingType: LoggingType, data: List<ContentValues>) {
        logger.info("Inserting ${data.size} records of $loggingType data...")
        val tableName = getTableName(loggingType)
        // Kept nullable so the finally block skips endTransaction when opening the database itself
        // failed.
        var db: SupportSQLiteDatabase? = null
        try {
            db = loggingDatabase.openHelper.writableDatabase
            db.beginTransaction()
            for (values in data) {
                // CONFLICT_REPLACE overwrites a row with the same key, such as the same
                // mac_address and timestamp, instead of failing the batch.
                db.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // Without this mark, endTransaction would roll back every insert above.
            db.setTransactionSuccessful()
            logger.info("Inserting $loggingType data success!!!")
        } catch (t: Throwable) {
            logger.error("Error occurred inserting logged data, type=$loggingType", t)
            throw t
        } finally {
            db?.endTransaction()
        }
    }

    /**
     * Passes to the consumer, on the caller's thread, the number of matching records summed over
     * all device ids. It gives 0 for no ids and -1 for an unknown type or any error. Accelerometer
     * and gyroscope row counts are multiplied by 25 and 32, so 10 accelerometer rows report 250.
     */
    fun countLoggedData(
        deviceIds: Array<String>,
        loggingType: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        consumer: Consumer<Int>
    ) {
        if (deviceIds.isEmpty()) {
            consumer.accept(0)
            return
        }
        val mac = deviceIds[0]
        try {
            // Each branch sums the per-id counts with sumOf. Bounds are multiplied by 1000 for
            // accelerometer, gyroscope, BBI, enhanced BBI, the actigraphy instances and event data,
            // and left in seconds for the rest.
            val total = when (loggingType) {
                "ACCELEROMETER" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.accelerometerDao) {
                        // The multiplier applies after the sum: two ids holding 4 and 6 rows give
                        // (4 + 6) × 25 = 250.
                        countLogsInRange(
                            id,
                            from.toEpochSecond() * 1000,
                            to.toEpochSecond() * 1000
                        )
                    }
                } * 25

                "GYROSCOPE" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.gyroscopeDao) {
                        // Follows the same pattern with 32, so 3 rows across all ids report 96.
                        getLogCount(
                            id,
                            from.toEpochSecond() * 1000,
                            to.toEpochSecond() * 1000
                        )
                    }
                } * 32

                "ZERO_CROSSING" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.zeroCrossingDao) {
                        countZeroCrossings(
                            id,
                            from.toEpochSecond(),
                            to.toEpochSecond()
                        )
                    }
                }

                "RESPIRATION" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.respirationDao) {
                        countLogsInRange(
                            id,
                            from.toEpochSecond(),
                            to.toEpochSecond()
                        )
                    }
                }

                "BBI" -> deviceIds.sumOf {
                    with(loggingDatabase.heartRateVariabilityDao) {
                        count(
                            it,
                            from.toEpochSecond() * 1000,
                            to.toEpochSecond() * 1000
                        )
                    }
                }

                "HEART_RATE" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.heartRateDao) {
                        countInRange(
                            id,
                            from.toEpochSecond(),
                            to.toEpochSecond()
                        )
                    }
                }

                "ENHANCED_BBI" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.enhancedBbiDao) {
                        countBetween(
                            id,
                            from.toEpochSecond() * 1000,
                            to.toEpochSecond() * 1000
                        )
                    }
                }

                "WRIST_EVENTS" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.wristEventsDao) {
                        // Wrist events use their own counting method on this DAO rather than
                        // countRecords.
                        countInRange(
                            id,
                            from.toEpochSecond(),
                            to.toEpochSecond()
                        )
                    }
                }

                "ACTIGRAPHY_1" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.actigraphyDao) {
                        // Each actigraphy instance has its own count method on the shared DAO.
                        countSynced(
                            id,
                            from.toEpochSecond() * 1000,
                            to.toEpochSecond() * 1000
                        )
                    }
                }

                "ACTIGRAPHY_2" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.actigraphyDao) {
                        countUnsynced(
                            id,
                            from.toEpochSecond() * 1000,
                            to.toEpochSecond() * 1000
                        )
                    }
                }

                "ACTIGRAPHY_3" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.actigraphyDao) {
                        countPending(
                            id,
                            from.toEpochSecond() * 1000,
                            to.toEpochSecond() * 1000
                        )
                    }
                }

                "SKIN_TEMPERATURE" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.skinTemperatureDao) {
                        countInSeconds(
                            id,
                            from.toEpochSecond(),
                            to.toEpochSecond()
                        )
                    }
                }

                "EVENT_DATA" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.wristEventsDao) {
                        // EVENT_DATA counts through a different method of the same DAO than
                        // WRIST_EVENTS, although buildQuery sends both names to wrist_events_log;
                        // countData takes millisecond bounds, as every DAO's countData does.
                        countData(id, from.toEpochSecond() * 1000, to.toEpochSecond() * 1000)
                    }
                }

                "STRESS" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.stressDao) {
                        countStressLogsBySeconds(id, from.toEpochSecond(), to.toEpochSecond())
                    }
                }

                "STEPS" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.stepDao) {
                        countLogs(id, from.toEpochSecond(), to.toEpochSecond())
                    }
                }

                "SPO2" -> deviceIds.sumOf { id ->
                    with(loggingDatabase.spo2Dao) {
                        countLogsInSeconds(id, from.toEpochSecond(), to.toEpochSecond())
                    }
                }

                else -> -1
            }
            // The total reaches the consumer on this thread before the method returns, and
            // queryLoggedData relies on this to open its cursor synchronously.
            consumer.accept(total)
        } catch (t: Throwable) {
            logger.error("Error occurred querying logged data from device=$mac, type=$loggingType", t)
            // -1 signals failure and is the same value an unknown type produces.
            consumer.accept(-1)
        }
    }

    // Fills the database with sample data for each test address from dataStartSeconds to dataEndSeconds.
    fun insertTestData() {
        // Each typed DAO first gets one row with an empty address and zero values, before the raw
        // inserts that follow.
        loggingDatabase.accelerometerDao.insert(RawAccelerometerLog("", 0L, 0.0, 0, arrayOf(arrayOf(1.0f))))
        loggingDatabase.gyroscopeDao.insertLog(RawGyroscopeLog("", 0L, 0, arrayOf(arrayOf(1.0f))))
        loggingDatabase.stepDao.insert(StepLog("", 0L, 0L, 0L, 0))
        loggingDatabase.spo2Dao.insert(PulseOxLog("", 0L, 0))
        loggingDatabase.heartRateVariabilityDao.insert(HeartRateVariabilityLog("", 0L, 0))
        loggingDatabase.actigraphyDao.insert(ActigraphyDto("", 0L, 0L, 0, 0L, 0, 0.0f))
        loggingDatabase.respirationDao.insert(RespirationLog("", 0L, 0.0f))
        loggingDatabase.heartRateDao.insert(HeartRateLog("", 0L, 0, 0))
        loggingDatabase.skinTemperatureDao.insert(SkinTemperatureDto("", 0L, 0.0f, 0))
        loggingDatabase.zeroCrossingDao.insert(ZeroCrossingLog("", 0L, 0, 0L, 0, null))
        loggingDatabase.stressDao.insert(StressLog("", 0L, 0))
        loggingDatabase.enhancedBbiDao.insert(EnhancedBBIDto("", 0L, 0, 0))
        // The rest bypasses the DAOs and writes raw rows, one second apart, with no surrounding
        // transaction.
        val db = loggingDatabase.openHelper.writableDatabase
        // For each address, every table gets one row per second over the 18000 seconds from
        // dataStartSeconds to dataEndSeconds. Gyroscope and accelerometer are the exception and
        // stop after the first 3600 seconds.
        for (mac in macAddresses) {
            var timestamp = dataStartSeconds
            while (timestamp < dataEndSeconds) {
                // Millisecond columns get the second multiplied by 1000, so 100 becomes 100000.
                val timestampMs = 1000 * timestamp
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_timestamp_ms", timestampMs)
                contentValues.put("bbi", 1212)
                // CONFLICT_IGNORE skips rows whose key already exists, so running this again over
                // the same range adds nothing to rows already present.
                db.insert("heart_rate_variability_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_timestamp", timestamp)
                contentValues.put("step_count", 12)
                contentValues.put("total_steps", 1234)
                contentValues.put("duration_sec", 1)
                db.insert("step_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                if (timestamp < dataCutoffSeconds) {
                    // Logs once every 120 seconds of test time to keep the output short.
                    if (timestamp % 120 == 0L) {
                        logger.debug("Loading Accel and Guro Data")
                    }
                    contentValues.clear()
                    contentValues.put("mac_address", mac)
                    contentValues.put("unix_timestamp_ms", timestampMs)
                    contentValues.put("interval_value", gyroIntervalValue)
                    contentValues.put("gyro_array_json", gyroArrayJson)
                    db.insert("gyroscope_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                    contentValues.clear()
                    contentValues.put("mac_address", mac)
                    contentValues.put("unix_timestamp_ms", timestampMs)
                    contentValues.put("micro_fractional", 0)
                    contentValues.put("interval_value", accelIntervalValue)
                    contentValues.put("accel_array_json", accelArrayJson)
                    db.insert("accelerometer_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                }
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_timestamp", timestamp)
                contentValues.put("pulse_ox", 98)
                db.insert("pulse_ox_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_start_timestamp", timestamp)
                // Each actigraphy row spans one second, from timestamp to timestamp + 1, and next
                // also moves the loop forward.
                val next = 1L + timestamp
                contentValues.put("unix_end_timestamp", next)
                contentValues.put("instance_value", 1)
                contentValues.put("total_energy", 1000)
                contentValues.put("zero_crossing_count", 1000)
                contentValues.put("time_above_threshold", 500)
                db.insert("actigraphy_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_timestamp", timestamp)
                contentValues.put("respiration_value", 12.0f)
                db.insert("respiration_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_timestamp", timestamp)
                contentValues.put("heart_rate", 98)
                contentValues.put("status_value", 1)
                db.insert("heart_rate_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_timestamp", timestamp)
                contentValues.put("time_elapsed", 60)
                contentValues.put("energy_total", 1000)
                contentValues.put("zero_crossing_count", 1000)
                contentValues.put("deadband", 50)
                db.insert("zero_crossing_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                contentValues.clear()
                contentValues.put("mac_address", mac)
                contentValues.put("unix_timestamp", timestamp)
                contentValues.put("stress_score", 98)
                db.insert("stress_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                contentValues.clear()
                contentValues.put("mac_address", mac)
                // enhanced_bbi_log receives the millisecond value in its unix_timestamp column.
                contentValues.put("unix_timestamp", timestampMs)
                contentValues.put("time", 1212)
                contentValues.put("status_value", 1)
                db.insert("enhanced_bbi_log", SQLiteDatabase.CONFLICT_IGNORE, contentValues)
                // Logs progress every 120 steps, using the value the loop is moving to.
                if (next % 120 == 0L) {
                    logger.debug("Finished Inserting Data for $next, on our way to $dataEndSeconds")
                }
                timestamp = next
            }
        }
    }

    /**
     * Process-wide state: the single manager and the database and DAO set its constructor builds.
     */
    companion object {
        private const val DATABASE_NAME = "logging_database"
        /**
         * Set only by initialize and never cleared, so the first context and passphrase stay in
         * effect for the life of the process.
         */
        private var instance: GHLoggingDatabaseManager? = null
        private lateinit var sLoggingDatabase: LoggingDatabase
        private lateinit var sDaos: Set<LoggedDataSource<out DatabaseRecord>>
        private val logger = ClassLogger.FACTORY.forClass(Companion::class.java)

        /**
         * Throws IllegalStateException until initialize has run.
         */
        @Synchronized
        fun getInstance(): GHLoggingDatabaseManager {
            return instance
                ?: throw IllegalStateException("Database not properly initialized.")
        }

        /**
         * Once an instance exists, later calls are ignored, whatever context or passphrase they
         * pass.
         */
        fun initialize(context: Context, passphrase: ByteArray?) {
            if (instance == null) {
                instance = GHLoggingDatabaseManager(context, passphrase)
            }
        }

        fun isInitialized() = instance != null
    }

    /**
     * Room generates the implementation of this class and of each DAO getter, and each abstract
     * property returns the DAO for one table.
     */
    abstract class LoggingDatabase : RoomDatabase() {
        abstract val accelerometerDao: AccelerometerLogDao
        abstract val actigraphyDao: ActigraphyStore
        abstract val ppgDao: RawPpgLogStore
        abstract val enhancedBbiDao: EnhancedBBIDao
        abstract val gyroscopeDao: GyroscopeLogRepository
        abstract val heartRateDao: HeartRateLogStore
        abstract val heartRateVariabilityDao: HeartRateVariabilityLogDao
        abstract val wristEventsDao: WristStatusStore
        /**
         * The settings DAO is here too but is left out of sDaos, and no count or delete in the
         * manager touches logging_settings.
         */
        abstract val loggingSettingsDao: LoggingSettingsDao
        abstract val ecgDao: RawEcgLogStore
        abstract val spo2Dao: PulseOxLogRepository
        abstract val respirationDao: RespirationLogDao
        abstract val skinTemperatureDao: SkinTemperatureDao
        abstract val stepDao: StepDao
        abstract val stressDao: StressLogDao
        abstract val zeroCrossingDao: ZeroCrossingDao
    }
}
