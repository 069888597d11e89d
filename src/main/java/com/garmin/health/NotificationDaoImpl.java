/*
 * Maps notification records to and from rows of the notification_info table through a Room
 * database. Writes go through one insertion adapter that binds thirty entity fields to thirty
 * columns, one deletion adapter keyed on the cacheKey column, and three shared DELETE statements;
 * each write opens and ends its own transaction. Each read runs one SELECT, looks up all thirty
 * column positions by name once, then rebuilds a NotificationInfo per row, with the shared
 * converter handling status, type, booleans, actions and images. Field names and column names
 * often differ, so the insert binding and every read mapping must be changed together.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.android.gncs.NotificationInfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements NotificationInfoDao over the notification_info table. All of its state is fixed in the
 * constructor: the database handle, the prepared adapters and statements, and one converter, none
 * of which is reassigned afterwards.
 */
public final class NotificationDaoImpl implements NotificationInfoDao {
  /**
   * Handle used both for transaction control in the write methods and to open every query cursor;
   * every adapter and shared statement below is built from this same handle, so they all act on
   * one database.
   */
  private final RoomDatabase database;

  /**
   * Built once and used only by insert; its SQL and the order in which entity fields are bound
   * live in the anonymous subclass set up in the constructor.
   */
  private final EntityInsertionAdapter<NotificationInfo> insertionAdapter;

  /**
   * Its query removes the row whose cacheKey equals the entity's uniqueKey; update is the only
   * method that uses it.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationInfo> deletionAdapter;

  /**
   * Shared statement that filters on the packageName column, which the insert binding fills from
   * entity.sourceId, not entity.packageName; deleteByKey is its only user.
   */
  private final SharedSQLiteStatement deleteByPackageNameStatement;

  /**
   * Shared statement that filters on the type column; the bound value must come from
   * notificationTypeToString, the same conversion insert applies to entity.category.
   */
  private final SharedSQLiteStatement deleteByTypeStatement;

  /**
   * Shared statement that deletes finished entries by status and age; deleteById is its only user,
   * and the long it receives is compared with statusTimestamp.
   */
  private final SharedSQLiteStatement deleteOlderThanStatement;

  /**
   * One converter shared by the insert binding (reached through getConverter) and by every read
   * and filter below; the text it gives for status and type must match the string literals in the
   * SQL filters, or those filters match nothing.
   */
  private final NotificationConverters converter = new NotificationConverters();

