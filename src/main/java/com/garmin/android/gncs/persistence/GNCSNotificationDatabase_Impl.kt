/*
 * Builds and opens the SQLite store behind the notification DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and validates a single notification_info
 * table keyed by cacheKey, then hands it to the configured open-helper factory. getNotificationDao
 * lazily builds one NotificationDaoImpl over this database and shares it across threads. The
 * invalidation tracker watches only notification_info, and clearAllTables empties that table
 * inside a transaction before checkpointing the write-ahead log. No auto-migrations are declared,
 * and the DAO's converter classes are reported so Room can check they were supplied.
 */
package com.garmin.android.gncs.persistence

import android.content.Context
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
import com.garmin.health.NotificationInfoDao
import com.garmin.health.NotificationDaoImpl

class GNCSNotificationDatabase_Impl : GNCSNotificationDatabase() {

    /**
     * Written once under the lock in getNotificationDao. It is volatile so a thread on the
     * unlocked fast path sees the fully built DAO.
     */
    @Volatile
    private var cachedNotificationDao: NotificationInfoDao? = null

    /**
     * Uses double-checked lazy init. The first caller finds null, enters synchronized(this),
     * checks again and builds the DAO. A second thread that was blocked on the lock then sees a
     * non-null value and returns the same instance, so at most one NotificationDaoImpl exists per
     * database.
     */
    override fun getNotificationDao(): NotificationInfoDao { // com.garmin.android.gncs.persistence.GNCSNotificationDatabase
        if (this.cachedNotificationDao != null) {
            return this.cachedNotificationDao!!
        }
        val activityDao: NotificationInfoDao = synchronized(this) {
            if (this.cachedNotificationDao == null) {
                this.cachedNotificationDao = NotificationDaoImpl(this)
            }
            this.cachedNotificationDao!!
        }
        return activityDao
    }

