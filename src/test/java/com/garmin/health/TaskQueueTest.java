package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garmin.device.ble.BleConnection;
import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseProto.RealTimeFeature;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:03";

    /**
     * Behind a passing licence check, initialization holds the granted real-time features in its
     * InitArgs and configures the RealTimeDataManager.
     */
    private static TaskQueue createQueue(FitStore devices, RealTimeFeature... granted) {
        InitArgs initArgs = InitArgs.newBuilder().setFeatureSets(null, Arrays.asList(granted), null).build();
        RealTimeDataManager.configureInstance();
        return new TaskQueue(initArgs.toFeatureSet(), RealTimeDataManager.getInstance(), devices, address -> null);
    }

    @Test
    public void typesEnabledBeforeTheWatchConnectsStreamToTheListenerOnceItConnects() {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "Watch");
        AtomicReference<ConnectionState> state = new AtomicReference<>(ConnectionState.DISCONNECTED);
        Device device = (Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {Device.class},
                (proxy, method, args) -> method.getName().equals("address") ? ADDRESS : state.get());
        FitStore devices = (FitStore) Proxy.newProxyInstance(FitStore.class.getClassLoader(), new Class<?>[] {FitStore.class},
                (proxy, method, args) -> ADDRESS.equals(args[0]) ? device : null);
        TaskQueue queue = createQueue(devices, RealTimeFeature.REAL_TIME_HEART_RATE, RealTimeFeature.REAL_TIME_STRESS);

        List<RealTimeResult> received = new CopyOnWriteArrayList<>();
        RealTimeDataListener listener = (mac, type, result) -> received.add(result);
        queue.subscribe(listener, EnumSet.of(RealTimeDataType.HEART_RATE));
        queue.subscribe(ADDRESS, EnumSet.of(RealTimeDataType.HEART_RATE));

        List<BleDevice> available = new CopyOnWriteArrayList<>();
        BleConnection connection = new BleConnection(context, ADDRESS, false);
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
        waitFor(() -> !available.isEmpty());
        BleDevice connected = available.get(0);
        BleDeviceDelegate subscriber = new RealTimeSubscriber.RealTimeSubscriberFactory().create(context, null, connected);
        subscriber.matchesServices(GattUuids.REAL_TIME_SERVICE, connected.getCharacteristicUuids(GattUuids.REAL_TIME_SERVICE).toArray(new UUID[0]));
        watch.heartRate(70, 50, 45, 160);
        idle(Duration.ofMillis(300));
        assertTrue(received.isEmpty());

        state.set(ConnectionState.CONNECTED);
        queue.onDeviceConnected(device);
        waitFor(() -> !received.isEmpty());
        assertEquals(70, received.get(0).getHeartRate().getCurrentHeartRate());

        subscriber.disconnect();
        connection.terminate();
    }

    @Test
    public void listenerOfATypeTheLicenceDoesNotGrantReceivesNothing() {
        TaskQueue queue = createQueue(null, RealTimeFeature.REAL_TIME_HEART_RATE);
        List<RealTimeResult> received = new CopyOnWriteArrayList<>();
        queue.subscribe((mac, type, result) -> received.add(result),
                EnumSet.of(RealTimeDataType.HEART_RATE, RealTimeDataType.STRESS));

        RealTimeDataManager.getInstance().handleMessage(ADDRESS, RealTimeDataType.STRESS, new byte[] {42, 0, 1});
        assertTrue(received.isEmpty());
        RealTimeDataManager.getInstance().handleMessage(ADDRESS, RealTimeDataType.HEART_RATE, new byte[] {0, 72, 55, 50, 90});
        assertEquals(1, received.size());
    }

    private static void idle(Duration duration) {
        for (long waited = 0; waited < duration.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
