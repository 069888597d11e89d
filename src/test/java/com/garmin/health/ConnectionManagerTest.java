package com.garmin.health;

import static com.garmin.health.DeviceManagerTest.idle;
import static com.garmin.health.DeviceManagerTest.swap;
import static com.garmin.health.DeviceManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeHeartRate;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.listeners.RealTimeDataListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:04";
    private Object processGdiClient;

    /** The GDI client is one per process: this test's application gets its own, then it is put back. */
    @Before
    public void ownGdiClient() throws Exception {
        processGdiClient = swap(GdiClient.class, "instance", null);
    }

    @After
    public void restoreGdiClient() throws Exception {
        swap(GdiClient.class, "instance", processGdiClient);
    }

    /**
     * The link as ConnectionStackInitializer builds it (real-time manager configured, GDI client on its
     * configuration) and as its device callback asks for a paired watch: the persistent connection
     * starts the real-time subscriber on the watch's service and the types enabled on that device
     * reach their listeners; with reconnection on a loss brings the link back, with it off
     * (ConnectionStackInitializer.forwardMessage) a loss ends it.
     */
    @Test
    public void persistentLinkCarriesRealTimeDataAndReconnectsOnlyWhileEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "Watch");
        RealTimeDataManager.configureInstance();
        GdiClient.initialize(context, new ClientConfiguration(1L, Set.of(GattUuids.QUATERNARY_SERVICE)));
        DevicePairing services = GdiClient.requireInstance().getServices();
        List<RealTimeResult> heartRates = new CopyOnWriteArrayList<>();
        RealTimeDataListener listener = (mac, type, result) -> heartRates.add(result);
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        manager.addListener(listener, RealTimeDataType.HEART_RATE, ADDRESS);

        services.addCandidate(new BluetoothDeviceCandidate(ADDRESS));
        waitFor(() -> RealTimeSubscriber.getSubscriber(ADDRESS) != null);
        assertTrue(services.hasCandidate(ADDRESS));
        manager.enableDataType(RealTimeDataType.HEART_RATE, ADDRESS);
        waitFor(() -> watch.isSubscribed(RealTimeDataType.HEART_RATE));
        watch.heartRate(64, 52, 48, 151);
        waitFor(() -> !heartRates.isEmpty());
        assertEquals(64, heartRates.get(0).getHeartRate().getCurrentHeartRate());

        RealTimeSubscriber first = RealTimeSubscriber.getSubscriber(ADDRESS);
        watch.dropLink(8);
        waitFor(() -> watch.getConnections() == 2 && RealTimeSubscriber.getSubscriber(ADDRESS) != null
                && RealTimeSubscriber.getSubscriber(ADDRESS) != first);

        ConnectionStackInitializer.forwardMessage(ADDRESS, false);
        watch.dropLink(8);
        waitFor(() -> RealTimeSubscriber.getSubscriber(ADDRESS) == null);
        idle(20);
        assertEquals(2, watch.getConnections());
    }
}
