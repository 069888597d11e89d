package com.valnevan.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.garmin.health.DeviceManager;
import com.garmin.health.GarminDeviceScanner;
import com.garmin.health.ScannedBleDevice;
import com.garmin.health.ScannedDevice;
import com.spotify.android.appremote.api.ConnectionParams;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";
    private static final String OTHER = "11:22:33:44:55:66";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startsTheServiceWithTheLicenceUserAndDevice() {
        activity.startCompanionService("our-key", "user-1", WATCH);

        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(CompanionService.class.getName(), start.getComponent().getClassName());
        assertNull(start.getAction());
        assertEquals("our-key", start.getStringExtra("LICENSE"));
        assertEquals("user-1", start.getStringExtra("USER_ID"));
        Intent streaming = shadowOf(activity).getNextStartedService();
        assertEquals("START_STREAMING", streaming.getAction());
        assertEquals(WATCH, streaming.getStringExtra("DEVICE_ADDRESS"));
    }

    @Test
    public void scansForOtherDevicesThroughTheDeviceManager() throws Exception {
        DeviceManager devices = SdkBehindTheCheck.deviceManager(activity);
        assertTrue(activity.pairedDevices().isEmpty());
        assertNull(activity.forgetDevice(WATCH));

        List<String> found = new ArrayList<>();
        GarminDeviceScanner scanner = activity.scanForDevices(WATCH, device -> {
            found.add(device.getAddress());
            return Unit.INSTANCE;
        });
        // registered with the device manager: a second registration is refused
        assertFalse(devices.registerGarminDeviceScanner(scanner));
        scanner.onScannedDevice(scanned(WATCH));
        scanner.onScannedDevice(scanned(OTHER));
        assertEquals(List.of(OTHER), found);
    }

    private static ScannedDevice scanned(String address) {
        return new ScannedBleDevice(address, "Watch", "0", null, 0, true, false, null, null, null, null);
    }

    @Test
    public void playbackMovesToThisPhoneOnlyWhenTheSpotifyAppIsThere() throws InterruptedException {
        ConnectionParams params = new ConnectionParams("client", "multi://callback");
        assertThrows(IllegalStateException.class, () -> play(params));
        assertNull(MainActivity.Companion.getSpotifyAppRemote());

        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        shadowOf(activity.getPackageManager()).installPackage(spotify);
        assertTrue(play(params));
        assertTrue(MainActivity.Companion.getSpotifyAppRemote().a.asked().contains("com.spotify.connect_switch_to_local_device"));
    }

    private boolean play(ConnectionParams params) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> activity.playOnThisPhone(params, continuation));
    }
}
