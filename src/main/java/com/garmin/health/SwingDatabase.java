/*
 * Stores golf swing records in a single SQLite table and tells Observers when a swing with a club
 * swing file is saved. The constructor records itself as the shared instance if none exists and
 * opens the writable database through DatabaseHelper, so initSharedInstance must run before getInstanceOrNull
 * returns anything. saveSwing merges an incoming BikeInfo into the stored row whose timestamp lies
 * within two of its own, or inserts a new row, and reads rows back through getLastSwing, findSwing
 * and toSwing. When the newest stored swing is from a different calendar day, clearCache deletes
 * the club swing files and all rows before the save.
 */
package com.garmin.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;

/**
 * Saves and reads swings from a SQLite database.
 */
public class SwingDatabase extends Observable {

    /**
     * Context the helper is built from; initSharedInstance passes the application context here.
     */
    protected Context context;
    /**
     * Seconds added to a stored timestamp before isSameDay multiplies it by 1000 to build a Date,
     * so stored timestamps count seconds from an epoch this many seconds after the Unix epoch.
     */
    protected static final long GPS_EPOCH_OFFSET = 631065600;

    /**
     * Shared instance, set by the first constructor call and read by getInstanceOrNull; later
     * constructions still produce working objects but leave it unchanged.
     */
    private static SwingDatabase instance;
    private static final String TAG = "da0";
    private static final Logging.Logger LOG = LogFacade.getLogger(TAG);
    protected DatabaseHelper helper = null;
    protected SQLiteDatabase database = null;


    /**
     * Returns the shared instance under the class lock, or logs a warning and returns null when no
     * SwingDatabase has been constructed yet.
     */
    public static SwingDatabase getInstanceOrNull() {
        synchronized (SwingDatabase.class) {
            if (instance != null) {
                return instance;
            }
            LOG.warn("Not yet initialized!" +
                    " This class should have been initialized by calling init() on app startup.");
        }
        return null;
    }

    /**
     * The constructor already stores itself in instance when that is null, so this assignment
     * writes the same object; a second call only logs a warning.
     */
    public static void initSharedInstance(Context context) {
        if (instance == null) {
            instance = new SwingDatabase(context.getApplicationContext());
            LOG.info("GolfSwingSensorDatabaseOperator initialized successfully.");
            return;
        }
        LOG.warn("Already initialized! Why are you calling me again?" +
            " You should be calling getInstance() instead!");
    }

    public SwingDatabase(Context context) {
        if (instance == null) {
            instance = this;
            LOG.info("GolfSwingSensorDatabaseOperator initialized successfully.");
        } else {
            LOG.warn("Already initialized! Why are you calling me again?" +
                " You should be calling getInstance() instead!");
        }
        this.context = context;
        helper = new DatabaseHelper(this.context);
        // Opening the writable database here runs DatabaseHelper.onCreate on first use, so the
        // table exists before any query or save.
        database = helper.getWritableDatabase();
    }

    /**
     * Returns 0 for a SQL NULL and also, after logging, when the read throws; toSwing uses it for
     * the timestamp.
     */
    private long getLongOrZero(Cursor cursor, int fieldIndex) {
        try {
            if (!cursor.isNull(fieldIndex)) {
                return cursor.getLong(fieldIndex);
            }
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
        }

        return 0;
    }

    public static Logging.Logger getLogger() {
        return LOG;
    }

    /**
     * Column names and SQL shared by the queries; PROJECTION lists every column so that toSwing
     * can find each one by name, since getColumnIndexOrThrow throws IllegalArgumentException for a
     * column missing from the projection.
     */
    public interface SwingColumns extends BaseColumns {
        String TABLE_NAME = "swings";

        String COLUMN_CREATED = "created";
        String COLUMN_TIME_STAMP = "time_stamp";
        String COLUMN_CLUB_SWING_FILE = "club_swing_file";
        String COLUMN_WRIST_SWING_FILE = "wrist_swing_file";
        String COLUMN_CLUB_NAME = "club_name";
        String COLUMN_CLUB_TYPE_NAME = "club_type_name";
        String COLUMN_CLUB_ID = "club_id";

