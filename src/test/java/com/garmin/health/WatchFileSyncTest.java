package com.garmin.health;

import static com.garmin.health.DeviceManagerTest.ADDRESS;
import static com.garmin.health.DeviceManagerTest.UNIT_ID;
import static com.garmin.health.DeviceManagerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.garmin.android.lib.connectdevicesync.DeviceSyncServiceTest;
import com.garmin.android.lib.connectdevicesync.broadcast.AbstractSyncBroadcastReceiver;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;
import syncserver.SyncServer;

/**
 * A connected watch asks for a sync (its sync button): the sync library lists the watch's files
 * over GFDI through the device's file service (its directory read as file 0), reads the new FIT
 * file from the watch in file transfer data chunks, uploads it to the server and archives it on
 * the watch. A file that cannot be read is not uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFileSyncTest {

    @Test
    public void aFileReadFromTheWatchReachesTheServerWholeAndIsArchived() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (SyncServer server = new SyncServer("FIT_TYPE_32")) {
            System.setProperty(RetrofitDelegate.API_URL_PROPERTY, server.address());
            WatchStandIn watch = DeviceManagerTest.pairedGfdiWatch(context);
            // A monitoring FIT file (data type 128, subtype 32).
            byte[] monitoring = DeviceSyncServiceTest.fitFile((byte) 1);
            watch.storeFile(128, 32, "FIT_TYPE_32", monitoring);
            Device device = DeviceManagerTest.createManager(context).getDevice(ADDRESS);
            waitFor(() -> device.connectionState() == ConnectionState.CONNECTED);
            DeviceSyncServiceTest.startSyncLibrary(context, server);
            AtomicInteger outcome = new AtomicInteger(-1);
            new AbstractSyncBroadcastReceiver(new BroadcastAction[] {BroadcastAction.SYNC_ACTIVE}, UNIT_ID) {
                @Override
                public void onDeviceSyncFinished(Context receiver, long deviceId, int syncOutcomeCode, Bundle bundle) {
                    outcome.set(syncOutcomeCode);
                }
            }.register(context);

            watch.requestSync();
            waitFor(() -> outcome.get() >= 0);

            assertEquals(0, outcome.get());
            assertArrayEquals(monitoring, server.uploads().get(0).content);
            assertTrue(watch.isArchived(1));

            UploadResult unread = new ImmediateUploader(context).startUpload(new File(context.getCacheDir(), "gone.fit"),
                    server.address() + "/upload-service/upload/FIT_TYPE_32", (byte) 32, (byte) 0, true, UNIT_ID, null);
            unread.await();
            assertTrue(unread.hasException());
            assertEquals(1, server.uploads().size());
        } finally {
            System.clearProperty(RetrofitDelegate.API_URL_PROPERTY);
        }
    }
}
