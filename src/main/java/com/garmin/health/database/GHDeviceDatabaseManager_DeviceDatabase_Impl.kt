/*
 * Builds and opens the SQLite database behind GHDeviceDatabaseManager.DeviceDatabase and hands out
 * one lazily created DAO per table. createOpenHelper wraps a RoomOpenHelper delegate that creates
 * seven tables at schema version 13 and drops them on destructive migration. On open, the delegate
 * checks each live table against the column layout written here. Table names appear in five places
 * that must stay in step: the CREATE and DROP statements, the validation maps, the invalidation
 * tracker and clearAllTables. The DAO getters all lock on this instance and pass it to each DAO,
 * so every DAO works through the same open helper and transaction state.
 */
package com.garmin.health.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.garmin.health.ConnectionAuth
import com.garmin.health.ConnectionAuthRepositoryImpl
import com.garmin.health.DeviceFeatureDao
import com.garmin.health.DeviceInfoDaoImpl
import com.garmin.health.DeviceSettingsDao
import com.garmin.health.DeviceSettingsDaoImpl
import com.garmin.health.DeviceXmlDao
import com.garmin.health.DeviceXmlSource
import com.garmin.health.AddressUnitIdDao
import com.garmin.health.DeviceInfoDao
import com.garmin.health.KnownAddressDao
import com.garmin.health.KnownDeviceDaoImpl
import com.garmin.health.ProfileStore
import com.garmin.health.KnownDeviceDao

/**
 * Concrete database. The abstract base declares the DAO getters and lifecycle hooks, and each
 * override below fills one of them for the same fixed set of seven tables.
 */
internal class GHDeviceDatabaseManager_DeviceDatabase_Impl : GHDeviceDatabaseManager.DeviceDatabase() {
  @Volatile
  private var _deviceInfoDao: DeviceInfoDao? = null

  @Volatile
  private var _deviceXmlDao: DeviceXmlSource? = null

  @Volatile
  private var _deviceFeatureSupportDao: ProfileStore? = null

  @Volatile
  private var _deviceSettingsDao: DeviceSettingsDao? = null

  /**
   * Holds a ConnectionAuth.ConnectionAuthRepository rather than a Dao type, but it is cached and filled the same
   * way as the fields around it.
   */
  @Volatile
  private var _connectionAuthDao: ConnectionAuth.ConnectionAuthRepository? = null

  @Volatile
  private var _knownDevicesDao: KnownDeviceDao? = null

  @Volatile
  private var _knownAddressesDao: AddressUnitIdDao? = null

