package com.garmin.health;

import static com.garmin.health.DeviceManagerTest.idle;
import static com.garmin.health.DeviceManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garmin.device.ble.BleConnection;
import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseProto.RealTimeFeature;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

@RunWith(RobolectricTestRunner.class)
public class RealTimeDataBridgeTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:03";

    /**
     * Behind a passing licence check, initialization holds the granted real-time features in its
     * InitArgs and configures the RealTimeDataManager.
     */
    private static RealTimeDataBridge createQueue(RegisteredDeviceLookup devices, RealTimeFeature... granted) {
        // Only the real-time slot of the feature sets is filled; the other two are null.
        InitArgs initArgs = InitArgs.newBuilder().setFeatureSets(null, Arrays.asList(granted), null).build();
        RealTimeDataManager.configureInstance();
        // The last argument maps every address to null.
        return new RealTimeDataBridge(initArgs.toFeatureSet(), RealTimeDataManager.getInstance(), devices, address -> null);
    }

    @Test
    public void typesEnabledBeforeTheWatchConnectsStreamToTheListenerOnceItConnects() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "Watch");
        AtomicReference<ConnectionState> state = new AtomicReference<>(ConnectionState.DISCONNECTED);
        // address() returns the fixed address and every other method returns the current state.
        // Setting state below is therefore all it takes for the device to look connected.
        Device device = (Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {Device.class},
                (proxy, method, args) -> method.getName().equals("address") ? ADDRESS : state.get());
        // Any call returns the device only when its first argument is the test address, and null
        // otherwise.
        RegisteredDeviceLookup devices = (RegisteredDeviceLookup) Proxy.newProxyInstance(RegisteredDeviceLookup.class.getClassLoader(), new Class<?>[] {RegisteredDeviceLookup.class},
                (proxy, method, args) -> ADDRESS.equals(args[0]) ? device : null);
        RealTimeDataBridge queue = createQueue(devices, RealTimeFeature.REAL_TIME_HEART_RATE, RealTimeFeature.REAL_TIME_STRESS);

        List<RealTimeResult> received = new CopyOnWriteArrayList<>();
        RealTimeDataListener listener = (mac, type, result) -> received.add(result);
        queue.subscribe(listener, EnumSet.of(RealTimeDataType.HEART_RATE));
        // The listener is subscribed for the type and the address is subscribed separately, both
        // before the connection exists.
        queue.subscribe(ADDRESS, EnumSet.of(RealTimeDataType.HEART_RATE));

        BleConnection connection = new BleConnection(context, ADDRESS, false);
        BleDeviceDelegate subscriber = RealTimeSubscriberTest.subscribe(context, connection);
        watch.heartRate(70, 50, 45, 160);
        // A heart rate is waiting on the watch, yet nothing may arrive while the device reports
        // DISCONNECTED.
        idle(3);
        assertTrue(received.isEmpty());

        state.set(ConnectionState.CONNECTED);
        queue.onDeviceConnected(device);
        waitFor(() -> !received.isEmpty());
        // The first delivery carries the 70 queued on the watch before connecting.
        assertEquals(70, received.get(0).getHeartRate().getCurrentHeartRate());

        subscriber.disconnect();
        connection.terminate();
    }

    @Test
    public void listenerOfATypeTheLicenceDoesNotGrantReceivesNothing() {
        // No device lookup is passed, and the licence grants heart rate only.
        RealTimeDataBridge queue = createQueue(null, RealTimeFeature.REAL_TIME_HEART_RATE);
        List<RealTimeResult> received = new CopyOnWriteArrayList<>();
        queue.subscribe((mac, type, result) -> received.add(result),
                EnumSet.of(RealTimeDataType.HEART_RATE, RealTimeDataType.STRESS));

        // STRESS is asked for but not licensed, so this message is dropped; the heart-rate message
        // after it is delivered once.
        RealTimeDataManager.getInstance().handleMessage(ADDRESS, RealTimeDataType.STRESS, new byte[] {42, 0, 1});
        assertTrue(received.isEmpty());
        RealTimeDataManager.getInstance().handleMessage(ADDRESS, RealTimeDataType.HEART_RATE, new byte[] {0, 72, 55, 50, 90});
        assertEquals(1, received.size());
    }
}
