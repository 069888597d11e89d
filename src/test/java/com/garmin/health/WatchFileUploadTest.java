package com.garmin.health;

import static com.garmin.health.DeviceManagerTest.ADDRESS;
import static com.garmin.health.DeviceManagerTest.UNIT_ID;
import static com.garmin.health.DeviceManagerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garmin.android.lib.connectdevicesync.DeviceSyncServiceTest;
import com.garmin.android.lib.connectdevicesync.GdiSyncProxy;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

/**
 * A file sent to a connected watch as the sync library sends each file the server queued for it
 * (GdiSyncProxy.sendRequest): the device's file service writes it over GFDI (create file, upload
 * request, file transfer data in chunks with a running checksum) and the watch holds it whole.
 * A watch that compresses takes the file deflated, and the files the sync library reads from it
 * come deflated.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFileUploadTest {

    @Test
    public void aSoftwareUpdateSentToTheConnectedWatchArrivesWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = DeviceManagerTest.pairedGfdiWatch(context);
        // Its upload request answer gives the largest size as an unsigned 32-bit value: 3 GiB.
        watch.takeFilesUpTo(3L << 30);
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

    /** The GDI client and the device manager are one per process: each test's application gets its own. */
    @After
    public void dropSdkSingletons() throws Exception {
        DeviceManagerTest.swap(GdiClient.class, "instance", null);
        DeviceManagerTest.swap(DeviceManager.class, "instance", null);
    }

    @Test
    public void filesSentToAndReadFromACompressingWatchArriveWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = DeviceManagerTest.pairedGfdiWatch(context);
        watch.compressFiles();
        // Two monitoring files: a short one, and one of random bytes that deflates to many packets.
        byte[] small = DeviceSyncServiceTest.fitFile((byte) 1);
        byte[] large = new byte[2000];
        new Random(7).nextBytes(large);
        watch.storeFile(128, 32, "FIT_TYPE_32", small);
        watch.storeFile(128, 32, "FIT_TYPE_32", large);
        Device device = DeviceManagerTest.createManager(context).getDevice(ADDRESS);
        waitFor(() -> device.connectionState() == ConnectionState.CONNECTED);
        byte[] settings = new byte[4000];
        for (int i = 0; i < settings.length; i++) {
            settings[i] = (byte) (i % 13 * i);
        }
        File file = new File(context.getCacheDir(), "SETTINGS.FIT");
        Files.write(file.toPath(), settings);
        List<String> outcome = new CopyOnWriteArrayList<>();
        Map<String, File> read = new ConcurrentHashMap<>();
        GdiSyncProxy proxy = GdiSyncProxy.getInstance();
        proxy.setContext(context);

        proxy.sendRequest(ADDRESS, "78", file.getParent(), file.getName(), (byte) -1,
                (byte) WorkoutSyncType.SETTINGS.getNumber(), "SETTINGS.FIT", new FileTransferApi.TransferCallback() {
                    @Override public void onProgress(String key, long bytesTransferred) {}
                    @Override public void onResponse(String key) { outcome.add("sent " + key); }
                    @Override public void onError(String key, FileOperationException e) { outcome.add("failed " + e); }
                });
        waitFor(() -> !outcome.isEmpty());
        for (String index : List.of("1", "2")) {
            proxy.requestDataWithId(ADDRESS, index, new File(context.getCacheDir(), "read").getPath(), new RemoteFileTransferClient.FileListener() {
                @Override public void onFileSaved(String key, File saved) { read.put(key, saved); }
                @Override public void onFileNamed(String key, String error) { outcome.add("failed " + error); }
                @Override public void onFileInfo(String key, long contentLength) {}
            });
            waitFor(() -> read.containsKey(index) || outcome.size() > 1);
        }

        assertEquals(List.of("sent 78"), outcome);
        assertTrue(watch.gfdiReceived().contains("request 5054") && !watch.gfdiReceived().contains("request 5004"));
        assertArrayEquals(settings, watch.filesReceived().get(0).bytes);
        assertArrayEquals(small, Files.readAllBytes(read.get("1").toPath()));
        assertArrayEquals(large, Files.readAllBytes(read.get("2").toPath()));
    }
}
