/*
 * Stores heart-rate, step, BBI and wrist rows in an in-memory logging database and reads them back
 * through the DAOs. Some reads call the DAOs directly; others go through the LoggedDataSource
 * interface that fills a LoggingResult.Builder. countData and addToResult take millisecond bounds,
 * and rows outside the range or for another address are left out. A data type with no rows leaves
 * its result list null.
 */
package com.garmin.health.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.garmin.health.LoggedDataSource;
import com.garmin.health.customlog.LoggedHeartRateData;
import com.garmin.health.customlog.LoggedStepData;
import com.garmin.health.customlog.LoggedWristStatusData;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.customlog.WristStatus;
import com.garmin.health.database.dtos.HeartRateLog;
import com.garmin.health.database.dtos.HeartRateVariabilityLog;
import com.garmin.health.database.dtos.StepLog;
import com.garmin.health.database.dtos.WristStatusDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Synced logs stored and read back through the logging database's generated _Impl and DAOs. */
@RunWith(RobolectricTestRunner.class)
public class LoggingDatabaseTest {
    /**
     * A second address, so the checks can show that queries skip another watch's rows.
     */
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";
    private static final String OTHER = "11:22:33:44:55:66";

    private GHLoggingDatabaseManager.LoggingDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                GHLoggingDatabaseManager.LoggingDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void syncedHeartRateAndStepsComeBackAsLoggingResult() {
        // The 5_000 s row falls outside the 1_000_000 to 2_000_000 ms window and the OTHER row has
        // another address, so two heart-rate rows are expected.
        db.getHeartRateDao().insertAll(Arrays.asList(
                new HeartRateLog(WATCH, 1_000L, 61, (short) 1),
                new HeartRateLog(WATCH, 1_060L, 72, (short) 0),
                new HeartRateLog(WATCH, 5_000L, 90, (short) 1),
                new HeartRateLog(OTHER, 1_030L, 55, (short) 1)));
        db.getStepDao().insert(new StepLog(WATCH, 1_000L, 12L, 3_400L, 60));

        // The manager walks its DAOs through the shared interface, with millisecond bounds.
        List<LoggedDataSource<?>> daos = Arrays.asList(db.getHeartRateDao(), db.getStepDao(), db.getStressDao());
        LoggingResult.Builder builder = new LoggingResult.Builder();
        for (LoggedDataSource<?> dao : daos) {
            // countData guards addToResult, so a DAO with no matching rows (stress here) adds
            // nothing and its list stays null.
            if (dao.countData(WATCH, 1_000_000L, 2_000_000L) > 0) {
                dao.addToResult(builder, WATCH, 1_000_000L, 2_000_000L);
            }
        }
        LoggingResult result = builder.build();

        List<LoggedHeartRateData> heartRates = result.getLoggedHeartRateList();
        assertEquals(2, heartRates.size());
        assertEquals(Integer.valueOf(61), heartRates.get(0).getBeatsPerMinute());
        // The first row was stored with status 1, which reads as LOCKED; the second, with 0, reads
        // as SEARCHING.
        assertEquals(LoggedHeartRateData.HeartRateStatus.LOCKED, heartRates.get(0).getStatus());
        assertEquals(LoggedHeartRateData.HeartRateStatus.SEARCHING, heartRates.get(1).getStatus());
        LoggedStepData steps = result.getLoggedStepList().get(0);
        assertEquals(12, steps.getStepCount());
        // The end, 1_060, is the start of 1_000 plus the last constructor argument, 60, read here
        // as UTC epoch seconds.
        assertEquals(1_060L, steps.getEndTimestamp().toEpochSecond(java.time.ZoneOffset.UTC));
        assertNull(result.getLoggedStressList());
    }

    @Test
    public void rangeUnitsFollowEachTable() {
        // Heart-rate rows are keyed in seconds, BBI rows in milliseconds; both DAOs take
        // millisecond bounds through countData and their own units through the raw queries.
        db.getHeartRateDao().insert(new HeartRateLog(WATCH, 1_500L, 60, (short) 1));
        db.getHeartRateVariabilityDao().insert(new HeartRateVariabilityLog(WATCH, 1_500L, 812));

        // Millisecond bounds of 1_500_000 to 1_500_999 reach the row at 1_500 s. countInRange
        // takes seconds directly and includes both ends.
        assertEquals(1, db.getHeartRateDao().countData(WATCH, 1_500_000L, 1_500_999L));
        assertEquals(1, db.getHeartRateDao().countInRange(WATCH, 1_500L, 1_500L));
        assertEquals(1, db.getHeartRateVariabilityDao().countData(WATCH, 1_000L, 2_000L));
        // The BBI row at 1_500 ms lies below a lower bound of 1_501, so nothing is counted.
        assertEquals(0, db.getHeartRateVariabilityDao().countData(WATCH, 1_501L, 2_000L));

        // Deleting heart-rate rows leaves the BBI row alone, as the count of 1 below shows.
        db.getHeartRateDao().delete(WATCH, 0L, 2_000L);
        assertEquals(0, db.getHeartRateDao().countInRange(WATCH, 0L, Long.MAX_VALUE));
        assertEquals(1, db.getHeartRateVariabilityDao().count(WATCH, 0L, Long.MAX_VALUE));
    }

    @Test
    public void wristEventsFillStatusAndEventLists() {
        db.getWristEventsDao().insertAll(Arrays.asList(
                new WristStatusDto(WATCH, 100L, WristStatus.ON_WRIST.getEventNumber()),
                new WristStatusDto(WATCH, 250L, WristStatus.OFF_WRIST.getEventNumber())));

        LoggingResult.Builder builder = new LoggingResult.Builder();
        // The 300_000 ms bound covers both events, at 100 s and 250 s.
        db.getWristEventsDao().addToResult(builder, WATCH, 0L, 300_000L);
        List<LoggedWristStatusData> statuses = builder.build().getLoggedWristStatusList();

        // 100 s and 250 s, plus one entry at each whole minute in between: 120, 180, 240.
        assertEquals(5, statuses.size());
        // Entries run 100, 120, 180, 240, 250. Index 3, the 240 filler, is ON_WRIST, so the
        // fillers repeat the status of the event before them.
        assertEquals(WristStatus.ON_WRIST, statuses.get(3).getStatus());
        assertEquals(WristStatus.OFF_WRIST, statuses.get(4).getStatus());
        // countInRange takes seconds, includes both ends, and counts only the two stored events,
        // not the filled entries.
        assertEquals(2, db.getWristEventsDao().countInRange(WATCH, 100L, 250L));
    }
}