  /**
   * The base class calls this to build the helper. The delegate methods below are invoked by
   * RoomOpenHelper as the file is created, upgraded, validated or opened.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback =
        RoomOpenHelper(config, object : RoomOpenHelper.Delegate(13) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Composite primary key: a row is identified by unit_id and mac_address together, so one
        // unit seen at two addresses yields two rows. Nullability of each column here must match
        // the notNull flags in the validation entries below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`unit_id` INTEGER NOT NULL, `mac_address` TEXT NOT NULL, `product_number` INTEGER NOT NULL, `device_name` TEXT NOT NULL, `firmware_version` INTEGER NOT NULL, `json_string` TEXT, `last_connected` INTEGER NOT NULL, `android_version` INTEGER NOT NULL, `categories` TEXT, `ltk` BLOB, `ediv` BLOB, `rand` BLOB, `logging_setting_dirty` INTEGER NOT NULL, PRIMARY KEY(`unit_id`, `mac_address`))")
        // Keyed on unit_id alone, so there is at most one XML row per unit, and a second insert
        // for the same unit collides with the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_xml` (`unit_id` INTEGER NOT NULL, `xml_bytes` BLOB NOT NULL, `uuid` TEXT, PRIMARY KEY(`unit_id`))")
        // Keyed by mac_address only, unlike device_info. unit_id is an ordinary column here, so
        // two addresses can carry the same unit_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_feature_support` (`mac_address` TEXT NOT NULL, `unit_id` INTEGER NOT NULL, `software_version` INTEGER NOT NULL, `feature_map` TEXT, `logging_map` TEXT, `is_complete` INTEGER NOT NULL, `supports_generic_query` INTEGER NOT NULL, `hsa_supported_features` INTEGER NOT NULL, PRIMARY KEY(`mac_address`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_settings` (`unit_id` INTEGER NOT NULL, `json_string` TEXT NOT NULL, `mac_address` TEXT NOT NULL, PRIMARY KEY(`unit_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `connection_auth_details` (`connection_id` TEXT NOT NULL, `json_string` TEXT NOT NULL, PRIMARY KEY(`connection_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `known_devices` (`unit_id` INTEGER NOT NULL, `usb_id` TEXT, `json` TEXT, PRIMARY KEY(`unit_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `known_addresses` (`mac_address` TEXT NOT NULL, `unit_id` INTEGER NOT NULL, PRIMARY KEY(`mac_address`))")
        // room_master_table stores the schema identity string. On later opens RoomOpenHelper
        // compares it with the hash passed at the end of this delegate, so the literal inserted
        // below and that argument must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ec0240145ef4d44d921c8767ac5414b')")
      }

      // Used when a destructive fallback wipes the schema. Tables are dropped first and only then
      // are the registered callbacks told, so a callback sees the tables already gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `device_info`")
        db.execSQL("DROP TABLE IF EXISTS `device_xml`")
        db.execSQL("DROP TABLE IF EXISTS `device_feature_support`")
        db.execSQL("DROP TABLE IF EXISTS `device_settings`")
        db.execSQL("DROP TABLE IF EXISTS `connection_auth_details`")
        db.execSQL("DROP TABLE IF EXISTS `known_devices`")
        db.execSQL("DROP TABLE IF EXISTS `known_addresses`")
        // mCallbacks is null when no callbacks were registered, hence the check before iterating;
        // onCreate and onOpen repeat the same guard.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs on a brand-new file after createAllTables has made the tables, so callbacks here can
      // seed rows into empty tables.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database reference is stored first, and the invalidation tracker is initialised
        // before the callbacks run, so any writes the callbacks make are already tracked.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before migrations. dropFtsSyncTriggers removes Room's FTS content-sync triggers so
      // that migration statements do not fire them.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Reads each table's live layout with TableInfo.read and compares it with the expected
      // layout built here. On the first mismatch it returns a failed result naming that table and
      // stops, so later tables are not checked. Success needs all seven tables to match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsDeviceInfoDto: HashMap<String, TableInfo.Column> = HashMap(13)
        // Column arguments are name, affinity, not-null flag, primary-key position and default.
        // unit_id is position 1 and mac_address position 2, matching PRIMARY KEY(unit_id,
        // mac_address); 0 marks a non-key column.
        _columnsDeviceInfoDto.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("mac_address", TableInfo.Column("mac_address", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("product_number", TableInfo.Column("product_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("device_name", TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("firmware_version", TableInfo.Column("firmware_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("json_string", TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("last_connected", TableInfo.Column("last_connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("android_version", TableInfo.Column("android_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("categories", TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("ltk", TableInfo.Column("ltk", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("ediv", TableInfo.Column("ediv", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("rand", TableInfo.Column("rand", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceInfoDto.put("logging_setting_dirty", TableInfo.Column("logging_setting_dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected. Adding either to the CREATE statement without
        // adding it to these sets makes the comparison below fail.
        val _foreignKeysDeviceInfoDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDeviceInfoDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDeviceInfoDto: TableInfo = TableInfo("device_info", _columnsDeviceInfoDto, _foreignKeysDeviceInfoDto, _indicesDeviceInfoDto)
        val _existingDeviceInfoDto: TableInfo = TableInfo.read(db, "device_info")
        // Example: if json_string were created NOT NULL, the live column would have notNull true
        // against false here. This returns false, and the message prints both layouts.
        if (!_infoDeviceInfoDto.equals(_existingDeviceInfoDto)) {
          return RoomOpenHelper.ValidationResult(false, "device_info(com.garmin.health.database.dtos.DeviceInfoDto).\n"
                  + " Expected:\n" + _infoDeviceInfoDto + "\n"
                  + " Found:\n" + _existingDeviceInfoDto)
        }
        // Three columns are expected. xml_bytes is required, and uuid may be null.
        val _columnsDeviceXmlDto: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsDeviceXmlDto.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceXmlDto.put("xml_bytes", TableInfo.Column("xml_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceXmlDto.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceXmlDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDeviceXmlDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDeviceXmlDto: TableInfo = TableInfo("device_xml", _columnsDeviceXmlDto, _foreignKeysDeviceXmlDto, _indicesDeviceXmlDto)
        val _existingDeviceXmlDto: TableInfo = TableInfo.read(db, "device_xml")
        if (!_infoDeviceXmlDto.equals(_existingDeviceXmlDto)) {
          return RoomOpenHelper.ValidationResult(false, "device_xml(com.garmin.health.database.dtos.DeviceXmlDto).\n"
                  + " Expected:\n" + _infoDeviceXmlDto + "\n"
                  + " Found:\n" + _existingDeviceXmlDto)
        }
        // mac_address alone carries key position 1, matching the single-column key in the CREATE
        // statement. unit_id is 0 here even though it is the key in device_xml.
        val _columnsDeviceFeatureSupportDto: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsDeviceFeatureSupportDto.put("mac_address", TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceFeatureSupportDto.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceFeatureSupportDto.put("software_version", TableInfo.Column("software_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceFeatureSupportDto.put("feature_map", TableInfo.Column("feature_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceFeatureSupportDto.put("logging_map", TableInfo.Column("logging_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceFeatureSupportDto.put("is_complete", TableInfo.Column("is_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceFeatureSupportDto.put("supports_generic_query", TableInfo.Column("supports_generic_query", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceFeatureSupportDto.put("hsa_supported_features", TableInfo.Column("hsa_supported_features", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceFeatureSupportDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDeviceFeatureSupportDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDeviceFeatureSupportDto: TableInfo = TableInfo("device_feature_support", _columnsDeviceFeatureSupportDto, _foreignKeysDeviceFeatureSupportDto, _indicesDeviceFeatureSupportDto)
        val _existingDeviceFeatureSupportDto: TableInfo = TableInfo.read(db, "device_feature_support")
        if (!_infoDeviceFeatureSupportDto.equals(_existingDeviceFeatureSupportDto)) {
          return RoomOpenHelper.ValidationResult(false, "device_feature_support(com.garmin.health.database.dtos.DeviceFeatureSupportDto).\n"
                  + " Expected:\n" + _infoDeviceFeatureSupportDto + "\n"
                  + " Found:\n" + _existingDeviceFeatureSupportDto)
        }
        // unit_id is the key, and both json_string and mac_address must be non-null, mirroring the
        // device_settings CREATE statement.
        val _columnsDeviceSettingsDto: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsDeviceSettingsDto.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingsDto.put("json_string", TableInfo.Column("json_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingsDto.put("mac_address", TableInfo.Column("mac_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceSettingsDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDeviceSettingsDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDeviceSettingsDto: TableInfo = TableInfo("device_settings", _columnsDeviceSettingsDto, _foreignKeysDeviceSettingsDto, _indicesDeviceSettingsDto)
        val _existingDeviceSettingsDto: TableInfo = TableInfo.read(db, "device_settings")
        if (!_infoDeviceSettingsDto.equals(_existingDeviceSettingsDto)) {
          return RoomOpenHelper.ValidationResult(false, "device_settings(com.garmin.health.database.dtos.DeviceSettingsDto).\n"
                  + " Expected:\n" + _infoDeviceSettingsDto + "\n"
                  + " Found:\n" + _existingDeviceSettingsDto)
        }
        // Two required text columns, with connection_id as the only key column.
        val _columnsConnectionAuthDto: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsConnectionAuthDto.put("connection_id", TableInfo.Column("connection_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConnectionAuthDto.put("json_string", TableInfo.Column("json_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConnectionAuthDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesConnectionAuthDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoConnectionAuthDto: TableInfo = TableInfo("connection_auth_details", _columnsConnectionAuthDto, _foreignKeysConnectionAuthDto, _indicesConnectionAuthDto)
        val _existingConnectionAuthDto: TableInfo = TableInfo.read(db, "connection_auth_details")
        if (!_infoConnectionAuthDto.equals(_existingConnectionAuthDto)) {
          return RoomOpenHelper.ValidationResult(false, "connection_auth_details(com.garmin.health.database.dtos.ConnectionAuthDto).\n"
                  + " Expected:\n" + _infoConnectionAuthDto + "\n"
                  + " Found:\n" + _existingConnectionAuthDto)
        }
        // Only unit_id is required; usb_id and json may both be null.
        val _columnsKnownDeviceDto: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsKnownDeviceDto.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnownDeviceDto.put("usb_id", TableInfo.Column("usb_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnownDeviceDto.put("json", TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKnownDeviceDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesKnownDeviceDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoKnownDeviceDto: TableInfo = TableInfo("known_devices", _columnsKnownDeviceDto, _foreignKeysKnownDeviceDto, _indicesKnownDeviceDto)
        val _existingKnownDeviceDto: TableInfo = TableInfo.read(db, "known_devices")
        if (!_infoKnownDeviceDto.equals(_existingKnownDeviceDto)) {
          return RoomOpenHelper.ValidationResult(false, "known_devices(com.garmin.health.database.dtos.KnownDeviceDto).\n"
                  + " Expected:\n" + _infoKnownDeviceDto + "\n"
                  + " Found:\n" + _existingKnownDeviceDto)
        }
        // mac_address is the key, and each address maps to exactly one unit_id.
        val _columnsKnownAddressDto: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsKnownAddressDto.put("mac_address", TableInfo.Column("mac_address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKnownAddressDto.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKnownAddressDto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesKnownAddressDto: HashSet<TableInfo.Index> = HashSet(0)
        val _infoKnownAddressDto: TableInfo = TableInfo("known_addresses", _columnsKnownAddressDto, _foreignKeysKnownAddressDto, _indicesKnownAddressDto)
        val _existingKnownAddressDto: TableInfo = TableInfo.read(db, "known_addresses")
        if (!_infoKnownAddressDto.equals(_existingKnownAddressDto)) {
          return RoomOpenHelper.ValidationResult(false, "known_addresses(com.garmin.health.database.dtos.KnownAddressDto).\n"
                  + " Expected:\n" + _infoKnownAddressDto + "\n"
                  + " Found:\n" + _existingKnownAddressDto)
        }
        // Reached only when all seven tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "9ec0240145ef4d44d921c8767ac5414b", "b641574999351351c311d6d15f186def")
    // The fourth argument, false, keeps the file in the normal database directory rather than the
    // no-backup directory.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    // The factory carried in the configuration chooses the concrete SQLite helper. This method
    // only supplies the context, file name and callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Observers are notified only for tables listed here, so a new table left off this list would
   * never trigger invalidation. Both maps are empty because no shadow tables or views are defined.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_info","device_xml","device_feature_support","device_settings","connection_auth_details","known_devices","known_addresses")
  }

  /**
   * Deletes every row but keeps the schema. assertNotMainThread rejects a call from the main
   * thread before the file is touched.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All seven deletes run in one transaction, so a failure part way rolls back and no table is
      // left half-cleared. endTransaction in the finally block commits only if
      // setTransactionSuccessful was reached.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `device_info`")
      _db.execSQL("DELETE FROM `device_xml`")
      _db.execSQL("DELETE FROM `device_feature_support`")
      _db.execSQL("DELETE FROM `device_settings`")
      _db.execSQL("DELETE FROM `connection_auth_details`")
      _db.execSQL("DELETE FROM `known_devices`")
      _db.execSQL("DELETE FROM `known_addresses`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The full checkpoint moves write-ahead log pages into the main file before VACUUM. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call ran inside an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns a new empty list on each call and never reads the spec map, so no automatic migration
   * steps are offered.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Empty set: building this database does not require any AutoMigrationSpec class.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _specs: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _specs
  }

  /**
   * Keys each entry by the DAO interface class the base class asks about. The values come from the
   * implementations: DeviceInfoDaoImpl and KnownDevicesDaoImpl answer through getDependencies, the
   * others through getRequiredConverters.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(DeviceInfoDao::class.java, DeviceInfoDaoImpl.getDependencies())
    _typeConvertersMap.put(DeviceXmlSource::class.java, DeviceXmlDao.getRequiredConverters())
    _typeConvertersMap.put(ProfileStore::class.java, DeviceFeatureDao.emptyTypeList())
    _typeConvertersMap.put(DeviceSettingsDao::class.java, DeviceSettingsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ConnectionAuth.ConnectionAuthRepository::class.java, ConnectionAuthRepositoryImpl.getRequiredConverters())
    _typeConvertersMap.put(AddressUnitIdDao::class.java, KnownAddressDao.getRequiredConverters())
    _typeConvertersMap.put(KnownDeviceDao::class.java, KnownDeviceDaoImpl.getDependencies())
    return _typeConvertersMap
  }

  /**
   * Double-checked lazy creation. The unlocked read serves the common case, and the second null
   * check under the lock stops two threads that both saw null from building two DAOs. Each DAO is
   * given this database.
   */
  public override val deviceInfoDao: DeviceInfoDao get() {
    if (_deviceInfoDao != null) {
      return _deviceInfoDao!!
    } else {
      synchronized(this) {
        if(_deviceInfoDao == null) {
          _deviceInfoDao = DeviceInfoDaoImpl(this)
        }
        return _deviceInfoDao!!
      }
    }
  }

