/*
 * Defines the Room database for one TestEntity table at schema version 1. createOpenHelper builds
 * a RoomOpenHelper whose delegate creates, drops, validates and opens that schema, and records an
 * identity hash that a later open compares against. When the database opens, the delegate stores
 * the handle and starts the invalidation tracker, which watches only TestEntity. clearAllTables
 * empties the table inside a transaction, and getAppDao hands out one shared DAO built on this
 * database.
 */
package com.garmin.health.database

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.garmin.health.TestEntityDao
import com.garmin.health.TestEntityDao_Impl

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Volatile so that a DAO written inside the synchronized block of getAppDao is visible to
   * threads that take the unlocked fast path.
   */
  @Volatile
  private var dao: TestEntityDao? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 given to the delegate is the schema version. The first string after the delegate is
    // the identity hash and the second is the legacy hash. The identity hash must equal the value
    // that createAllTables writes into room_master_table.
    val openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Rows are keyed by the pair (id1, id2), so two rows may share id1 as long as their id2
        // values differ. Every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestEntity` (`id1` INTEGER NOT NULL, `id2` INTEGER NOT NULL, `col1` TEXT NOT NULL, `col2` INTEGER NOT NULL, `col3` REAL NOT NULL, `col4` INTEGER NOT NULL, `col5` INTEGER NOT NULL, PRIMARY KEY(`id1`, `id2`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The master table keeps a single row with id 42. INSERT OR REPLACE overwrites that row
        // instead of failing when it already exists.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '058659417ccdacf94a8da994eb7dfd02')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `TestEntity`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle is stored before the tracker is initialised and before callbacks run, so both
        // work against the opened database.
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
        // Full-text-search sync triggers are removed before any migration runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the expected TestEntity schema with the one found in the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // These columns mirror the CREATE TABLE statement. The fourth argument is the column's
        // position in the primary key: 1 for id1, 2 for id2 and 0 for every other column.
        val _columnsTestEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsTestEntity.put("id1", TableInfo.Column("id1", "INTEGER", true, 1, null, 1))
        _columnsTestEntity.put("id2", TableInfo.Column("id2", "INTEGER", true, 2, null, 1))
        _columnsTestEntity.put("col1", TableInfo.Column("col1", "TEXT", true, 0, null, 1))
        _columnsTestEntity.put("col2", TableInfo.Column("col2", "INTEGER", true, 0, null, 1))
        _columnsTestEntity.put("col3", TableInfo.Column("col3", "REAL", true, 0, null, 1))
        _columnsTestEntity.put("col4", TableInfo.Column("col4", "INTEGER", true, 0, null, 1))
        _columnsTestEntity.put("col5", TableInfo.Column("col5", "INTEGER", true, 0, null, 1))
        // Because both sets are empty, a table that has gained any index or foreign key no longer
        // matches.
        val _foreignKeysTestEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTestEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTestEntity: TableInfo = TableInfo("TestEntity", _columnsTestEntity, _foreignKeysTestEntity, _indicesTestEntity)
        val _existingTestEntity: TableInfo = TableInfo.read(db, "TestEntity")
        if (!_infoTestEntity.equals(_existingTestEntity)) {
          // The failed result carries the expected and found descriptions side by side, so the
          // message shows where the schema differs.
          return RoomOpenHelper.ValidationResult(false, "TestEntity(com.garmin.health.database.TestEntity).\n" + " Expected:\n" + _infoTestEntity + "\n" + " Found:\n" + _existingTestEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "058659417ccdacf94a8da994eb7dfd02", "be947baab55fa94963e5ac75faa75df6")
    val _context: Context = config.context
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(_context, config.name, openCallback, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * TestEntity is the only tracked table. The two empty maps declare no shadow tables and no
   * views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0),
      HashMap<String, Set<String>>(0), "TestEntity")

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `TestEntity`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction sits in finally so the transaction is closed even when the delete throws.
      // After it, a full WAL checkpoint always runs, and VACUUM runs only when a0() returns false.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> =
        HashMap<Class<*>, MutableList<Class<*>>>()
    // Links the DAO type to the converter classes that its implementation reports it needs.
    _typeConvertersMap.put(TestEntityDao::class.java, TestEntityDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> {
    // A new empty list is returned on each call, so this version-1 schema has no automatic
    // migrations.
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  // Lazily creates the DAO with double-checked locking.
  public override fun getAppDao(): TestEntityDao {
    // If two threads both see null here, one takes the lock and builds the DAO. The other
    // re-checks inside the lock, finds it set and returns it, so only one TestEntityDao_Impl is
    // ever created.
    if (dao != null) {
      return dao!!
    } else {
      synchronized(this) {
        if (dao == null)
          { dao = TestEntityDao_Impl(this) }
        return dao!!
      }
    }
  }
}
