/*
 * Stores notifications through the repository singleton in the Room notification database and
 * reads them back by cache key, category, status and id. A @Before step empties every table, so
 * each test's counts see only its own rows. The last test builds a bare table by hand, runs both
 * schema migrations in order, and checks that an existing row keeps its data and gains a null
 * column.
 */
package com.garmin.android.gncs.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.garmin.android.gncs.NotificationInfo;
import com.garmin.health.GNCSNotificationAction;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Phone notifications are kept in the Room notification database and read back by key, type and status. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRepositoryTest {

    @Before
    public void openDatabase() {
        // The database is initialised before getInstance() is used on the next line. The tables
        // are then emptied, so a count such as the 2 asserted below sees only this test's rows.
        GNCSNotificationDatabase.init(RuntimeEnvironment.getApplication());
        GNCSNotificationDatabase.getInstance().clearAllTables();
    }

    /**
     * uniqueKey comes from makeKey; for com.chat and 7, the lookup below finds the row under
     * com.chat:7. Each notification carries one action, so the round trip also covers the actions
     * list.
     */
    private static NotificationInfo notification(String pkg, String sourceId, long cacheId, NotificationInfo.Category category) {
        NotificationInfo ni = new NotificationInfo();
        ni.packageName = pkg;
        ni.sourceId = sourceId;
        ni.uniqueKey = NotificationInfo.makeKey(pkg, sourceId);
        ni.cacheId = cacheId;
        ni.category = category;
        ni.title = "Ann";
        ni.content = "See you at 6";
        ni.actions.add(new GNCSNotificationAction(0, "Reply", true));
        return ni;
    }

    @Test
    public void notificationIsStoredAndFoundAgain() {
        // The two rows are in different categories, so the INCOMING_CALL query later must return
        // only the call, cacheId 2.
        NotificationRepository.INSTANCE.insertNotification(notification("com.chat", "7", 1, NotificationInfo.Category.SOCIAL));
        NotificationRepository.INSTANCE.insertNotification(notification("com.phone", "1", 2, NotificationInfo.Category.INCOMING_CALL));

        NotificationInfo stored = NotificationRepository.INSTANCE.getNotificationByCacheKey("com.chat:7");
        assertNotNull(stored);
        assertEquals("Ann", stored.title);
        assertEquals("See you at 6", stored.content);
        assertEquals(NotificationInfo.Category.SOCIAL, stored.category);
        // The action's title and its requiresInput flag both come back, not only the top-level
        // text fields.
        assertEquals("Reply", stored.actions.get(0).title);
        assertTrue(stored.actions.get(0).requiresInput);
        assertEquals(2, NotificationRepository.INSTANCE.getNotificationCount());

        List<NotificationInfo> calls = NotificationRepository.INSTANCE.getActiveNotifications(NotificationInfo.Category.INCOMING_CALL);
        assertEquals(1, calls.size());
        assertEquals(2, calls.get(0).cacheId);
    }

    @Test
    public void removedNotificationsArePurgedOnceOlderThanTheCutoff() {
        // Row 1 is marked REMOVED at timestamp 1000. Row 2 keeps the builder's default status and
        // counts as active, so each status list holds exactly one row.
        NotificationInfo removed = notification("com.chat", "7", 1, NotificationInfo.Category.SOCIAL);
        removed.status = NotificationInfo.Status.REMOVED;
        removed.timestamp = 1_000L;
        NotificationRepository.INSTANCE.insertNotification(removed);
        NotificationRepository.INSTANCE.insertNotification(notification("com.mail", "3", 2, NotificationInfo.Category.EMAIL));

        assertEquals(1, NotificationRepository.INSTANCE.getActiveNotifications().size());
        assertEquals(1, NotificationRepository.INSTANCE.getRemovedNotifications().size());

        // Rows are purged by status timestamp: a cutoff at the timestamp keeps the row, a later one drops it.
        NotificationRepository.INSTANCE.deleteNotificationById(1_000L);
        assertEquals(1, NotificationRepository.INSTANCE.getRemovedNotifications().size());
        NotificationRepository.INSTANCE.deleteNotificationById(1_001L);
        assertTrue(NotificationRepository.INSTANCE.getRemovedNotifications().isEmpty());
        // Only the removed row is gone. Row 2, still active, survives the 1001 cutoff.
        assertNull(NotificationRepository.INSTANCE.getNotificationById(1));
        assertNotNull(NotificationRepository.INSTANCE.getNotificationById(2));
    }

    @Test
    public void aVersionTwoDatabaseKeepsItsNotificationsThroughTheUpgradeToVersionThree() {
        // A null name gives an in-memory database. Version 1 with an empty onCreate and onUpgrade
        // leaves the hand-built table below as the only schema.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        // Opening the writable database is what creates it at version 1.
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // The version-1 table holds the columns Migration1To2 copies, each 0 unless set.
        String[] columns = {"status", "statusTimestamp", "title", "subTitle", "message", "positiveAction",
                "negativeAction", "phoneNumber", "cacheKey", "cacheId", "notificationId", "notificationKey",
                "packageName", "groupKey", "overrideGroupKey", "type", "postTime", "`when`", "visibility",
                "positiveActionIndex", "negativeActionIndex", "notificationFlags", "eventFlags", "extraFlags",
                "category", "priority", "numEvents", "isGroup", "tickerText", "actions"};
        // Joining with " DEFAULT 0, " and appending one more gives every column a default; the
        // first two read status DEFAULT 0, statusTimestamp DEFAULT 0. The when column is
        // backquoted because WHEN is an SQL keyword.
        db.execSQL("CREATE TABLE notification_info (" + String.join(" DEFAULT 0, ", columns) + " DEFAULT 0)");
        // Only cacheKey and title are set, so the migrations must carry over a row whose other
        // columns are all 0.
        db.execSQL("INSERT INTO notification_info (cacheKey, title) VALUES (?, ?)", new Object[] {"com.chat:7", "Ann"});

        // The migrations run in order, each on the table the previous one left.
        new GNCSNotificationDatabase.Migration1To2().migrate(db);
        new GNCSNotificationDatabase.Migration2To3().migrate(db);

        // After both steps the row is still found by cacheKey and keeps its title. Its tag column
        // exists and is null.
        try (Cursor row = db.query("SELECT title, tag FROM notification_info WHERE cacheKey = ?", new Object[] {"com.chat:7"})) {
            assertTrue(row.moveToFirst());
            assertEquals("Ann", row.getString(0));
            assertTrue(row.isNull(1));
        }
        helper.close();
    }
}