  /**
   * Same double-checked pattern as getDeviceInfoDao, locking on this instance like every other
   * getter.
   */
  public override val deviceXmlDao: DeviceXmlSource get() {
    if (_deviceXmlDao != null) {
      return _deviceXmlDao!!
    } else {
      synchronized(this) {
        if(_deviceXmlDao == null) {
          _deviceXmlDao = DeviceXmlDao(this)
        }
        return _deviceXmlDao!!
      }
    }
  }

  /**
   * The feature-support DAO is built once and reused. A caller racing the first call waits on the
   * shared lock and then receives the same instance.
   */
  public override val deviceFeatureSupportDao: ProfileStore get() {
    if (_deviceFeatureSupportDao != null) {
      return _deviceFeatureSupportDao!!
    } else {
      synchronized(this) {
        if(_deviceFeatureSupportDao == null) {
          _deviceFeatureSupportDao = DeviceFeatureDao(this)
        }
        return _deviceFeatureSupportDao!!
      }
    }
  }

  /**
   * Same pattern, so the settings DAO is built once per database instance.
   */
  public override val deviceSettingsDao: DeviceSettingsDao get() {
    if (_deviceSettingsDao != null) {
      return _deviceSettingsDao!!
    } else {
      synchronized(this) {
        if(_deviceSettingsDao == null) {
          _deviceSettingsDao = DeviceSettingsDaoImpl(this)
        }
        return _deviceSettingsDao!!
      }
    }
  }

