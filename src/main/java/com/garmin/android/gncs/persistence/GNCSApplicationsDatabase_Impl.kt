/*
 * The Room implementation behind GNCSApplicationsDatabase (Room finds it by the _Impl name):
 * creates, opens and validates the application_info table in the version-2 layout that
 * Migration1To2 leaves (packageName key and enabled flag), and hands out one ApplicationInfoDao.
 */
package com.garmin.android.gncs.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.garmin.health.ApplicationInfoDao
import com.garmin.health.ItemRegistry

class GNCSApplicationsDatabase_Impl : GNCSApplicationsDatabase() {

    @Volatile
    private var cachedApplicationDao: ItemRegistry? = null

    override fun getApplicationDao(): ItemRegistry {
        // Fast path without locking. The volatile field makes a DAO set by another thread visible
        // here, and the locked recheck below lets only one ApplicationInfoDao be built.
        cachedApplicationDao?.let { return it }
        return synchronized(this) {
            cachedApplicationDao ?: ApplicationInfoDao(this).also { cachedApplicationDao = it }
        }
    }

    override fun clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed, since
        // the delete, checkpoint and vacuum below all block on disk.
        assertNotMainThread()
        val database: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            beginTransaction()
            database.execSQL("DELETE FROM `application_info`")
            setTransactionSuccessful()
        } finally {
            // This runs even when the delete throws, so the transaction is ended before the
            // checkpoint. VACUUM is skipped while a caller's outer transaction is still open,
            // because SQLite refuses to vacuum inside one.
            endTransaction()
            database.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!database.inTransaction()) {
                database.execSQL("VACUUM")
            }
        }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Watches only application_info. The empty maps mean there are no shadow tables and no
        // views to track.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "application_info")
    }

    public override fun createOpenHelper(databaseConfiguration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 2: an older file must be upgraded by a supplied migration before the
        // check in onValidateSchema runs.
        val roomOpenHelper = RoomOpenHelper(databaseConfiguration, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `application_info` (`packageName` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity hash that RoomOpenHelper compares with IDENTITY_HASH
                // on each open; a mismatch stops the open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `application_info`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Set before the tracker and the callbacks, so both can reach the opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(2)
                // The arguments are name, type, not-null and primary-key position. packageName is
                // key column 1, and enabled has position 0, so it is not in the key.
                columns["packageName"] = TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["enabled"] = TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val expected = TableInfo("application_info", columns, HashSet(0), HashSet(0))
                val found = TableInfo.read(db, "application_info")
                // A false result makes the open fail with this text, which prints the expected and
                // the found layout side by side.
                return if (expected != found) RoomOpenHelper.ValidationResult(false, "application_info.\n Expected:\n$expected\n Found:\n$found") else RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(databaseConfiguration.context, databaseConfiguration.name, roomOpenHelper, false))
    }

    /**
     * There are no auto-migrations, so version steps need a Migration supplied to the builder.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(ItemRegistry::class.java to ApplicationInfoDao.getRequiredConverters())

    private companion object {
        const val IDENTITY_HASH = "application_info:2"
    }
}