        String[] PROJECTION = {_ID, COLUMN_CREATED, COLUMN_TIME_STAMP, COLUMN_CLUB_SWING_FILE,
                COLUMN_WRIST_SWING_FILE, COLUMN_CLUB_NAME, COLUMN_CLUB_TYPE_NAME, COLUMN_CLUB_ID };

        /**
         * Timestamps and club id are stored as integers and file paths and names as text; _ID
         * comes from BaseColumns and autoincrements, but rows are matched by time_stamp, not by
         * _ID.
         */
        String CREATE_TABLE_SQL = "create table if not exists " + TABLE_NAME + " (" + _ID +
            " integer primary key autoincrement, " +
            COLUMN_CREATED + " integer, " +
            COLUMN_TIME_STAMP + " integer, " +
            COLUMN_CLUB_SWING_FILE + " text, " +
            COLUMN_WRIST_SWING_FILE + " text, " +
            COLUMN_CLUB_NAME + " text, " +
            COLUMN_CLUB_TYPE_NAME + " text, " +
            COLUMN_CLUB_ID + " integer);";

        String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;
    }

    /**
     * Version 1 is the only schema; onCreate builds the table inside a transaction, so a failed
     * CREATE leaves nothing committed.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "gcm_swings.db";
        private static final int DB_VERSION = 1;

        public DatabaseHelper(final Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(final SQLiteDatabase database) {
            database.beginTransaction();

            try {
        	    database.execSQL(SwingColumns.CREATE_TABLE_SQL);
        	    database.setTransactionSuccessful();
        	    getLogger().debug("Created database [" +
                        DB_NAME + "], version [" + DB_VERSION + "].");
            } finally {
        	    database.endTransaction();
            }
        }

        @Override
        public void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }

    /**
     * Payload handed to Observers; saveSwing sends it with type NEW_SWING_DATA and a BikeInfo as
     * data.
     */
    public static class SwingEvent {
        public static enum SwingEventType {
            NEW_SWING_DATA,
            NEW_CLUB_LIST,
            NEW_ACTIVE_CLUB,
            NEW_BATTERY_STATUS
        }

        public SwingEventType type;
        public Object data;

