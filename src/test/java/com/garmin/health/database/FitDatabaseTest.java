/*
 * Saves three FIT files into an in-memory FIT database and checks how the DAO filters them by
 * device id and by the logging flag. Device 7 has one flagged file and one unflagged file, and
 * device 8 has one flagged file. That mix lets each count show which filter it applies.
 */
package com.garmin.health.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.garmin.health.FitFileDao;
import com.garmin.health.database.dtos.FitFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Synced FIT files stored and read back through the FIT database's generated _Impl and DAO. */
@RunWith(RobolectricTestRunner.class)
public class FitDatabaseTest {
    private AbstractGHDatabaseManager.FitDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                AbstractGHDatabaseManager.FitDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void unprocessedLoggingFilesAreListedForTheirDeviceOnly() throws Exception {
        FitFile logging = new FitFile(new byte[] {1, 2, 3}, 7L, 1_000L, 1_060L, 0L);
        // Only this file of device 7 is flagged, and it is the only one that findUnsyncedFiles
        // returns.
        logging.setLoggingFile(1);
        FitFile activity = new FitFile(new byte[] {4}, 7L, 2_000L, 2_060L, 0L);
        FitFile otherWatch = new FitFile(new byte[] {5}, 8L, 1_000L, 1_060L, 0L);
        otherWatch.setLoggingFile(1);
        FitFileDao dao = db.getSyncRecordDao();
        dao.saveFiles(Arrays.asList(logging, activity, otherWatch)).get();

        // Device 8's flagged file has the same timestamps but is left out by its id.
        List<FitFile> unsynced = dao.findUnsyncedFiles(7L);
        assertEquals(1, unsynced.size());
        assertArrayEquals(new byte[] {1, 2, 3}, unsynced.get(0).getContent());
        // The end timestamp is the fourth constructor argument, 1_060, read back unchanged.
        assertEquals(1_060L, unsynced.get(0).getEndTimestamp());
        // countFiles gives 1 for device 7 while countFilesOfType gives 2, so only the second
        // counts both of that device's files.
        assertEquals(1, dao.countFiles(7L));
        assertEquals(2, dao.countFilesOfType(7L));
    }
}
