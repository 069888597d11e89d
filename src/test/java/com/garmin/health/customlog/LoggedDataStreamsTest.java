/*
 * Inserts rows into an in-memory logging database, opens cursors over them keyed by data type, and
 * reads them through LoggedDataStreams as typed records. The records are filled into buffers of a
 * fixed size. The heart-rate case checks batching and the end-of-stream signals. The accelerometer
 * case checks that one stored row of three axis arrays becomes one sample per index.
 */
package com.garmin.health.customlog;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.garmin.health.database.GHLoggingDatabaseManager;
import com.garmin.health.database.dtos.HeartRateLog;
import com.garmin.health.database.dtos.RawAccelerometerLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Logged rows read out of the logging database as typed records through LoggedDataStreams. */
@RunWith(RobolectricTestRunner.class)
public class LoggedDataStreamsTest {
    /**
     * Used both in every inserted row and as the filter of every cursor.
     */
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";

    private GHLoggingDatabaseManager.LoggingDatabase db;

    @Before
    public void open() {
        // Main-thread queries are allowed because the test reads and writes synchronously on its
        // own thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                GHLoggingDatabaseManager.LoggingDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Returns a cursor over one watch's rows, ordered by the table's time column. Table and column
     * names are concatenated into the SQL, while the address goes in as a bound argument.
     */
    private Cursor query(String table, String timeColumn) {
        return db.query(new SimpleSQLiteQuery("SELECT * FROM " + table + " WHERE mac_address = ? ORDER BY "
                + timeColumn, new Object[] {WATCH}));
    }

    @Test
    public void heartRateRowsStreamAsRecordsUntilTheCursorIsSpent() {
        db.getHeartRateDao().insertAll(Arrays.asList(
                new HeartRateLog(WATCH, 1_000L, 61, (short) 1),
                new HeartRateLog(WATCH, 1_060L, 72, (short) 0),
                new HeartRateLog(WATCH, 1_120L, 80, (short) 1)));
        Map<String, Cursor> cursors = new HashMap<>();
        // The map key decides which stream reads this cursor.
        cursors.put("HEART_RATE", query("heart_rate_log", "unix_timestamp"));

        LoggedDataStream<LoggedHeartRateData> stream = new LoggedDataStreams(cursors).getLoggedHeartRateStream();
        // With a capacity of 2 and 3 rows, the first get fills both slots and the second returns
        // the single row left.
        LoggedDataBuffer<LoggedHeartRateData> buffer = stream.createBuffer(2);

        assertEquals(2, stream.get(buffer));
        assertEquals(Integer.valueOf(61), buffer.get(0).getBeatsPerMinute());
        // The second row was stored with status 0, which reads back as SEARCHING.
        assertEquals(LoggedHeartRateData.HeartRateStatus.SEARCHING, buffer.get(1).getStatus());
        assertEquals(1, stream.get(buffer));
        // Each batch writes from index 0 again, so slot 0 now holds the third row, with 80 bpm.
        assertEquals(Integer.valueOf(80), buffer.get(0).getBeatsPerMinute());
        // Once the cursor is spent the stream reports closed, and any further get returns -1.
        assertEquals(false, stream.isOpen());
        assertEquals(-1, stream.get(buffer));
    }

    @Test
    public void accelerometerPacketsAreUnpackedIntoSamples() {
        Float[] xs = new Float[25];
        Float[] ys = new Float[25];
        Float[] zs = new Float[25];
        for (int i = 0; i < 25; i++) {
            xs[i] = (float) i;
            ys[i] = 100f + i;
            zs[i] = -1f;
        }
        // One stored row carries all 25 samples for each axis.
        db.getAccelerometerDao().insert(new RawAccelerometerLog(WATCH, 5_000L, 0.0, 32_768,
                new Float[][] {xs, ys, zs}));
        Map<String, Cursor> cursors = new HashMap<>();
        cursors.put("ACCELEROMETER", query("accelerometer_log", "unix_timestamp_ms"));

        LoggedDataStream<LoggedAccelerometerData> stream = new LoggedDataStreams(cursors).getLoggedAccelerometerStream();
        LoggedDataBuffer<LoggedAccelerometerData> buffer = stream.createBuffer(25);

        // A 25-slot buffer takes the whole row in one get. Sample i has x = i and y = 100 + i, so
        // index 3 gives 3 and 103.
        assertEquals(25, stream.get(buffer));
        assertEquals(3f, buffer.get(3).getXValue(), 0f);
        assertEquals(103f, buffer.get(3).getYValue(), 0f);
        // Every unpacked sample keeps the row's MAC address, down to the last index.
        assertEquals(WATCH, buffer.get(24).getMacAddress());
    }
}
