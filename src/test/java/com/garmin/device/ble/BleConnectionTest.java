/*
 * Drives BleConnection against a WatchStandIn installed at a fixed address. A recorder callback
 * logs available devices, disconnect statuses and connect failures into lists that waitFor polls.
 * The tests cover connecting, turning on heart-rate notifications, automatic reconnection after a
 * dropped link, and termination when reconnection is off. They also cover one retry after a first
 * refusal with status 133, and the text returned by SingleShotConnection.describeStatus. JUnit
 * makes a new instance for each test, so the recorder lists start empty every time.
 */
package com.garmin.device.ble;

import static com.garmin.health.DeviceManagerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.util.RealTimeUuidDefinition;
import com.garmin.health.BleDevice;
import com.garmin.health.ConnectFailureReason;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

@RunWith(RobolectricTestRunner.class)
public class BleConnectionTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:01";
    private static final UUID SERVICE = RealTimeUuidDefinition.REAL_TIME_SERVICE_UUID;
    /**
     * The heart-rate characteristic UUID is looked up from RealTimeUuidDefinition's map by data
     * type.
     */
    private static final UUID HEART_RATE = RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID.get(RealTimeDataType.HEART_RATE);

    /**
     * Callbacks may arrive on threads other than the one running waitFor, so the recorder lists
     * are copy-on-write.
     */
    private final List<BleDevice> available = new CopyOnWriteArrayList<>();
    private final List<Integer> disconnects = new CopyOnWriteArrayList<>();
    private final List<ConnectFailureReason> failures = new CopyOnWriteArrayList<>();
    private final BleConnection.Callback recorder = new BleConnection.Callback() {
        @Override
        public void onDeviceAvailable(BleConnection sender, BleDevice connected) {
            available.add(connected);
        }

        @Override
        public void onDeviceDisconnected(BleConnection sender, int status) {
            disconnects.add(status);
        }

        @Override
        public void onDeviceConnectFailed(BleConnection sender, ConnectFailureReason reason) {
            failures.add(reason);
        }
    };

    @Test
    public void connectsToTheWatchReceivesItsNotificationsAndReconnectsAfterALoss() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "Watch");
        BleConnection connection = new BleConnection(context, ADDRESS, false);
        connection.addListener(recorder);
        connection.setAutoReconnect(true);

        connection.connect();
        waitFor(() -> available.size() == 1);
        BleDevice device = available.get(0);
        assertEquals(ADDRESS, device.getMacAddress());
        assertTrue(device.getServiceUuids().contains(SERVICE));
        assertEquals(512, device.getMaxWriteLength());

        List<byte[]> received = new CopyOnWriteArrayList<>();
        device.addCharacteristicListener(SERVICE, HEART_RATE, (d, service, characteristic, value) -> received.add(value));
        // Waiting up to 5 s on the returned future makes sure notifications are on before the
        // watch sends a reading.
        device.setCharacteristicNotification(SERVICE, HEART_RATE, true).get(5, TimeUnit.SECONDS);
        watch.heartRate(71, 50, 45, 160);
        waitFor(() -> !received.isEmpty());
        // The value is a leading 0 followed by the four arguments as bytes; 160 exceeds 127, so it
        // is compared as (byte) 160.
        assertArrayEquals(new byte[] {0, 71, 50, 45, (byte) 160}, received.get(0));

        // The dropped link is reported once with status 8. With auto-reconnect on, a second
        // onDeviceAvailable follows, and the watch counts two connections.
        watch.dropLink(8);
        waitFor(() -> available.size() == 2);
        assertEquals(List.of(8), disconnects);
        assertTrue(failures.isEmpty());
        assertEquals(2, watch.getConnections());
        // The device reported after reconnecting also has its service UUIDs filled in.
        assertNotNull(available.get(1).getServiceUuids());
        connection.terminate();
    }

    @Test
    public void withoutAutoReconnectALossEndsTheConnection() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "Watch");
        BleConnection connection = new BleConnection(context, ADDRESS, false);
        connection.addListener(recorder);

        connection.connect();
        waitFor(() -> available.size() == 1);
        watch.dropLink(19);
        // Without setAutoReconnect, the loss ends in TERMINATED, and the watch sees no second
        // connection.
        waitFor(() -> connection.getState() == BleConnection.ConnectionState2.TERMINATED);
        assertEquals(List.of(19), disconnects);
        assertEquals(1, watch.getConnections());
    }

    @Test
    public void aFirstStatus133BeforeTheLinkIsUpIsRetriedOnceASecondInARowFailsTheConnection() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "Watch");
        // With one refusal at status 133, the connection retries once and succeeds: two
        // connections and no failure.
        watch.refuseConnections(1, 133);
        BleConnection connection = new BleConnection(context, ADDRESS, false);
        connection.addListener(recorder);
        connection.connect();
        waitFor(() -> available.size() == 1);
        assertEquals(2, watch.getConnections());
        assertTrue(failures.isEmpty());
        // The recorder lists are shared with the second half, so available still holds the first
        // device afterwards.
        connection.terminate();

        // With two refusals in a row, the one retry also fails and the connection terminates with
        // PREMATURE_DISCONNECT; the watch's count goes from 2 to 4.
        watch.refuseConnections(2, 133);
        BleConnection again = new BleConnection(context, ADDRESS, false);
        again.addListener(recorder);
        again.connect();
        waitFor(() -> again.getState() == BleConnection.ConnectionState2.TERMINATED);
        assertEquals(List.of(ConnectFailureReason.PREMATURE_DISCONNECT), failures);
        assertEquals(4, watch.getConnections());
        // No device became available in the second half, so the count stays at the first half's
        // one.
        assertEquals(1, available.size());
    }

    @Test
    public void hciStatusesAreDescribedByTheirCodeAndOthersAsGattStatuses() {
        // The codes 0x08, 0x13, 0x3E and 0x40 each get a named description, while 133 and -1 fall
        // back to "GATT status" followed by the number.
        assertEquals("Connection Timeout", SingleShotConnection.describeStatus(0x08));
        assertEquals("Other End Terminated Connection: User Ended Connection", SingleShotConnection.describeStatus(0x13));
        assertEquals("Connection Failed to Establish", SingleShotConnection.describeStatus(0x3E));
        assertEquals("Coarse Clock Adjust Rejected", SingleShotConnection.describeStatus(0x40));
        assertEquals("GATT status 133", SingleShotConnection.describeStatus(133));
        assertEquals("GATT status -1", SingleShotConnection.describeStatus(-1));
    }
}
