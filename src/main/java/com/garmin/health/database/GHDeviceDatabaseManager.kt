/*
 * Persists paired-device data in an encrypted Room database: device records, per-unit XML payloads
 * with an optional UUID, device settings, and per-connection key material stored as JSON. One
 * manager instance is created by initialize, which builds the database into the static
 * sDeviceDatabase, imports devices from LegacyDeviceReader and prunes XML rows for units without
 * device info. Every other method reaches the DAOs through deviceDatabase, so initialize must
 * finish first. Key methods do blocking read-modify-write cycles on the connection_auth JSON,
 * while the PairedDeviceDatabase overrides block on Guava futures or on runBlocking over the IO
 * dispatcher. Nested Migration classes carry the schema from version 1 to 13.
 */
package com.garmin.health.database

import com.google.gson.Gson
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garmin.health.ConcurrencyUtils
import com.garmin.health.ConnectionAuth
import com.garmin.health.ConnectionKeys
import com.garmin.health.PairedDeviceDatabase
import com.garmin.health.DeviceInfo
import com.garmin.health.DeviceInfoDto
import com.garmin.health.KnownDevice
import com.garmin.health.DeviceSettingsDao
import com.garmin.health.DeviceSettingsDto
import com.garmin.health.DeviceXmlDto
import com.garmin.health.DeviceXmlSource
import com.garmin.health.AddressUnitIdDao
import com.garmin.health.DeviceInfoDao
import com.garmin.health.ClassLogger
import com.garmin.health.LegacyDeviceReader
import com.garmin.health.ProductMapper
import com.garmin.health.ProfileStore
import com.garmin.health.KnownDeviceDao
import com.garmin.health.internal.InitArgs
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.util.UUID

/**
 * The brains of the operation where all database operations get routed to the underlying
 * [DeviceDatabase]
 */
