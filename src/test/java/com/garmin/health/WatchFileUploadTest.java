package com.garmin.health;

import static com.garmin.health.DeviceManagerTest.ADDRESS;
import static com.garmin.health.DeviceManagerTest.UNIT_ID;
import static com.garmin.health.DeviceManagerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garmin.android.lib.connectdevicesync.GdiSyncProxy;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

/**
 * A file sent to a connected watch as the sync library sends each file the server queued for it
 * (GdiSyncProxy.sendRequest): the device's file service writes it over GFDI (create file, upload
 * request, file transfer data in chunks with a running checksum) and the watch holds it whole.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFileUploadTest {

    @Test
    public void aSoftwareUpdateSentToTheConnectedWatchArrivesWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = DeviceManagerTest.pairedGfdiWatch(context);
        Device device = DeviceManagerTest.createManager(context).getDevice(ADDRESS);
        waitFor(() -> device.connectionState() == ConnectionState.CONNECTED);
        // A software update as the sync library downloads it: a message (type -1) of subtype
        // SOFTWARE_UPDATE, several GFDI packets long.
        byte[] update = new byte[5000];
        for (int i = 0; i < update.length; i++) {
            update[i] = (byte) (i % 251);
        }
        File file = new File(context.getCacheDir(), "GUPDATE.GCD");
        Files.write(file.toPath(), update);
        List<String> outcome = new CopyOnWriteArrayList<>();
        GdiSyncProxy proxy = GdiSyncProxy.getInstance();
        proxy.setContext(context);

        proxy.sendRequest(ADDRESS, "77", file.getParent(), file.getName(), (byte) -1,
                (byte) WorkoutSyncType.SOFTWARE_UPDATE.getNumber(), "GUPDATE.GCD", new FileTransferApi.TransferCallback() {
                    @Override public void onProgress(String key, long bytesTransferred) {}
                    @Override public void onResponse(String key) { outcome.add("sent " + key); }
                    @Override public void onError(String key, FileOperationException e) { outcome.add("failed " + e); }
                });
        waitFor(() -> !outcome.isEmpty());

        assertEquals(List.of("sent 77"), outcome);
        WatchStandIn.ReceivedFile received = watch.filesReceived().get(0);
        assertEquals(255, received.dataType);
        assertEquals(WorkoutSyncType.SOFTWARE_UPDATE.getNumber(), received.subType);
        assertEquals("GUPDATE.GCD", received.name);
        assertArrayEquals(update, received.bytes);
    }
}