    /**
     * assertNotMainThread throws if this is called on the main thread. The DELETE commits only if
     * setTransactionSuccessful is reached; if it throws, endTransaction in finally rolls it back.
     */
    override fun clearAllTables() { // androidx.room.RoomDatabase
        assertNotMainThread()
        val database: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            beginTransaction()
            database.execSQL("DELETE FROM `notification_info`")
            setTransactionSuccessful()
        } finally {
            // The checkpoint and VACUUM come after endTransaction because SQLite refuses VACUUM
            // inside an open transaction. They sit in finally, so they run even when the DELETE
            // failed.
            endTransaction()
            database.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM runs only when a0() returns false.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM")
            }
        }
    }

    /**
     * Empty shadow-table and view maps leave notification_info as the only table whose writes
     * notify observers.
     */
    public override fun createInvalidationTracker(): InvalidationTracker { // androidx.room.RoomDatabase
        return InvalidationTracker(this, HashMap(0), HashMap(0), "notification_info")
    }

    public override fun createOpenHelper(databaseConfiguration: DatabaseConfiguration): SupportSQLiteOpenHelper { // androidx.room.RoomDatabase
        // 14 is the schema version given to the delegate. The first string after the delegate must
        // equal the value written into room_master_table in createAllTables.
        val roomOpenHelper = RoomOpenHelper(databaseConfiguration, object : RoomOpenHelper.Delegate(14) {
            override fun createAllTables(supportSQLiteDatabase: SupportSQLiteDatabase) { // androidx.room.RoomOpenHelper.Delegate
                // Every INTEGER column is NOT NULL, while every TEXT column except cacheKey allows
                // null. These flags and the primary key must match the columns built in
                // onValidateSchema exactly, or validation fails.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notification_info` (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `groupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `isProgressUpdate` INTEGER NOT NULL, `hasLargeIcon` INTEGER NOT NULL, `conversationId` TEXT, `isSuppressed` INTEGER NOT NULL, `actions` TEXT, `images` TEXT, PRIMARY KEY(`cacheKey`))")
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity string. INSERT OR REPLACE keeps a single row even if
                // this runs again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dabca79f53a252c00f0ebf80cf926db1')")
            }

            override fun dropAllTables(supportSQLiteDatabase: SupportSQLiteDatabase) { // androidx.room.RoomOpenHelper.Delegate
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `notification_info`")
                val database = this@GNCSNotificationDatabase_Impl
                val list = database.mCallbacks
                if (list != null) {
                    for (callback in list) {
                        // Fails on a null callback entry
                        callback.onDestructiveMigration(supportSQLiteDatabase)
                    }
                }
            }

            override fun onCreate(supportSQLiteDatabase: SupportSQLiteDatabase) { // androidx.room.RoomOpenHelper.Delegate
                val database = this@GNCSNotificationDatabase_Impl
                val list = database.mCallbacks
                if (list != null) {
                    for (callback in list) {
                        callback.onCreate(supportSQLiteDatabase)
                    }
                }
            }

            // mDatabase is assigned and the invalidation tracker initialised before any callback
            // runs, so callbacks see a database whose tracker is already in place.
            override fun onOpen(supportSQLiteDatabase: SupportSQLiteDatabase) { // androidx.room.RoomOpenHelper.Delegate
                val database = this@GNCSNotificationDatabase_Impl
                database.mDatabase = supportSQLiteDatabase
                database.internalInitInvalidationTracker(supportSQLiteDatabase)
                val list = database.mCallbacks
                if (list != null) {
                    for (callback in list) {
                        callback.onOpen(supportSQLiteDatabase)
                    }
                }
            }

            override fun onPostMigrate(supportSQLiteDatabase: SupportSQLiteDatabase) {} // androidx.room.RoomOpenHelper.Delegate

            // Drops Room's FTS content-sync triggers before any migration runs.
            override fun onPreMigrate(supportSQLiteDatabase: SupportSQLiteDatabase) { // androidx.room.RoomOpenHelper.Delegate
                dropFtsSyncTriggers(supportSQLiteDatabase)
            }

            override fun onValidateSchema(supportSQLiteDatabase: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult { // androidx.room.RoomOpenHelper.Delegate
                // Capacity 30 matches the 30 columns in the CREATE statement. Twenty-nine are put
                // here, and the thirtieth, images, is passed to putAndCreateSet.
                val hashMap = HashMap<String, TableInfo.Column>(30)
                // Column arguments are name, declared type, notNull, primary-key position (0 means
                // not in the key), default value and created-from.
                hashMap.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
                hashMap.put("statusTimestamp", TableInfo.Column("statusTimestamp", "INTEGER", true, 0, null, 1))
                hashMap.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
                hashMap.put("subTitle", TableInfo.Column("subTitle", "TEXT", false, 0, null, 1))
                hashMap.put("message", TableInfo.Column("message", "TEXT", false, 0, null, 1))
                hashMap.put("positiveAction", TableInfo.Column("positiveAction", "TEXT", false, 0, null, 1))
                hashMap.put("negativeAction", TableInfo.Column("negativeAction", "TEXT", false, 0, null, 1))
                hashMap.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1))
                // Position 1 makes cacheKey the first and only primary-key column, matching
                // PRIMARY KEY(`cacheKey`).
                hashMap.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 1, null, 1))
                hashMap.put("cacheId", TableInfo.Column("cacheId", "INTEGER", true, 0, null, 1))
                hashMap.put("notificationKey", TableInfo.Column("notificationKey", "TEXT", false, 0, null, 1))
                hashMap.put("packageName", TableInfo.Column("packageName", "TEXT", false, 0, null, 1))
                hashMap.put("groupKey", TableInfo.Column("groupKey", "TEXT", false, 0, null, 1))
                hashMap.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
                hashMap.put("postTime", TableInfo.Column("postTime", "INTEGER", true, 0, null, 1))
                hashMap.put("when", TableInfo.Column("when", "INTEGER", true, 0, null, 1))
                hashMap.put("positiveActionIndex", TableInfo.Column("positiveActionIndex", "INTEGER", true, 0, null, 1))
                hashMap.put("negativeActionIndex", TableInfo.Column("negativeActionIndex", "INTEGER", true, 0, null, 1))
                hashMap.put("notificationFlags", TableInfo.Column("notificationFlags", "INTEGER", true, 0, null, 1))
                hashMap.put("eventFlags", TableInfo.Column("eventFlags", "INTEGER", true, 0, null, 1))
                hashMap.put("extraFlags", TableInfo.Column("extraFlags", "INTEGER", true, 0, null, 1))
                hashMap.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
                hashMap.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, 1))
                hashMap.put("numEvents", TableInfo.Column("numEvents", "INTEGER", true, 0, null, 1))
                hashMap.put("isProgressUpdate", TableInfo.Column("isProgressUpdate", "INTEGER", true, 0, null, 1))
                hashMap.put("hasLargeIcon", TableInfo.Column("hasLargeIcon", "INTEGER", true, 0, null, 1))
                hashMap.put("conversationId", TableInfo.Column("conversationId", "TEXT", false, 0, null, 1))
                hashMap.put("isSuppressed", TableInfo.Column("isSuppressed", "INTEGER", true, 0, null, 1))
                hashMap.put("actions", TableInfo.Column("actions", "TEXT", false, 0, null, 1))
                // The set returned here is used as the table's foreign-key set.
                val foreignKeys = HashSet<TableInfo.ForeignKey>(0).also { hashMap.put("images", TableInfo.Column("images", "TEXT", false, 0, null, 1)) }
                val hashSet = HashSet<TableInfo.Index>(0)
                val tableInfo = TableInfo("notification_info", hashMap, foreignKeys, hashSet)
                val existingTableInfo = TableInfo.read(supportSQLiteDatabase, "notification_info")
                // Any difference from the on-disk table yields an invalid result. Its message
                // prints the expected description and then the one found; for example, a missing
                // images column appears only under Expected.
                return if (!tableInfo.equals(existingTableInfo)) RoomOpenHelper.ValidationResult(false, "notification_info(com.garmin.android.gncs.GNCSNotificationInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo) else RoomOpenHelper.ValidationResult(true, null)
            }
        }, "dabca79f53a252c00f0ebf80cf926db1", "28aa5ec4519187bffb563428f05f1e8d")
        val context: Context = databaseConfiguration.context
        // The factory from the configuration builds the real helper, with roomOpenHelper as its
        // callback, so create, open and migrate events reach the delegate above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false))
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> { // androidx.room.RoomDatabase
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> { // androidx.room.RoomDatabase
        return HashSet()
    }

    /**
     * Room checks that every converter class listed for NotificationInfoDao was supplied when the database
     * was built.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> { // androidx.room.RoomDatabase
        val hashMap = HashMap<Class<*>, List<Class<*>>>()
        hashMap.put(NotificationInfoDao::class.java, NotificationDaoImpl.getConverterClasses())
        return hashMap
    }
}
