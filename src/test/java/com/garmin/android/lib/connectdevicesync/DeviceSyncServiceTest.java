/*
 * Runs one whole device sync under Robolectric against a local SyncServer and a fake watch. setUp
 * starts the server and points the API URL property at it. The test then queues a settings file
 * for the unit, registers the Watch in GdiClient's registry, initialises the sync library and
 * listens for the finish broadcast. requestSync hands the service intent back through
 * AppSyncSettings, the service is built from that intent, and the main looper is pumped until an
 * outcome arrives. The asserts check both directions: the monitoring file went up, and the queued
 * settings file came down and was acknowledged.
 */
package com.garmin.android.lib.connectdevicesync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.garmin.android.gfdi.filetransfer.RemoteFile;
import com.garmin.android.lib.connectdevicesync.broadcast.AbstractSyncBroadcastReceiver;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.BroadcastAction;
import com.garmin.health.BitwiseCrc16;
import com.garmin.health.ClientConfiguration;
import com.garmin.health.ConnectedDevice;
import com.garmin.health.ConnectedDeviceRegistry;
import com.garmin.health.EnvironmentProvider;
import com.garmin.health.FileTransferApi;
import com.garmin.health.GattUuids;
import com.garmin.health.GdiClient;
import com.garmin.health.OAuthInterceptor;
import com.garmin.health.DeviceOperationMilestone;
import com.garmin.health.RemoteFileTransferClient;
import com.garmin.health.RetrofitDelegate;
import com.garmin.health.ServerEnvironment;
import com.garmin.health.SyncDataQueryCallback;
import com.garmin.health.SyncInitializer;
import com.garmin.health.SyncServiceCallback;
import com.garmin.health.SyncingRetrofitServerDelegate;
import com.garmin.health.UserAgentInterceptor;
import com.garmin.health.WorkoutSyncType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import syncserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceSyncServiceTest {
    private static final String MAC = "C0:FF:EE:00:00:01";
    /**
     * Larger than Integer.MAX_VALUE. The same value goes into the watch profile, the server queue
     * and the receiver filter.
     */
    private static final long UNIT_ID = 3996711234L;
    private static final byte FIT = -128;
    /**
     * This is the subtype of the listed file. getTypeName maps only this value to FIT_TYPE_32, the
     * type name the server is built with in setUp.
     */
    private static final byte MONITORING_SUBTYPE = 32;

    private final Application app = RuntimeEnvironment.getApplication();
    private SyncServer server;

    /** A FIT file: header with its CRC, one definition of message {@code number}, the file CRC. */
    public static byte[] fitFile(byte number) {
        byte[] file = {14, 0x20, (byte) 0x96, 0x52, 7, 0, 0, 0, '.', 'F', 'I', 'T', 0, 0,
                0x40, 0, 0, number, 0, 0, 0x00, 0, 0};
        // Header CRC: BitwiseCrc16 runs over bytes 0 to 11 and is stored low byte first at 12 and
        // 13. The cast keeps the low 8 bits, and crc >> 8 supplies the high byte.
        int crc = 0;
        for (int i = 0; i < 12; i++) {
            crc = BitwiseCrc16.update(crc, file[i]);
        }
        file[12] = (byte) crc;
        file[13] = (byte) (crc >> 8);
        // The file CRC starts again from 0 and covers bytes 0 to 20 of the 23, header CRC
        // included. It must therefore run after the header CRC is written, and it goes into the
        // last two bytes, low byte first.
        crc = 0;
        for (int i = 0; i < file.length - 2; i++) {
            crc = BitwiseCrc16.update(crc, file[i]);
        }
        file[file.length - 2] = (byte) crc;
        file[file.length - 1] = (byte) (crc >> 8);
        return file;
    }

    /** The watch's file service as the SDK reaches it through its device registry. */
    private static final class Watch implements ConnectedDevice, RemoteFileTransferClient, FileTransferApi {
        final DeviceProfile profile = new DeviceProfile(UNIT_ID, 3290, "Watch", 1, MAC, 1,
                Set.of(29, 71), null, false, 0);
        /**
         * Built with message 1, while the test's settings file uses 2, so the upload and download
         * asserts cannot match the wrong file.
         */
        final byte[] monitoringFile = fitFile((byte) 1);
        final AtomicInteger archived = new AtomicInteger();
        final AtomicReference<byte[]> received = new AtomicReference<>();

        @Override public int getId() { return 1; }
        @Override public boolean isConnected() { return true; }
        @Override public String getMacAddress() { return MAC; }
        @Override public DeviceProfile getProfile() { return profile; }
        /**
         * Returns this watch for any of the three interfaces it implements, and null for anything
         * else.
         */
        @Override public <T> T adapt(Class<T> type) { return type.isInstance(this) ? type.cast(this) : null; }

        @Override public byte[] getPayload() { return new byte[] {FIT}; }
        @Override public String getTypeName(byte subType) { return subType == MONITORING_SUBTYPE ? "FIT_TYPE_32" : null; }
        /**
         * Lists one file whose subtype bytes start with MONITORING_SUBTYPE and whose size is
         * monitoringFile.length.
         */
        @Override public void requestFileList(byte[] payload, ListingListener listener) {
            listener.onListing(List.of(new RemoteFile(FIT, new byte[] {MONITORING_SUBTYPE, 0, 7}, 7,
                    monitoringFile.length, "monitor.fit")));
        }
        /**
         * Writes the monitoring bytes into the directory the caller passes and reports the saved
         * file. An IOException is passed on through onFileNamed with its message.
         */
        @Override public void uploadFile(String fileId, File dir, FileListener listener) {
            try {
                File file = new File(dir, "monitor_" + fileId + ".fit");
                Files.write(file.toPath(), monitoringFile);
                listener.onFileSaved(fileId, file);
            } catch (IOException e) {
                listener.onFileNamed(fileId, e.getMessage());
            }
        }
        /**
         * Counts each call. The test expects exactly one.
         */
        @Override public void listFiles(String fileId, ResponseListener listener) {
            archived.incrementAndGet();
            listener.onResponse(null);
        }
        @Override public void transferFile(int fileId, File file, String name, FileListener listener) {}
        @Override public void addPauseListener(TransferListener listener) {}
        @Override public void sendFileData(byte type, byte[] data, ListingListener listener) {}
        @Override public void onRecord(DeviceOperationMilestone record) {}

        /**
         * A mask with only the bit numbered by SETTINGS_CHANGE set, the same type as the message
         * the test queues.
         */
        @Override public long getDownloadBitMask() { return 1L << WorkoutSyncType.SETTINGS_CHANGE.getNumber(); }
        /**
         * Records the bytes of the file the library passes and acknowledges with the same fileId.
         * If reading fails, it reports onError with no detail.
         */
        @Override public void startTransfer(String fileId, File file, byte type, byte subType, String checksum,
                                            long fileSize, boolean flag, TransferCallback callback) {
            try {
                received.set(Files.readAllBytes(file.toPath()));
                callback.onResponse(fileId);
            } catch (IOException e) {
                callback.onError(fileId, null);
            }
        }
    }

    /** The app's sync settings: a signed-in user, the local servers, and how it starts the service. */
    private static final class AppSyncSettings extends SyncDataQueryCallback implements EnvironmentProvider, SyncServiceCallback {
        /**
         * Holds the last intent aimed at DeviceSyncService that the library asked to start.
         */
        final AtomicReference<Intent> serviceIntent = new AtomicReference<>();
        private final Context app;
        private final SyncServer server;

        AppSyncSettings(Context app, SyncServer server) {
            this.app = app;
            this.server = server;
        }

        @Override public long getUserProfilePk() { return 42L; }
        @Override public boolean isAutoUploadEnabled(DeviceProfile profile) { return true; }
        @Override public Context getContext() { return app; }
        @Override public boolean isActive() { return false; }
        @Override public boolean isDebug() { return false; }
        @Override public ServerEnvironment getEnvironment() { return ServerEnvironment.PROD; }
        @Override public String getHost() { return "Normal"; }
        @Override public String getDeviceId() { return server.configurationAddress(); }
        @Override public List<String> getExcludedNames(long userProfilePk) { return Collections.emptyList(); }
        @Override public List<String> getPermittedNames(long userProfilePk) { return null; }
        /**
         * Starts nothing. It keeps only intents for DeviceSyncService, so the test can build that
         * service itself, and drops any other intent.
         */
        @Override public void startServiceWithIntent(Context context, Intent intent) {
            if (DeviceSyncService.class.getName().equals(intent.getComponent().getClassName())) {
                serviceIntent.set(intent);
            }
        }
    }

    private static final class Network implements RetrofitDelegate.NetworkServiceFactory {
        private final OkHttpClient client;

        Network(Context context) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new UserAgentInterceptor(context, null, null))
                    .addInterceptor(new OAuthInterceptor("token", "secret", "key", "consumer"))
                    .build();
        }

        /**
         * The same client, with both interceptors, serves every device id.
         */
        @Override public OkHttpClient getOkHttpClient(Long deviceId) { return client; }
        @Override public ServerEnvironment getSession() { return ServerEnvironment.PROD; }
    }

    /** The sync library as the app starts it: its settings, signed in, and the local servers. */
    public static AppSyncSettings startSyncLibrary(Context app, SyncServer server) {
        // Initialises the sync library with these settings and a Retrofit server delegate over
        // Network. It returns the settings so the caller can read the captured intent.
        AppSyncSettings settings = new AppSyncSettings(app, server);
        Network network = new Network(app);
        SyncInitializer.initialize(settings,
                new SyncingRetrofitServerDelegate(network, new RetrofitDelegate("SYNC#", network, 96000)),
                null, null, null);
        return settings;
    }

    @Before
    public void setUp() throws IOException {
        // A fresh server for each test. The property is set here so it is in place before the test
        // initialises the sync library.
        server = new SyncServer("FIT_TYPE_32");
        System.setProperty(RetrofitDelegate.API_URL_PROPERTY, server.address());
    }

    @After
    public void tearDown() {
        // GdiClient lives as long as the process: take the watch out of its registry again.
        ((ConnectedDeviceRegistry) GdiClient.requireInstance().getSessionManager()).unregister(MAC);
        // Cleared and closed so the next test's setUp starts from a new server.
        System.clearProperty(RetrofitDelegate.API_URL_PROPERTY);
        server.close();
    }

    @Test
    public void requestedSyncUploadsTheWatchFilesAndDeliversTheServerFiles() throws RemoteException {
        byte[] settings = fitFile((byte) 2);
        // The returned id is used at the end to read the server's acknowledgement of this message.
        long messageId = server.queue(UNIT_ID, WorkoutSyncType.SETTINGS_CHANGE.getWireName(), settings);

        // The SDK's start: the device link client, the watch in its registry, the sync library.
        GdiClient.initialize(app, new ClientConfiguration(7L, Set.of(GattUuids.QUATERNARY_SERVICE)));
        // The watch is registered under MAC before requestSync is called with that same MAC.
        Watch watch = new Watch();
        ((ConnectedDeviceRegistry) GdiClient.getInstance(app).getSessionManager()).register(MAC, watch);
        AppSyncSettings settingsCallback = startSyncLibrary(app, server);

        // -1 means no finish broadcast has arrived yet. The loop below waits while the value is
        // negative.
        AtomicInteger outcome = new AtomicInteger(-1);
        AbstractSyncBroadcastReceiver receiver = new AbstractSyncBroadcastReceiver(
                new BroadcastAction[] {BroadcastAction.SYNC_ACTIVE}, UNIT_ID) {
            @Override
            public void onDeviceSyncFinished(Context context, long deviceId, int syncOutcomeCode, Bundle bundle) {
                outcome.set(syncOutcomeCode);
            }
        };
        // Registered before the sync is requested, so the finish broadcast cannot be missed.
        receiver.register(app);

        // The app asks for a sync; the library hands back the intent to start its service with.
        DeviceSyncService.requestSync(app, MAC, UNIT_ID, false);
        // Read straight after requestSync returns; assertNotNull checks that the library had asked
        // for DeviceSyncService by then.
        Intent intent = settingsCallback.serviceIntent.get();
        assertNotNull(intent);
        // The service goes through onCreate and one onStartCommand, with flags 0 and start id 1.
        DeviceSyncService service = Robolectric.buildService(DeviceSyncService.class, intent).create().startCommand(0, 1).get();

        // Polls for up to 30 seconds. Idling the main looper runs posted work, and the 20 ms sleep
        // gives other threads time between rounds.
        long deadline = System.currentTimeMillis() + 30_000;
        while (outcome.get() < 0 && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(0, outcome.get());
        // Exactly one upload, holding exactly the watch's monitoring bytes.
        assertEquals(1, server.uploads().size());
        assertArrayEquals(watch.monitoringFile, server.uploads().get(0).content);
        // The watch's listFiles ran once, and the queued settings file reached startTransfer byte
        // for byte. The server then records that message as received.
        assertEquals(1, watch.archived.get());
        assertArrayEquals(settings, watch.received.get());
        assertEquals("received", server.acknowledgement(messageId));
        assertTrue(server.uploads().get(0).fileName.endsWith(".fit"));
        // The app reads the outcome back through the service's binder.
        assertTrue(RemoteDeviceSync.RemoteDeviceSyncStub.asInterface(service.onBind(intent)).getSyncResult(MAC).isSynced());
        // The finished sync is kept in the sync audit under the watch's name.
        assertEquals("Watch", new DeviceSyncClient(app).getLastSession().getName());
    }
}