internal class GHDeviceDatabaseManager private constructor(
        context: Context,
        password: ByteArray?,
        val initArgs: InitArgs,
) : PairedDeviceDatabase {

    // region Database Migrations

    val migration1To2: Migration = Migration1To2()

    val migration2To3: Migration = Migration2To3()

    val migration3To4: Migration = Migration3To4()

    val migration4To5: Migration = Migration4To5()

    val migration5To6: Migration = Migration5To6()

    val migration6To7: Migration = Migration6To7()

    val migration7To8: Migration = Migration7To8()

    val migration8To9: Migration = Migration8To9()

    val migration9To10: Migration = Migration9To10()

    val migration10To11: Migration = Migration10To11()

    val migration11To12: Migration = Migration11To12()

    val migration12To13: Migration = Migration12To13()

    // endregion

    // region Init

    init {
        // A database whose stored key state is UNLOCKED is handed the password before it is opened.
        if (DatabaseEncryptionHelper.getDatabaseState(context, DATABASE_NAME) == DatabaseEncryptionHelper.DatabaseState.UNLOCKED) {
            // With any other key state the file is left untouched, but the same password is
            // still used to key the open helper below.
            DatabaseEncryptionHelper.encrypt(context, DATABASE_NAME, password)
        }

        // SQLCipher's open helper factory keys the database file with these password bytes, so
        // every later open must supply the same bytes.
        val factory = SupportOpenHelperFactory(password)

        // The database goes into the companion field rather than an instance field, so
        // deviceDatabase and the companion's initialize read the same object. Room chains the
        // registered migrations from the stored version. For example, a version 9 file runs 9→10,
        // 10→11, 11→12 and 12→13 in that order. DAO queries run on the IO dispatcher.
        sDeviceDatabase = Room.databaseBuilder(context, DeviceDatabase::class.java, DATABASE_NAME)
                .openHelperFactory(factory)
                .addMigrations(
                    migration1To2,
                    migration2To3,
                    migration3To4,
                    migration4To5,
                    migration5To6,
                    migration6To7,
                    migration7To8,
                    migration8To9,
                    migration9To10,
                    migration10To11,
                    migration11To12,
                    migration12To13
                )
                .setQueryExecutor(Dispatchers.IO.asExecutor())
                .build()
    }

    // endregion

    // region Public Methods

    val deviceDatabase: DeviceDatabase
        get() = sDeviceDatabase

    /**
     * Blocks on the DAO future and returns the iv field of the stored ConnectionKeys JSON, which
     * saveBondKeys fills from its ltk argument. The result is null when no row exists for
     * connectionId.
     */
    fun getPasskey(connectionId: String): ByteArray? {
        return Futures.getUnchecked(deviceDatabase.connectionAuthDao.getById(connectionId))?.let {
            return Gson().fromJson(it.jsonString, ConnectionKeys::class.java).iv
        }
    }

    /**
     * Same blocking lookup as getPasskey, but returns the nonce field, which saveBondKeys fills
     * from its randomNumber argument.
     */
    fun getRandomNumber(connectionId: String): ByteArray? {
        return Futures.getUnchecked(deviceDatabase.connectionAuthDao.getById(connectionId))?.let {
            return Gson().fromJson(it.jsonString, ConnectionKeys::class.java).nonce
        }
    }

    /**
     * Read-modify-write of the JSON row. With no row, a new one built from connectionId and
     * passkey is inserted. Otherwise the stored keys are parsed, only passkey is replaced and the
     * row is updated, so iv, tag and nonce survive. Every call blocks the caller, and a DAO
     * failure surfaces from Futures.getUnchecked as an unchecked exception.
     */
    fun savePasskey(connectionId: String, passkey: ByteArray) {
        var keysJson = Futures.getUnchecked(deviceDatabase.connectionAuthDao.getById(connectionId))
        val mapper = Gson()

        if (keysJson == null) {
            keysJson = ConnectionAuth(connectionId, mapper.toJson(
                ConnectionKeys(
                    connectionId,
                    passkey
                )
            ))
            Futures.getUnchecked(deviceDatabase.connectionAuthDao.insert(keysJson))
        } else {
            val keys = mapper.fromJson(keysJson.jsonString, ConnectionKeys::class.java)
            keys.key = passkey
            keysJson = ConnectionAuth(keysJson.connectionId, mapper.toJson(keys))
            Futures.getUnchecked(deviceDatabase.connectionAuthDao.update(keysJson))
        }
    }

    /**
     * Same insert-or-update pattern as savePasskey, but sets three fields: ltk goes to iv, ediv to
     * tag and randomNumber to nonce. A passkey already in the row is kept, because the parsed
     * object is modified rather than rebuilt.
     */
    fun saveBondKeys(connectionId: String, ltk: ByteArray, ediv: ByteArray, randomNumber: ByteArray) {
        var keysJson = Futures.getUnchecked(deviceDatabase.connectionAuthDao.getById(connectionId))
        val mapper = Gson()

        if (keysJson == null) {
            keysJson = ConnectionAuth(
                connectionId, mapper.toJson(
                    ConnectionKeys(
                        connectionId,
                        iv = ltk,
                        tag = ediv,
                        nonce = randomNumber
                    )
                )
            )
            Futures.getUnchecked(deviceDatabase.connectionAuthDao.insert(keysJson))
        } else {
            val keys = mapper.fromJson(keysJson.jsonString, ConnectionKeys::class.java)
            keys.iv = ltk
            keys.tag = ediv
            keys.nonce = randomNumber
            keysJson = ConnectionAuth(keysJson.connectionId, mapper.toJson(keys))
            Futures.getUnchecked(deviceDatabase.connectionAuthDao.update(keysJson))
        }
    }

    /**
     * Returns the tag field, which saveBondKeys fills from its ediv argument, or null when no row
     * exists for connectionId.
     */
    fun getLtk(connectionId: String): ByteArray? {
        return Futures.getUnchecked(deviceDatabase.connectionAuthDao.getById(connectionId))?.let {
            Gson().fromJson(it.jsonString, ConnectionKeys::class.java).tag
        }
    }
    // endregion

    override fun nameOf(unitId: Long): String? {
        // Resolves a unit id to the mac address of its device info row. A missing row and any DAO
        // failure both yield null, and initialize relies on that null to decide which XML rows to
        // delete.
        try {
            val file =
                Futures.getChecked(
                    deviceDatabase.deviceInfoDao.getFileById(unitId),
                    Exception::class.java
                )
            return file?.macAddress
        } catch (ex: Exception) {
            logger.error("Database manager could not access device info table.", ex)
            return null
        }
    }

    override fun store(device: DeviceInfo, keys: ConnectionKeys?) {
        val unitId = device.unitId
        try {
            // The device is mapped to its stored details first, so the mac comparison below uses
            // the mapped value.
            val deviceInfo = ProductMapper.toDetails(device)

            val file =
                Futures.getChecked(
                    deviceDatabase.deviceInfoDao.getFileById(unitId),
                    Exception::class.java
                )

            // When a stored row exists with the same mac address, its data is merged into the new
            // details and that merged object is passed to removeFile. A missing row paired with a
            // null mapped mac address also takes this branch, skipping the merge. Otherwise the
            // details are saved, and a DeviceRecord keyed by unitId and holding the details as
            // JSON goes to knownDevicesDao.
            if (file?.macAddress == deviceInfo.macAddress) {
                if (file != null) {
                    deviceInfo.mergeFrom(file)
                }
                Futures.getChecked(
                    deviceDatabase.deviceInfoDao.removeFile(deviceInfo),
                    Exception::class.java
                )
            } else {
                Futures.getChecked(
                    deviceDatabase.deviceInfoDao.saveFile(deviceInfo),
                    Exception::class.java
                )
                val mapper = Gson()
                val knownDevice = KnownDevice(deviceInfo.unitId, null, mapper.toJson(deviceInfo))
                Futures.getChecked(
                    deviceDatabase.knownDevicesDao.save(knownDevice),
                    Exception::class.java
                )
            }
        } catch (ex: Exception) {
            // Failures in lookup, mapping or saving are only logged, and the key step below still
            // runs.
            logger.error("Device couldn't be saved to database:", ex)
        }

        // Keys are persisted whether or not the device write succeeded.
        keys?.let { persistKeys(it) }
    }

    /**
     * Writes bond keys only when iv, tag and nonce are all present. A partial set stores nothing;
     * for example, iv and tag without a nonce are dropped.
     */
    private fun persistKeys(keys: ConnectionKeys) {
        keys.iv?.let { iv ->
            keys.tag?.let { tag ->
                keys.nonce?.let { nonce ->
                    saveBondKeys(keys.connectionId, iv, tag, nonce)
                }
            }
        }
    }

    /**
     * Blocks the caller on the IO dispatcher and returns the payload with its UUID. It returns
     * null when no row exists or on any exception. A row stored by write carries no UUID, so
     * UUID.fromString throws, the exception is caught, and that row also reads as null.
     */
    override fun read(unitId: Long): Pair<ByteArray, UUID>? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    val xmlDto = deviceDatabase.deviceXmlDao.getByUnitId(unitId)
                    xmlDto?.let { Pair(it.xmlBytes, UUID.fromString(it.uuid)) }
                } catch (ex: Exception) {
                    logger.error("Database manager could not access device XML table. exception=[%s]", ex)
                    null
                }
            }
        }
    }

    /**
     * Returns true only when a row was inserted or updated. If the existing row equals the new DTO
     * under DeviceXmlDto's equals, nothing is written and the result is false. Any exception is
     * logged and also gives false, so callers cannot tell an unchanged row from a failure.
     */
    override fun writeVerified(unitId: Long, xml: ByteArray?, uuid: UUID): Boolean {
        return runBlocking {
            withContext(Dispatchers.IO) {
                var needsWriting = true
                try {
                    val existingXml = deviceDatabase.deviceXmlDao.getByUnitId(unitId)
                    // A null payload is stored as an empty byte array, because xml_bytes is
                    // declared NOT NULL.
                    val xmlPayload = xml ?: "".toByteArray()
                    val newXml = DeviceXmlDto(unitId, xmlPayload, uuid.toString())
                    if (existingXml == null) {
                        deviceDatabase.deviceXmlDao.insert(newXml)
                    } else {
                        if (existingXml == newXml) {
                            needsWriting = false
                        } else {
                            deviceDatabase.deviceXmlDao.update(newXml)
                        }
                    }
                } catch (ex: Exception) {
                    logger.error("Database manager could not access device XML table. exception=[%s]", ex)
                    needsWriting = false
                }
                needsWriting
            }
        }
    }

    /**
     * An explicit unitId wins, and the mac address is looked up through knownAddressesDao only when
     * unitId is null, blocking on its future. When both are null or nothing matches, the callback
     * gets an IllegalStateException synchronously on the calling thread. Otherwise the deletion
     * runs on the cached executor and the callback is invoked from that thread.
     */
    override fun fetch(macAddress: String?, unitId: Long?, databaseOperationCallback: PairedDeviceDatabase.ErrorCallback) {
        val deviceId = if (unitId == null && macAddress != null) {
            deviceDatabase.knownAddressesDao.getSize(macAddress)?.get()
        } else {
            unitId
        }

        if (deviceId == null) {
            databaseOperationCallback.onError(IllegalStateException("Device does not exist in DB"))
        } else {
            // Deletes the device and, unless data is kept on unpair, its settings.
            ConcurrencyUtils.getCachedExecutor().execute {
                try {
                    Futures.getChecked(deviceDatabase.deviceInfoDao.deleteFile(deviceId), Exception::class.java)
                    // The device info row is always deleted first, and settings survive only when
                    // initArgs asks to keep data on unpair.
                    if (!initArgs.isKeepDataOnUnpair()) {
                        Futures.getChecked(
                            deviceDatabase.deviceSettingsDao.delete(deviceId),
                            Exception::class.java
                        )
                    }

                    // A null argument to onError signals success; a failure from either delete is
                    // passed instead.
                    databaseOperationCallback.onError(null)
                } catch (ex: Exception) {
                    databaseOperationCallback.onError(ex)
                }
            }
        }
    }

    /**
     * Unlike writeVerified, this stores the payload without a UUID and never replaces a row that
     * already has one. An absent row is inserted, a row with a null uuid is updated, and a row
     * with a UUID is left as is. Errors are only logged.
     */
    override fun write(unitId: Long, xml: ByteArray) {
        runBlocking {
            withContext(Dispatchers.IO) {
                try {
                    val existingXml = deviceDatabase.deviceXmlDao.getByUnitId(unitId)
                    val newXml = DeviceXmlDto(unitId, xml, null)

                    if (existingXml == null) {
                        deviceDatabase.deviceXmlDao.insert(newXml)
                    } else if (existingXml.uuid == null) {
                        deviceDatabase.deviceXmlDao.update(newXml)
                    }
                } catch (ex: Exception) {
                    logger.error("Database manager could not access device XML table. exception=[%s]", ex)
                }
            }
        }
    }

    /**
     * Blocks on the DAO future and reports whether listFilesByType returned at least one entry for
     * connectionId. The elvis binds before the comparison, so a null list counts as 0 and gives
     * false. No row is removed here.
     */
    override fun delete(connectionId: String): Boolean {
        val deviceList = deviceDatabase.deviceInfoDao.listFilesByType(connectionId)?.get()
        return deviceList?.size ?: 0 > 0
    }

    /**
     * A null unitId gives false without touching the database. Otherwise the call blocks on the
     * lookup future, and a null future or a null row also gives false.
     */
    override fun exists(unitId: Long?): Boolean {
        return unitId != null && deviceDatabase.deviceInfoDao.getFileById(unitId)?.get() != null
    }

    // region Helper Methods

    private fun dumpCursor(cursor: Cursor): String {
        // Renders the cursor as text: a header line of column names, then one line per row, with
        // each cell followed by " ][ ". An empty cursor yields an empty string. The cursor is
        // moved but not closed here.
        var output = ""
        if (cursor.moveToFirst()) {
            val headers = cursor.columnNames
            for (header in headers) {
                output += String.format("%s ][ ", header)
            }
            output += "\n"

            do {
                for (header in headers) {
                    output += cursor.getString(cursor.getColumnIndex(header)) + " ][ "
                }
                output += "\n"
            } while (cursor.moveToNext())
        }

        return output
    }

    // endregion

    // region Database Migrations

    private class Migration1To2 : Migration(1, 2) {
        /**
         * Creates the settings table keyed by unit_id. IF NOT EXISTS makes this a no-op when the
         * table already exists.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS device_settings ("
                                + "mac_address TEXT NOT NULL, "
                                + "unit_id INTEGER NOT NULL, "
                                + "json_string TEXT NOT NULL, "
                                + "PRIMARY KEY(unit_id)"
                                + ")")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Rebuilds device_settings with the same schema. Rows are first copied into
                // memory, rows with a null mac address or null JSON are dropped, and the rest are
                // reinserted into the freshly created table.
                val cursor = database.query("SELECT * FROM device_settings")
                val settings: MutableList<DeviceSettingsDto> = ArrayList<DeviceSettingsDto>()
                while (cursor.moveToNext()) {
                    val unitId = cursor.getLong(cursor.getColumnIndexOrThrow("unit_id"))
                    val macAddress = cursor.getString(cursor.getColumnIndexOrThrow("mac_address"))
                    val jsonString = cursor.getString(cursor.getColumnIndexOrThrow("json_string"))
                    if (macAddress == null || jsonString == null) {
                        continue
                    }

                    settings.add(DeviceSettingsDto(unitId, jsonString, macAddress))
                }
                cursor.close()

                database.execSQL("DROP TABLE device_settings")
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS device_settings ("
                                + "mac_address TEXT NOT NULL, "
                                + "unit_id INTEGER NOT NULL, "
                                + "json_string TEXT NOT NULL, "
                                + "PRIMARY KEY(unit_id)"
                                + ")")
                for (s in settings) {
                    val values = ContentValues()
                    values.put("unit_id", s.unitId)
                    values.put("mac_address", s.macAddress)
                    values.put("json_string", s.settingsJson)
                    // CONFLICT_IGNORE skips a conflicting insert instead of aborting the
                    // migration.
                    database.insert("device_settings", SQLiteDatabase.CONFLICT_IGNORE, values)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Marks every feature-support row incomplete and clears its logging and feature
                // maps.
                database.execSQL(
                        "UPDATE device_feature_support SET is_complete = 0, logging_map = NULL, feature_map = NULL")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS connection_auth_details ("
                                + "connection_id TEXT NOT NULL, "
                                + "json_string TEXT NOT NULL, "
                                + "PRIMARY KEY(connection_id)"
                                + ")")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration5To6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // The DEFAULT is required for a NOT NULL column added to a table with existing
                // rows; those rows get 0.
                database.execSQL("ALTER TABLE device_info_dto ADD logging_setting_dirty INTEGER DEFAULT 0 NOT NULL")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration6To7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Moves device_info_dto into the new device_info table, whose primary key spans
            // unit_id and mac_address. This step opens no transaction of its own, unlike its
            // neighbors.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `device_info` (`unit_id` INTEGER NOT NULL, `mac_address` TEXT NOT NULL, `product_number` INTEGER NOT NULL, `device_name` TEXT NOT NULL, `firmware_version` INTEGER NOT NULL, `json_string` TEXT, `last_connected` INTEGER NOT NULL, `android_version` INTEGER NOT NULL, `categories` TEXT, `ltk` BLOB, `ediv` BLOB, `rand` BLOB, `logging_setting_dirty` INTEGER NOT NULL, PRIMARY KEY(`unit_id`, `mac_address`))")

            val mapper = Gson()
            val oldData = database.query("SELECT * FROM device_info_dto")

            while (oldData.moveToNext()) {
                val deviceInfoJson = oldData.getString(oldData.getColumnIndexOrThrow("json_string"))
                val macAddress = oldData.getString(oldData.getColumnIndexOrThrow("mac_address"))
                try {
                    val deviceInfoDto =
                        mapper.fromJson(deviceInfoJson, DeviceInfoDto.DtoJsonShim::class.java)
                    // Product number, name and firmware version come from the remote device
                    // profile inside the stored JSON. A missing profile throws at the !!, and the
                    // catch below skips that row.
                    val productNumber = (deviceInfoDto.remoteDeviceProfile!!.productNumber)
                    val deviceName = (deviceInfoDto.remoteDeviceProfile!!.deviceName)
                    val firmwareVersion = (deviceInfoDto.remoteDeviceProfile!!.softwareVersion)

                    val values = ContentValues()
                    values.put("unit_id", oldData.getLong(oldData.getColumnIndexOrThrow("unit_id")))
                    values.put("mac_address", macAddress)
                    values.put("product_number", productNumber)
                    values.put("device_name", deviceName)
                    values.put("firmware_version", firmwareVersion)
                    values.put(
                        "last_connected",
                        oldData.getLong(oldData.getColumnIndexOrThrow("last_connected")),
                    )
                    values.put(
                        "android_version",
                        oldData.getInt(oldData.getColumnIndexOrThrow("android_version")),
                    )
                    values.put(
                        "categories",
                        oldData.getString(oldData.getColumnIndexOrThrow("categories")),
                    )
                    values.put("ltk", oldData.getBlob(oldData.getColumnIndexOrThrow("ltk")))
                    values.put("ediv", oldData.getBlob(oldData.getColumnIndexOrThrow("ediv")))
                    values.put("rand", oldData.getBlob(oldData.getColumnIndexOrThrow("rand")))
                    values.put(
                        "logging_setting_dirty",
                        oldData.getInt(oldData.getColumnIndexOrThrow("logging_setting_dirty")),
                    )
                    values.put("json_string", deviceInfoJson)

                    // The original JSON is copied unchanged. CONFLICT_IGNORE skips a row whose
                    // unit_id and mac_address pair is already present.
                    database.insert("device_info", SQLiteDatabase.CONFLICT_IGNORE, values)
                } catch (ignore: Throwable) {
                    // Rows that cannot be read are skipped.
                }
            }
            oldData.close()
            // The old table is dropped after the loop, so rows that failed to parse are not
            // carried over.
            database.execSQL("DROP TABLE IF EXISTS `device_info_dto`")
        }
    }

    private class Migration7To8 : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // known_devices is keyed by unit_id and has nullable usb_id and json columns.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS known_devices ("
                                + "unit_id INTEGER NOT NULL, "
                                + "usb_id TEXT, "
                                + "json TEXT, "
                                + "PRIMARY KEY(unit_id)"
                                + ")")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration8To9 : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // known_addresses maps each mac address, the key, to a single unit id.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS known_addresses ("
                                + "mac_address TEXT NOT NULL, "
                                + "unit_id INTEGER NOT NULL, "
                                + "PRIMARY KEY(mac_address)"
                                + ")")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration9To10 : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                database.execSQL(
                        "ALTER TABLE device_feature_support ADD supports_generic_query INTEGER DEFAULT 0 NOT NULL"
                )
                // After the new column is added, every stored software_version is zeroed.
                database.execSQL("UPDATE device_feature_support SET software_version = 0")

                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration10To11 : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                database.execSQL(
                        "ALTER TABLE device_feature_support ADD hsa_supported_features INTEGER DEFAULT 0 NOT NULL"
                )
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration11To12 : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds device_xml by copying into a temp table and renaming it, which adds a
            // nullable uuid column. Copied rows get a null uuid, so write may replace them and
            // read cannot turn them into a UUID.
            database.execSQL(
                    "CREATE TABLE device_xml_temp (unit_id INTEGER NOT NULL, xml_bytes BLOB NOT NULL, uuid TEXT, PRIMARY KEY(unit_id))")
            database.execSQL(
                    "INSERT INTO device_xml_temp SELECT unit_id, xml_bytes, null AS uuid FROM device_xml")
            database.execSQL("DROP TABLE device_xml")
            database.execSQL("ALTER TABLE device_xml_temp RENAME TO device_xml")
            // Clears feature-support state the same way as the 3→4 step.
            database.execSQL(
                    "UPDATE device_feature_support SET is_complete = 0, logging_map = NULL, feature_map = NULL")
        }
    }

    private class Migration12To13 : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Resets all feature-support fields to zero or null, including the two columns
                // added in the 9→10 and 10→11 steps.
                database.execSQL("UPDATE device_feature_support SET is_complete = 0, supports_generic_query = 0, hsa_supported_features = 0, logging_map = NULL, feature_map = NULL")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    // endregion

    // region DeviceDatabase
    internal abstract class DeviceDatabase : RoomDatabase() {
        /**
         * Room supplies the implementations of these DAO getters, and the manager reaches each one
         * through deviceDatabase.
         */
        abstract val connectionAuthDao: ConnectionAuth.ConnectionAuthRepository
        abstract val deviceFeatureSupportDao: ProfileStore
        abstract val deviceInfoDao: DeviceInfoDao
        abstract val deviceSettingsDao: DeviceSettingsDao
        abstract val deviceXmlDao: DeviceXmlSource
        abstract val knownAddressesDao: AddressUnitIdDao
        abstract val knownDevicesDao: KnownDeviceDao
    }

    // endregion

    companion object {
        private val logger: ClassLogger = ClassLogger.FACTORY.forClass(
            GHDeviceDatabaseManager::class.java
        )

        /**
         * Coroutines launched here run on the IO dispatcher; initializeSync uses this scope to run
         * initialize off the caller's thread.
         */
        internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        // region Statics

        /**
         * The singleton instance for the manager
         */
        private var instance: GHDeviceDatabaseManager? = null

        /**
         * The database name for the device database.
         */
        private const val DATABASE_NAME = "device_database"

        /**
         * Holds the database built by the constructor. Reading it before the first construction
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var sDeviceDatabase: DeviceDatabase

        // endregion
        /** Tell the database manager system to initialize. */
        fun initializeSync(context: Context, keys: ByteArray?, args: InitArgs) {
            // Blocks the calling thread until initialize completes on the IO scope. The future
            // carries no value and only signals completion.
            val settableFutureDoc = SettableFuture.create<Void>()
            scope.launch {
                initialize(context, keys, args)
                settableFutureDoc.set(null)
            }
            settableFutureDoc.get()
        }
        suspend fun initialize(context: Context, keys: ByteArray?, initArgs: InitArgs) {
            // The instance is built only once. Later calls reuse it and ignore the new context,
            // keys and args, but still rerun the legacy import and the XML pruning.
            if (instance == null) {
                instance = GHDeviceDatabaseManager(context, keys, initArgs)
            }

            // Each legacy device is copied into the device info, XML and settings tables and then
            // removed from the legacy store, so a rerun does not import it twice.
            val legacyReader = LegacyDeviceReader(context)
            for (deviceInfo in legacyReader.retrieveAll()) {
                if (deviceInfo == null) {
                    continue
                }

                sDeviceDatabase.deviceInfoDao.saveFile(DeviceInfoDto(deviceInfo))
                sDeviceDatabase.deviceXmlDao.insert(DeviceXmlDto(deviceInfo))
                sDeviceDatabase.deviceSettingsDao.insert(DeviceSettingsDto(deviceInfo))
                legacyReader.remove(deviceInfo.getUnitId())
            }
            legacyReader.close()

            withContext(Dispatchers.IO) {
                // Prunes XML rows whose unit has no device info. nameOf returns null for a missing
                // row, a null mac address or a failed lookup, and any of these deletes the XML
                // row.
                val devices = sDeviceDatabase.deviceXmlDao.getAll()
                for (xmlDto in devices) {
                    if (getInstance().nameOf(xmlDto.unitId) == null) {
                        sDeviceDatabase.deviceXmlDao.deleteByUnitId(xmlDto.unitId)
                    }
                }
            }
        }

        @Synchronized
        fun getInstance(): GHDeviceDatabaseManager {
            // Throws IllegalStateException when called before initialize has created the instance.
            check(instance != null) { "Database not properly initialized." }
            return instance as GHDeviceDatabaseManager
        }
        fun isInitialized(): Boolean {
            // Returns true as soon as initialize has created the instance, even while the legacy
            // import and pruning are still running.
            return instance != null
        }
    }
}
