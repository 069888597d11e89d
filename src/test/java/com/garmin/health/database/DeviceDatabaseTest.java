/*
 * Opens an in-memory device database and saves a device record under its id. It checks that the
 * record reads back with its fields and is listed under its MAC address. It also checks that a
 * connection key inserted and then updated under one id stays a single row holding the newer JSON.
 * Each DAO result is waited on with get before the next step.
 */
package com.garmin.health.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.garmin.health.ConnectionAuth;
import com.garmin.health.DeviceInfoDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device records and connection keys stored and read back through the device database's _Impl and DAOs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDatabaseTest {
    private GHDeviceDatabaseManager.DeviceDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                GHDeviceDatabaseManager.DeviceDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void deviceAndItsConnectionKeysAreStoredAndUpdated() throws Exception {
        // Id 42 is the key that getFileById reads back below.
        DeviceInfoDto device = new DeviceInfoDto(42L, "AA:BB:CC:DD:EE:FF", 3290, "Watch", 1200,
                null, 1_000L, 26, null, null, null, null, 0);
        db.getDeviceInfoDao().saveFile(device).get();
        DeviceInfoDto stored = db.getDeviceInfoDao().getFileById(42L).get();
        assertEquals("AA:BB:CC:DD:EE:FF", stored.getMacAddress());
        assertEquals(3290, stored.getProductNumber());
        // listFilesByType is given the MAC address here and finds the one saved device.
        assertEquals(1, db.getDeviceInfoDao().listFilesByType("AA:BB:CC:DD:EE:FF").get().size());

        // Reading an id that was never stored gives null rather than an error.
        assertNull(db.getConnectionAuthDao().getById("conn-1").get());
        db.getConnectionAuthDao().insert(new ConnectionAuth("conn-1", "{\"key\":1}")).get();
        // The update replaces the row stored under the same id instead of adding one; the listAll
        // count of 1 confirms this.
        db.getConnectionAuthDao().update(new ConnectionAuth("conn-1", "{\"key\":2}")).get();
        assertEquals("{\"key\":2}", db.getConnectionAuthDao().getById("conn-1").get().getJsonString());
        assertEquals(1, db.getConnectionAuthDao().listAll().get().size());
    }
}
