package com.garmin.health;

import static com.garmin.health.DeviceManagerTest.idle;
import static com.garmin.health.DeviceManagerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garmin.device.ble.BleConnection;
import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.listeners.RealTimeDataListener;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

@RunWith(RobolectricTestRunner.class)
public class RealTimeSubscriberTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:02";

    @Test
    public void enabledTypesStreamFromTheWatchToTheirListenersUntilDisabled() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "Watch");
        RealTimeDataManager.configureInstance();
        BleConnection connection = new BleConnection(context, ADDRESS, false);
        BleDeviceDelegate subscriber = subscribe(context, connection);

        List<RealTimeResult> heartRates = new CopyOnWriteArrayList<>();
        List<RealTimeResult> stresses = new CopyOnWriteArrayList<>();
        // One listener sorts results by type into two lists.
        RealTimeDataListener listener = (mac, type, result) ->
                (type == RealTimeDataType.HEART_RATE ? heartRates : stresses).add(result);
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        manager.addListener(listener, RealTimeDataType.HEART_RATE, ADDRESS);
        manager.addListener(listener, RealTimeDataType.STRESS, ADDRESS);

        watch.heartRate(64, 52, 48, 150);
        watch.stress(35);
        // Both values wait on the watch while neither type is enabled yet.
        idle(1);
        // Only heart rate is enabled, so stresses must stay empty even though the listener is
        // registered for STRESS too.
        manager.enableDataType(RealTimeDataType.HEART_RATE, ADDRESS);
        waitFor(() -> !heartRates.isEmpty());
        assertEquals(64, heartRates.get(0).getHeartRate().getCurrentHeartRate());
        assertTrue(stresses.isEmpty());

        // The count is taken before disabling, and later heart rates must not raise it.
        int delivered = heartRates.size();
        manager.disableDataType(RealTimeDataType.HEART_RATE, ADDRESS);
        // The subscriber spaces enable and disable 500 ms apart on the wall clock.
        waitFor(() -> !watch.isSubscribed(RealTimeDataType.HEART_RATE));
        watch.heartRate(90, 52, 48, 150);
        // Ten idle rounds give any stray delivery time to show up.
        idle(10);
        assertEquals(delivered, heartRates.size());

        subscriber.disconnect();
        connection.terminate();
    }

    @Test
    public void theStoredActivationValueIsWrittenToTheWatchOnceItsTypeIsEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        String address = "C0:FF:EE:00:00:06";
        WatchStandIn watch = WatchStandIn.install(context, address, "Watch");
        RealTimeDataManager.configureInstance();
        BleConnection connection = new BleConnection(context, address, false);
        BleDeviceDelegate subscriber = subscribe(context, connection);
        RealTimeDataManager manager = RealTimeDataManager.getInstance();

        // The activation value is set before the type is enabled, and enabling must write exactly
        // these bytes, {25}, to the watch.
        manager.setActivationValue(RealTimeDataType.ACCELEROMETER, new byte[] {25});
        manager.enableDataType(RealTimeDataType.ACCELEROMETER, address);
        // The wait ends at the first write the watch sees for ACCELEROMETER.
        waitFor(() -> watch.lastWritten(RealTimeDataType.ACCELEROMETER) != null);
        assertTrue(watch.isSubscribed(RealTimeDataType.ACCELEROMETER));
        assertArrayEquals(new byte[] {25}, watch.lastWritten(RealTimeDataType.ACCELEROMETER));

        subscriber.disconnect();
        connection.terminate();
    }

    /** A watch that lists another descriptor ahead of the configuration descriptor still streams. */
    @Test
    public void aTypeStreamsWhenItsCharacteristicListsAnotherDescriptorFirst() {
        Context context = RuntimeEnvironment.getApplication();
        String address = "C0:FF:EE:00:00:07";
        WatchStandIn watch = WatchStandIn.install(context, address, "Watch");
        watch.describeCharacteristics();
        RealTimeDataManager.configureInstance();
        BleConnection connection = new BleConnection(context, address, false);
        BleDeviceDelegate subscriber = subscribe(context, connection);
        List<RealTimeResult> heartRates = new CopyOnWriteArrayList<>();
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        manager.addListener((mac, type, result) -> heartRates.add(result), RealTimeDataType.HEART_RATE, address);

        watch.heartRate(64, 52, 48, 150);
        manager.enableDataType(RealTimeDataType.HEART_RATE, address);
        waitFor(() -> !heartRates.isEmpty());
        assertEquals(64, heartRates.get(0).getHeartRate().getCurrentHeartRate());

        subscriber.disconnect();
        connection.terminate();
    }

    /**
     * Opens the link to the watch and, once the BleDevice is available, creates the real-time
     * subscriber for it as the connection's delegate factory does and matches its services.
     */
    static BleDeviceDelegate subscribe(Context context, BleConnection connection) {
        // Filled by the onDeviceAvailable callback and polled by waitFor below.
        List<BleDevice> available = new CopyOnWriteArrayList<>();
        connection.addListener(new BleConnection.Callback() {
            @Override
            public void onDeviceAvailable(BleConnection sender, BleDevice connected) {
                available.add(connected);
            }

            @Override
            public void onDeviceDisconnected(BleConnection sender, int status) {
            }

            @Override
            public void onDeviceConnectFailed(BleConnection sender, ConnectFailureReason reason) {
            }
        });
        connection.connect();
        // Blocks until onDeviceAvailable has delivered the BleDevice; the disconnect and
        // connect-failure callbacks do nothing.
        waitFor(() -> !available.isEmpty());
        BleDevice device = available.get(0);
        // Created straight from the factory with a null second argument, then checked to accept
        // the real-time service with the device's own characteristic UUIDs.
        BleDeviceDelegate subscriber = new RealTimeSubscriber.RealTimeSubscriberFactory().create(context, null, device);
        assertTrue(subscriber.matchesServices(GattUuids.REAL_TIME_SERVICE, device.getCharacteristicUuids(GattUuids.REAL_TIME_SERVICE).toArray(new UUID[0])));
        return subscriber;
    }
}