        public SwingEvent(SwingEventType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Converts the data from a single row of the Swing table in the database to a
     * BikeInfo object.
     *
     * @param cursor The cursor positioned on the row to read.
     * @return BikeInfo holding the row's values.
     */
    public BikeInfo toSwing(Cursor cursor) {
        // Neither _ID nor created is read; a NULL timestamp becomes 0 through getLongOrZero, and
        // the text columns may come back null.
        BikeInfo swing = new BikeInfo();
        swing.setTimestamp(getLongOrZero(cursor, cursor.getColumnIndexOrThrow(SwingColumns.COLUMN_TIME_STAMP)));
        swing.setClubSwingFile(cursor.getString(cursor.getColumnIndexOrThrow(SwingColumns.COLUMN_CLUB_SWING_FILE)));
        swing.setWristSwingFile(cursor.getString(cursor.getColumnIndexOrThrow(SwingColumns.COLUMN_WRIST_SWING_FILE)));
        swing.setClubName(cursor.getString(cursor.getColumnIndexOrThrow(SwingColumns.COLUMN_CLUB_NAME)));
        swing.setClubTypeName(cursor.getString(cursor.getColumnIndexOrThrow(SwingColumns.COLUMN_CLUB_TYPE_NAME)));
        swing.setClubId(cursor.getLong(cursor.getColumnIndexOrThrow(SwingColumns.COLUMN_CLUB_ID)));
        return swing;
    }

    /**
     * Finds and returns the swing whose timestamp lies in the range
     * [timestamp - 2, timestamp + 2].
     *
     * @param timestamp The timestamp to match.
     * @return The matching swing, or null if none was found or the query failed.
     */
    public BikeInfo findSwing(long timestamp) {
        Cursor cursor = null;
        BikeInfo swing = null;
        try {
            // Both bounds are inclusive, so timestamp 1000 matches stored values 998 through 1002;
            // no ordering is given, so when several rows match, whichever the query returns first
            // is used.
            String where = SwingColumns.COLUMN_TIME_STAMP + " >= ? AND " +
                    SwingColumns.COLUMN_TIME_STAMP + " <= ?";
            String[] whereArgs =
                new String[]{String.valueOf(timestamp - 2), String.valueOf(timestamp + 2)};

            cursor = database.query(
                SwingColumns.TABLE_NAME,
                SwingColumns.PROJECTION,
                where,
                whereArgs,
                null,
                null,
                null);

            if (cursor != null && cursor.moveToFirst()) {
                swing = toSwing(cursor);
            }
        } catch (Exception ex) {
            // A failed lookup is treated as no match.
        } finally {
            // Runs on success and on failure alike, so the cursor is always released.
            closeCursor(cursor);
        }

        return swing;
    }

    /**
     * Closes a Cursor if it is not null.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Does nothing when swing is null or carries neither a club nor a wrist swing file.
     */
    public void saveSwing(BikeInfo swing) {
        if (swing == null) { return; }
        if (swing.getClubSwingFile() == null && swing.getWristSwingFile() == null) { return; }

        LOG.info("Saving swing data to database");
        LOG.info("=============================");
        LOG.info("UTC: " + System.currentTimeMillis());
        LOG.info("Timestamp: " + swing.getTimestamp());
        LOG.info("Sensor File: " + ((swing.getClubSwingFile() == null) ? "NONE" : swing.getClubSwingFile()));
        LOG.info("Remote File: " + ((swing.getWristSwingFile() == null) ? "NONE" : swing.getWristSwingFile()));
        LOG.info("Club Name: " +
                ((swing.getClubName() == null) ? "NONE" : swing.getClubName()));
        LOG.info("Club Type Name: " +
                ((swing.getClubTypeName() == null) ? "NONE" : swing.getClubTypeName()));
        LOG.info("Club Id: " +
                ((swing.getClubId() == 0) ? "NONE" : swing.getClubId()));
        LOG.info("=============================");

        // getLastSwing gives the newest row; if it is from another calendar day, every row and
        // club file is wiped and the swing is inserted fresh, otherwise the row within two of this
        // timestamp, if any, becomes the one to merge into. An empty table also takes the else
        // branch, where findSwing finds nothing.
        BikeInfo previous = getLastSwing();
        if (previous != null && !isSameDay(previous.getTimestamp(), swing.getTimestamp())) {
            clearCache();
            previous = null;
        } else {
            previous = findSwing(swing.getTimestamp());
        }

        // Timestamp of the stored row, needed to find it again after the update below
        long previousTimestamp = 0;
        // previousTimestamp keeps the stored value even though the next lines may replace
        // previous's timestamp, because the UPDATE below matches on the stored value.
        if (previous != null) {
            previousTimestamp = previous.getTimestamp();
            // A stored row without a club file adopts the new club file together with the new
            // timestamp.
            if (previous.getClubSwingFile() == null) {
                previous.setClubSwingFile(swing.getClubSwingFile());
                previous.setTimestamp(swing.getTimestamp());
            }

            // Fills whichever side lacks a wrist file from the other, so the values built from
            // swing below keep the stored wrist file when the new swing has none.
            if (previous.getWristSwingFile() == null) {
                previous.setWristSwingFile(swing.getWristSwingFile());
            } else if (swing.getWristSwingFile() == null) {
                swing.setWristSwingFile(previous.getWristSwingFile());
            }
        }

        ContentValues values = new ContentValues();
        // created and time_stamp are set only for a new row, so an update keeps the original
        // created time.
        if (previous == null) {
            values.put(SwingColumns.COLUMN_CREATED, System.currentTimeMillis());
            values.put(SwingColumns.COLUMN_TIME_STAMP, swing.getTimestamp());
        }

        // A club file always brings its timestamp and replaces any stored club file; for example,
        // a wrist-only row at 1000 updated by a club swing at 1001 ends up with time_stamp 1001.
        if (swing.getClubSwingFile() != null) {
            values.put(SwingColumns.COLUMN_CLUB_SWING_FILE, swing.getClubSwingFile());
            values.put(SwingColumns.COLUMN_TIME_STAMP, swing.getTimestamp());
        }

        if (swing.getWristSwingFile() != null) {
            values.put(SwingColumns.COLUMN_WRIST_SWING_FILE, swing.getWristSwingFile());
        }

        // Null names are left out, so an update keeps the stored names; the club id is always
        // written, as 0 when unset.
        if (swing.getClubName() != null) {
            values.put(SwingColumns.COLUMN_CLUB_NAME, swing.getClubName());
        }

        if (swing.getClubTypeName() != null) {
            values.put(SwingColumns.COLUMN_CLUB_TYPE_NAME, swing.getClubTypeName());
        }

        values.put(SwingColumns.COLUMN_CLUB_ID, swing.getClubId());
        // The insert or update runs in a transaction; a SQLException is logged,
        // setTransactionSuccessful is then skipped, and endTransaction rolls back without
        // rethrowing.
        database.beginTransaction();

        try {
            if (previous == null) {
                database.insert(SwingColumns.TABLE_NAME, null, values);
            } else {
                String where = SwingColumns.COLUMN_TIME_STAMP + " = ?";
                database.update(SwingColumns.TABLE_NAME, values, where, new String[]{previousTimestamp + ""});
            }
            database.setTransactionSuccessful();
        } catch (SQLException ex) {
            LOG.error("SQLException", ex);
        } finally {
            database.endTransaction();
        }

        // Observers hear only of saves that leave a club swing file on the row; they get the
        // merged previous object for an update, otherwise the incoming swing.
        if ((previous != null && previous.getClubSwingFile() != null) || swing.getClubSwingFile() != null) {
            LOG.info("======> Notifying observers of new swing data.  Sending " +
                    ((previous != null) ? "existing" : "new"));
            // Without setChanged, Observable.notifyObservers delivers nothing.
            setChanged();
            notifyObservers(new SwingEvent(SwingEvent.SwingEventType.NEW_SWING_DATA,
                    (previous != null) ? previous : swing));
            clearChanged();
        }
    }

    /**
     * Gets the latest swing in the database.
     *
     * @return A swing object if the query was successful; null otherwise
     */
    public BikeInfo getLastSwing() {
        BikeInfo swing = null;
        Cursor cursor = null;
        try {
            // Sorting by time_stamp in descending order puts the newest swing first, and only that
            // row is converted; query errors are logged and yield null.
            cursor = database.query(SwingColumns.TABLE_NAME, SwingColumns.PROJECTION, null,
                null, null, null, SwingColumns.COLUMN_TIME_STAMP + " DESC");
            
            if (cursor != null && cursor.moveToFirst()) {
                swing = toSwing(cursor);
            }
        } catch (Exception ex) {
            LOG.error("Error while getting last swing: ", ex);
        } finally {
            closeCursor(cursor);
        }
        return swing;
    }

    /**
     * Deletes the files named in the club swing file column and then every row; a failure while
     * walking the rows is logged and the rows are still deleted.
     */
    public void clearCache() {
        LOG.info("Clearing cache.");
        Cursor cursor = null;
        try {
            cursor = database.query(SwingColumns.TABLE_NAME, SwingColumns.PROJECTION, null,
                            null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        SwingColumns.COLUMN_CLUB_SWING_FILE));
                    // Rows saved with only a wrist file have no club swing file
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG.error("Error while clearing cache: ", ex);
        } finally {
            closeCursor(cursor);
        }
        // Outside the try, so an exception from this delete reaches the caller.
        database.delete(SwingColumns.TABLE_NAME, null, null);
    }

    /**
     * Compares in the device's default time zone, which Calendar.getInstance uses; YEAR and
     * DAY_OF_YEAR must both match, so the same day of the year in two different years does not
     * count as the same day.
     */
    private boolean isSameDay(long timestamp, long _timestamp) {
        Calendar prev = Calendar.getInstance();
        Calendar curr = Calendar.getInstance();

        // Stored seconds plus GPS_EPOCH_OFFSET give Unix seconds, and multiplying by 1000 gives
        // the milliseconds Date expects; the arithmetic is done in long, so it does not overflow
        // int.
        prev.setTime(new Date((timestamp + GPS_EPOCH_OFFSET) * 1000));
        curr.setTime(new Date((_timestamp + GPS_EPOCH_OFFSET) * 1000));

        return (prev.get(Calendar.YEAR) == curr.get(Calendar.YEAR)) &&
                (prev.get(Calendar.DAY_OF_YEAR) == curr.get(Calendar.DAY_OF_YEAR));
    }
}