  /**
   * Returns the repository cached in _connectionAuthDao. ConnectionAuthRepositoryImpl is built
   * with this database, just as the DAOs are.
   */
  public override val connectionAuthDao: ConnectionAuth.ConnectionAuthRepository get() {
    if (_connectionAuthDao != null) {
      return _connectionAuthDao!!
    } else {
      synchronized(this) {
        if(_connectionAuthDao == null) {
          _connectionAuthDao = ConnectionAuthRepositoryImpl(this)
        }
        return _connectionAuthDao!!
      }
    }
  }

  /**
   * Same lazy pattern. The known-addresses DAO shares the lock with every other getter, so
   * creating one DAO briefly blocks the first creation of another.
   */
  public override val knownDevicesDao: KnownDeviceDao get() {
    if (_knownDevicesDao != null) {
      return _knownDevicesDao!!
    } else {
      synchronized(this) {
        if(_knownDevicesDao == null) {
          _knownDevicesDao = KnownDeviceDaoImpl(this)
        }
        return _knownDevicesDao!!
      }
    }
  }

  /**
   * Last of the lazy getters. The non-null assertions cannot fail, since the field is assigned
   * under the lock just before it is read.
   */
  public override val knownAddressesDao: AddressUnitIdDao get() {
    if (_knownAddressesDao != null) {
      return _knownAddressesDao!!
    } else {
      synchronized(this) {
        if(_knownAddressesDao == null) {
          _knownAddressesDao = KnownAddressDao(this)
        }
        return _knownAddressesDao!!
      }
    }
  }
}