  /**
   * Only wires each adapter and shared statement to the given database and supplies its SQL
   * through createQuery overrides; the constructor itself issues no SQL and opens no transaction.
   */
  public NotificationDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<NotificationInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing one on a primary or unique key
        // makes SQLite remove the old row first, so inserting a notification whose key already
        // exists overwrites it instead of failing. The order of these thirty names fixes the
        // placeholder positions that bind uses.
        return "INSERT OR REPLACE INTO `notification_info` (`status`,`statusTimestamp`,`title`,`subTitle`,`message`,`positiveAction`,`negativeAction`,`phoneNumber`,`cacheKey`,`cacheId`,`notificationKey`,`packageName`,`groupKey`,`type`,`postTime`,`when`,`positiveActionIndex`,`negativeActionIndex`,`notificationFlags`,`eventFlags`,`extraFlags`,`category`,`priority`,`numEvents`,`isProgressUpdate`,`hasLargeIcon`,`conversationId`,`isSuppressed`,`actions`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every index passed below must equal the position of its column in the INSERT list; moving
      // a column there without moving its index here silently stores the value in the wrong
      // column, since most columns are plain text or integers.
      @Override
      public void bind(final SupportSQLiteStatement statement, final NotificationInfo entity) {
        // Status is stored as converter text; later filters such as status IN ('NEW',
        // 'NEW_SILENT', 'UPDATED') or status = 'REMOVED' only match rows for which statusToString
        // produced exactly that text.
        statement.bindString(1, NotificationDaoImpl.getConverter(NotificationDaoImpl.this).statusToString(entity.status));
        // entity.timestamp goes to statusTimestamp, the column deleteOlderThanStatement compares
        // with its cutoff.
        statement.bindLong(2, entity.timestamp);
        statement.bindString(3, entity.title);
        statement.bindString(4, entity.subtitle);
        statement.bindString(5, entity.content);
        // Field and column names part ways from here: ticker is stored in positiveAction,
        // actionText in negativeAction and packageTag in phoneNumber, and every read method maps
        // them back the same way.
        statement.bindString(6, entity.ticker);
        statement.bindString(7, entity.actionText);
        statement.bindString(8, entity.packageTag);
        // uniqueKey fills cacheKey, the column that findByKey searches and that the deletion
        // adapter used by update matches on.
        statement.bindString(9, entity.uniqueKey);
        // cacheId is a long column; findById searches it and size takes its maximum.
        statement.bindLong(10, entity.cacheId);
        // Index 11 is the notificationKey column, so entity.packageName is stored there, while
        // index 12, the packageName column, receives entity.sourceId; deleteByKey and findByOwner
        // filter on the packageName column and therefore compare with sourceId.
        statement.bindString(11, entity.packageName);
        statement.bindString(12, entity.sourceId);
        // groupKey keeps its own name; findByTag and countByLabel filter on it.
        statement.bindString(13, entity.groupKey);
        // entity.category is converted and stored in the type column; deleteByType,
        // findActiveByType, findAllOfType and countByType convert their argument with the same
        // notificationTypeToString, so a value only matches if both sides use this method.
        statement.bindString(14, NotificationDaoImpl.getConverter(NotificationDaoImpl.this).notificationTypeToString(entity.category));
        statement.bindLong(15, entity.postTime);
        // updateTime fills the `when` column, the one findAllRecent sorts by.
        statement.bindLong(16, entity.updateTime);
        // The next five integer fields land in differently named columns: importance in
        // positiveActionIndex, rank in negativeActionIndex, flags in notificationFlags,
        // interruptionFlag in eventFlags and hints in extraFlags.
        statement.bindLong(17, entity.importance);
        statement.bindLong(18, entity.rank);
        statement.bindLong(19, entity.flags);
        statement.bindLong(20, entity.interruptionFlag);
        statement.bindLong(21, entity.hints);
        // extraText is stored in the category column, which findAllByTag filters on, so that
        // method matches on extraText, not on the type.
        statement.bindString(22, entity.extraText);
        // progress fills priority, action fills numEvents, and callState fills isProgressUpdate;
        // countByType sums numEvents, so it adds up the action values of matching rows.
        statement.bindLong(23, entity.progress);
        statement.bindLong(24, entity.action);
        statement.bindLong(25, entity.callState);
        final int _tmp;
        // The boolean silent is turned into an int by the converter and stored in hasLargeIcon;
        // the read methods turn it back with intToBoolean, so those two converter methods must
        // stay inverses.
        _tmp = NotificationDaoImpl.getConverter(NotificationDaoImpl.this).toInt(entity.silent);
        statement.bindLong(26, _tmp);
        // extra is stored as text in conversationId.
        statement.bindString(27, entity.extra);
        final int _tmp_1;
        // remote takes the same int route as silent but lands in isSuppressed.
        _tmp_1 = NotificationDaoImpl.getConverter(NotificationDaoImpl.this).toInt(entity.remote);
        statement.bindLong(28, _tmp_1);
        // actions and imageUris are each flattened to one text value; the readers rebuild them
        // with stringToActions and stringToImages, so any change to one format must be matched in
        // its parser.
        statement.bindString(29, NotificationDaoImpl.getConverter(NotificationDaoImpl.this).actionsToString(entity.actions));
        statement.bindString(30, NotificationDaoImpl.getConverter(NotificationDaoImpl.this).imagesToString(entity.imageUris));
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NotificationInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on cacheKey alone, so only one column of the entity matters to this adapter.
        return "DELETE FROM `notification_info` WHERE `cacheKey` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NotificationInfo entity) {
        // Only uniqueKey is bound; all other fields of the passed notification are ignored, and a
        // uniqueKey that matches no row deletes nothing without error.
        statement.bindString(1, entity.uniqueKey);
      }
    };
    this.deleteByPackageNameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The packageName column holds entity.sourceId, so this removes every row whose sourceId
        // equals the bound value, whatever its status.
        final String _query = "DELETE FROM notification_info WHERE packageName = ?";
        return _query;
      }
    };
    this.deleteByTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one type regardless of status; the bound text must come from
        // notificationTypeToString.
        final String _query = "DELETE FROM notification_info WHERE type = ?";
        return _query;
      }
    };
    this.deleteOlderThanStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose status text is REMOVED or DNS are candidates, and the comparison is
        // strict: with a cutoff of 1000 a REMOVED row stamped 999 goes, one stamped exactly 1000
        // stays, and a NEW row stamped 5 always stays.
        final String _query = "DELETE FROM notification_info WHERE status IN ('REMOVED', 'DNS') AND statusTimestamp < ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insertion adapter inside its own transaction, so the row is either fully written or
   * not at all.
   */
  @Override
  public void insert(final NotificationInfo notification) {
    // Room's guard against being called while a suspending transaction is open on this database;
    // every method in this class makes the same call before touching the database.
    database.assertNotSuspendingTransaction();
    // The transaction is opened before the write and ended in finally; endTransaction commits only
    // if setTransactionSuccessful was reached, so an exception thrown by the adapter rolls the
    // insert back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Deletes the row with the notification's cache key.
  @Override
  public void update(final NotificationInfo notification) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle reports how many rows it removed, but the count is dropped, so callers cannot tell
      // whether any row matched the cache key.
      deletionAdapter.handle(notification);
      database.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when the delete throws; without setTransactionSuccessful having
      // run, the delete is rolled back.
      database.endTransaction();
    }
  }

  // Deletes removed or DNS entries whose status timestamp is older than the given value.
  @Override
  public void deleteById(final long notificationId) {
    // Binds the given long as the statusTimestamp cutoff of deleteOlderThanStatement; it is never
    // compared with cacheId.
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and returned in the outer
    // finally, so it goes back even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
    int _argIndex = 1;
    // Position 1 is the only placeholder in that DELETE, so _argIndex never moves past 1.
    _stmt.bindLong(_argIndex, notificationId);
    try {
      database.beginTransaction();
      try {
        // The statement call happens inside the inner try, so a failure skips
        // setTransactionSuccessful and the transaction ends with a rollback.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Releasing must come after endTransaction; handing the statement back while it is still in
      // use could let another caller bind over it.
      deleteOlderThanStatement.release(_stmt);
    }
  }

  /**
   * Despite the parameter name, the key is compared with the packageName column, which holds
   * entity.sourceId; all matching rows of any status are removed.
   */
  @Override
  public void deleteByKey(final String key) {
    database.assertNotSuspendingTransaction();
    // Same acquire, bind, transaction, release order as deleteById, using the packageName
    // statement instead.
    final SupportSQLiteStatement _stmt = deleteByPackageNameStatement.acquire();
    int _argIndex = 1;
    // A null key is passed straight through; in SQL, packageName = NULL is never true, so no rows
    // would match.
    _stmt.bindString(_argIndex, key);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteByPackageNameStatement.release(_stmt);
    }
  }

  /**
   * Removes every row whose type column equals the converted category, in a single transaction.
   */
  @Override
  public void deleteByType(final NotificationInfo.Category category) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
    int _argIndex = 1;
    // Converting here with the same converter used when inserting is what lets the comparison
    // match; passing a raw enum name would only work if it equals the converter's text.
    _stmt.bindString(_argIndex, converter.notificationTypeToString(category));
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Returned in the outer finally so the shared statement is handed back whatever happens in
      // the transaction.
      deleteByTypeStatement.release(_stmt);
    }
  }

  /**
   * Returns rows whose status text is exactly REMOVED; DNS rows, which deleteOlderThanStatement
   * also targets, are not included.
   */
  @Override
  public List<NotificationInfo> findAllUnsynced() {
    // No placeholder, so nothing is bound before the query runs.
    final String _sql = "SELECT * FROM notification_info WHERE status = 'REMOVED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The cursor opened here is closed in the finally below together with the query object, so a
    // failure while building rows still releases both.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Every position is looked up once, by column name, before the loop, so SELECT * column
      // order does not matter; the local names follow entity fields, not columns, so
      // _cursorIndexOfTicker holds the positiveAction position and _cursorIndexOfSourceId the
      // packageName position.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      // Mirrors the insert binding: the notificationKey column feeds entity.packageName and the
      // packageName column feeds entity.sourceId on the lines below.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // Sized from the cursor's row count, so no rows gives an empty list, never null.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        // Status text is turned back into the entity's status through the converter, the inverse
        // of statusToString used when inserting.
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        // Reads notificationKey into packageName, undoing the swap made by the insert binding at
        // positions 11 and 12.
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        // The type column is parsed back into entity.category, the reverse of
        // notificationTypeToString.
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        // The category column returns to extraText, matching where insert stored it.
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        // hasLargeIcon returns to silent through intToBoolean.
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        // isSuppressed returns to remote the same way.
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        // images text is rebuilt into imageUris; actions, just above, is rebuilt the same way from
        // its own column.
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // Returned only after every row is built; the finally still runs after this return, closing
      // the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationInfo> findAllByTag(final String category) {
    // The category column holds entity.extraText, so the parameter named category is compared with
    // extraText values; only rows with status NEW, NEW_SILENT or UPDATED qualify.
    final String _sql = "SELECT * FROM notification_info WHERE category = ? AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The caller's text is bound without conversion, unlike the type-based filters, because
    // extraText is stored as plain text.
    _statement.bindString(_argIndex, category);
    database.assertNotSuspendingTransaction();
    // Cursor handling, column lookup and row mapping match findAllUnsynced; only the WHERE clause
    // and its single bound value differ.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // Starts sized to the matching row count; no match returns an empty list.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite yields, since this query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationInfo> findByTag(final String key) {
    // Matches on groupKey alone, across all statuses, so finished REMOVED or DNS rows are returned
    // too.
    final String _sql = "SELECT * FROM notification_info WHERE groupKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound as plain text; countByLabel counts the same rows that this method returns.
    _statement.bindString(_argIndex, key);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // Empty input or no match gives an empty list.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // Order is unspecified; there is no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationInfo> findByType(final NotificationInfo.Category type) {
    // Active rows only: status must be NEW, NEW_SILENT or UPDATED, and the type must equal the
    // converted argument.
    final String _sql = "SELECT * FROM notification_info WHERE type = ? AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is converted exactly as insert converted entity.category, which is what lets the
    // equality match.
    _statement.bindString(_argIndex, converter.notificationTypeToString(type));
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // An empty list, not null, when no active row has this type.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // findAllOfType returns the same rows plus any inactive ones of the same type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationInfo> findAllRecent() {
    // `when` is quoted because WHEN is an SQL keyword; sorting is ascending, so the smallest
    // updateTime comes first, and no status filter is applied, so every row is returned.
    final String _sql = "SELECT * FROM notification_info ORDER BY `when`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Same mapping as the other list readers; only the SQL differs.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // Holds every row of the table, in ascending `when` order; ties keep whatever order SQLite
      // yields.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // With an empty table this returns an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationInfo> findAllOfType(final NotificationInfo.Category category) {
    // Unlike findActiveByType, rows of every status are returned, including REMOVED and DNS.
    final String _sql = "SELECT * FROM notification_info WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Uses the converter's text for the type so that it equals what insert stored.
    _statement.bindString(_argIndex, converter.notificationTypeToString(category));
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // Empty list when the type has no rows.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // The returned entities are new objects each time; changing them does not touch the database
      // until insert is called again.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationInfo> findByOwner(final String owner) {
    // The packageName column holds entity.sourceId, so owner is compared with sourceId values;
    // this selects the same rows deleteByKey would remove for that value.
    final String _sql = "SELECT * FROM notification_info WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as plain text with no conversion.
    _statement.bindString(_argIndex, owner);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // Empty list when no row has this value.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // All statuses are included; no status filter is applied here.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationInfo> findAll() {
    // Only rows whose status text is NEW, NEW_SILENT or UPDATED; findAllUnsynced covers REMOVED,
    // and DNS rows are returned by neither.
    final String _sql = "SELECT * FROM notification_info WHERE status IN ('NEW', 'NEW_SILENT', 'UPDATED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // No bound value, so the query runs as soon as the guard passes.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      // Empty list when no active rows exist.
      final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationInfo _item;
        _item = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _item.status = converter.parseNotificationStatus(_tmp);
        _item.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _item.content = _cursor.getString(_cursorIndexOfMessage);
        _item.ticker = _cursor.getString(_cursorIndexOfTicker);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _item.category = converter.parseNotificationType(_tmp_1);
        _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.importance = _cursor.getInt(_cursorIndexOfImportance);
        _item.rank = _cursor.getInt(_cursorIndexOfRank);
        _item.flags = _cursor.getInt(_cursorIndexOfFlags);
        _item.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _item.silent = converter.intToBoolean(_tmp_2);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _item.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _item.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _item.imageUris = converter.stringToImages(_tmp_5);
        _result.add(_item);
      }
      // The order is unspecified because there is no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationInfo findByKey(final String key) {
    // cacheKey is filled from entity.uniqueKey, so this looks a notification up by that key.
    final String _sql = "SELECT * FROM notification_info WHERE cacheKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    database.assertNotSuspendingTransaction();
    // The row mapping below matches the list readers, but it is done at most once.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final NotificationInfo _result;
      // Only the first row is read; if several rows share the key, the rest are ignored, and if
      // none match the result is null, so callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _result.status = converter.parseNotificationStatus(_tmp);
        _result.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _result.content = _cursor.getString(_cursorIndexOfMessage);
        _result.ticker = _cursor.getString(_cursorIndexOfTicker);
        _result.actionText = _cursor.getString(_cursorIndexOfActionText);
        _result.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _result.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _result.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _result.category = converter.parseNotificationType(_tmp_1);
        _result.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.importance = _cursor.getInt(_cursorIndexOfImportance);
        _result.rank = _cursor.getInt(_cursorIndexOfRank);
        _result.flags = _cursor.getInt(_cursorIndexOfFlags);
        _result.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _result.hints = _cursor.getInt(_cursorIndexOfHints);
        _result.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.action = _cursor.getInt(_cursorIndexOfAction);
        _result.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _result.silent = converter.intToBoolean(_tmp_2);
        _result.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _result.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _result.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _result.imageUris = converter.stringToImages(_tmp_5);
      } else {
        // No matching row: null is returned instead of an empty object.
        _result = null;
      }
      // The finally block still closes the cursor after this return in both branches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationInfo findById(final long id) {
    // Looks a row up by its cacheId; as with findByKey, only the first match is used.
    final String _sql = "SELECT * FROM notification_info WHERE cacheId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, matching how insert stores cacheId.
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTimestamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSuptitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveAction");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeAction");
      final int _cursorIndexOfPackageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKey");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "when");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "positiveActionIndex");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeActionIndex");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFlags");
      final int _cursorIndexOfInterruptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "eventFlags");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFlags");
      final int _cursorIndexOfExtraText = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "numEvents");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "isProgressUpdate");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLargeIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuppressed");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final NotificationInfo _result;
      // No row gives null; more than one gives the first the cursor yields.
      if (_cursor.moveToFirst()) {
        _result = new NotificationInfo();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _result.status = converter.parseNotificationStatus(_tmp);
        _result.timestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.subtitle = _cursor.getString(_cursorIndexOfSuptitle);
        _result.content = _cursor.getString(_cursorIndexOfMessage);
        _result.ticker = _cursor.getString(_cursorIndexOfTicker);
        _result.actionText = _cursor.getString(_cursorIndexOfActionText);
        _result.packageTag = _cursor.getString(_cursorIndexOfPackageTag);
        _result.uniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.cacheId = _cursor.getLong(_cursorIndexOfCacheId);
        _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _result.groupKey = _cursor.getString(_cursorIndexOfGroupKey);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
        _result.category = converter.parseNotificationType(_tmp_1);
        _result.postTime = _cursor.getLong(_cursorIndexOfPostTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.importance = _cursor.getInt(_cursorIndexOfImportance);
        _result.rank = _cursor.getInt(_cursorIndexOfRank);
        _result.flags = _cursor.getInt(_cursorIndexOfFlags);
        _result.interruptionFlag = _cursor.getInt(_cursorIndexOfInterruptionFlag);
        _result.hints = _cursor.getInt(_cursorIndexOfHints);
        _result.extraText = _cursor.getString(_cursorIndexOfExtraText);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.action = _cursor.getInt(_cursorIndexOfAction);
        _result.callState = _cursor.getInt(_cursorIndexOfCallState);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSilent);
        _result.silent = converter.intToBoolean(_tmp_2);
        _result.extra = _cursor.getString(_cursorIndexOfExtra);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
        _result.remote = converter.intToBoolean(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        _result.actions = converter.stringToActions(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfImages);
        _result.imageUris = converter.stringToImages(_tmp_5);
      } else {
        // Callers must handle null when no row has this cacheId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByLabel(final String packageName) {
    // Counts rows by groupKey, not by package, whatever the parameter name says; for example,
    // three rows with groupKey g and one with h make a call with g return 3. COUNT over no
    // matching rows yields 0.
    final String _sql = "SELECT COUNT(*) FROM notification_info WHERE groupKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter named packageName is compared with groupKey.
    _statement.bindString(_argIndex, packageName);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // An aggregate query without GROUP BY always yields exactly one row, so the 0 fallback is
      // only reached if the cursor returns no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByType(final NotificationInfo.Category category) {
    // Sums numEvents, the column filled from entity.action, over rows of the converted type: rows
    // holding 3 and 4 give 7. With no matching rows SUM yields NULL, not 0, and the value then
    // read from that NULL depends on the cursor.
    final String _sql = "SELECT SUM(numEvents) FROM notification_info WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is converted as insert converted entity.category, so the sum covers exactly the
    // rows stored with that type.
    _statement.bindString(_argIndex, converter.notificationTypeToString(category));
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The sum is read with getInt, so the caller receives an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest cacheId in the table, not a row count: rows with cacheId 5, 9 and 12 give
   * 12, while the row count is 3.
   */
  @Override
  public int size() {
    // MAX over an empty table yields one row holding NULL, so the moveToFirst branch is still
    // taken.
    final String _sql = "SELECT MAX(cacheId) FROM notification_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // cacheId is read with getInt, so the result is an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no extra converter classes are needed; Collections.emptyList returns a shared
   * immutable list, so callers cannot add to it.
   */
  public static List<Class<?>> getConverterClasses() {
    return Collections.emptyList();
  }

  /**
   * Static accessor that the anonymous insertion adapter uses to reach the converter of its
   * enclosing instance, the same object the read methods use through the field.
   */
  public static NotificationConverters getConverter(final NotificationDaoImpl _this) {
    return _this.converter;
  }
}
