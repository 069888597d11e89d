package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Pair;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.health.bluetooth.FailureCode;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseProto.LoggingFeature;
import com.garmin.health.licensing.LicenseProto.RealTimeFeature;
import com.google.common.util.concurrent.SettableFuture;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    public static final String ADDRESS = "C0:FF:EE:00:00:05";
    static final long UNIT_ID = 3_912_345_678L;
    private Object processGdiClient;
    private Object processDeviceManager;

    /**
     * The GDI client and the device manager are one per process: this test's application gets its
     * own, then the process's are put back.
     */
    @Before
    public void ownSdkSingletons() throws Exception {
        processGdiClient = swap(GdiClient.class, "instance", null);
        processDeviceManager = swap(DeviceManager.class, "instance", null);
    }

    @After
    public void restoreSdkSingletons() throws Exception {
        swap(GdiClient.class, "instance", processGdiClient);
        swap(DeviceManager.class, "instance", processDeviceManager);
    }

    /**
     * The manager loads the watch paired earlier and, reconnection being on, connects to it. Its
     * setup completing is told to the paired-state listeners, a loss of the link before the
     * handshake to the connection listeners; with reconnection disabled the next loss ends the
     * link, enabled again it connects once more and reconnects after a loss, and forgetting the
     * watch removes it and tells the paired-state listeners.
     */
    @Test
    public void managerLoadsThePairedWatchConnectsItAndForgetsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "vivosmart 5");
        watch.bond();
        DeviceManager manager = createManager(context);
        assertSame(manager, DeviceManager.getDeviceManager());

        Device device = manager.getDevice(ADDRESS);
        assertNotNull(device);
        assertEquals(UNIT_ID, device.unitId());
        assertEquals(1, manager.getPairedDevices().size());

        List<FailureCode> failures = new CopyOnWriteArrayList<>();
        List<String> unpaired = new CopyOnWriteArrayList<>();
        List<Device> setUp = new CopyOnWriteArrayList<>();
        manager.addConnectionStateListener(new DeviceConnectionStateListener() {
            @Override
            public void onDeviceConnected(Device connected) {
            }

            @Override
            public void onDeviceConnectionFailed(Device failed, FailureCode reason) {
                failures.add(reason);
            }

            @Override
            public void onDeviceDisconnected(Device disconnected) {
            }
        });
        manager.addPairedStateListener(new DevicePairedStateListener() {
            @Override
            public void onDevicePaired(Device paired) {
            }

            @Override
            public void onDeviceSetupComplete(Device complete) {
                setUp.add(complete);
            }

            @Override
            public void onDeviceUnpaired(String macAddress) {
                unpaired.add(macAddress);
            }
        });

        // What the setup operations call once the watch's setup has finished.
        ((AbstractDeviceManagerDelegate) manager.getDeviceDelegate()).onSetupComplete(ADDRESS);
        waitFor(() -> watch.getConnections() == 1 && setUp.size() == 1);
        assertSame(device, setUp.get(0));
        assertFalse(manager.enableReconnection(ADDRESS));
        watch.dropLink(8);
        waitFor(() -> !failures.isEmpty() && watch.getConnections() == 2);

        assertTrue(manager.disableReconnection(ADDRESS));
        watch.dropLink(8);
        waitFor(() -> failures.size() == 2);
        idle(20);
        assertEquals(2, watch.getConnections());
        assertFalse(manager.disableReconnection(ADDRESS));
        assertTrue(manager.enableReconnection(ADDRESS));
        waitFor(() -> watch.getConnections() == 3);
        assertTrue(manager.disableReconnection(ADDRESS));
        assertTrue(manager.enableReconnection(ADDRESS));
        watch.dropLink(8);
        waitFor(() -> watch.getConnections() == 4);

        assertTrue(manager.forget(ADDRESS).get(5, TimeUnit.SECONDS));
        waitFor(() -> unpaired.contains(ADDRESS));
        assertNull(manager.getDevice(ADDRESS));
        assertTrue(manager.getPairedDevices().isEmpty());
    }

    /**
     * A paired watch that speaks GFDI: the manager's link finds its GFDI service, runs the
     * handshake (the watch's device information and configuration, then the phone's), opens the
     * device's handlers and, once the watch has acknowledged the handshake's completion, the
     * device is CONNECTED and the connection listeners are told. Real-time data the licence grants,
     * enabled on the connected device, then reaches the real-time listener, each reading once, also
     * when the app enables the type again (as it does each time it is asked to stream).
     */
    @Test
    public void managerConnectsThePairedWatchThroughTheGfdiHandshakeAndStreamsItsRealTimeData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn watch = pairedGfdiWatch(context);
        DeviceManager manager = createManager(context, RealTimeFeature.REAL_TIME_HEART_RATE);
        List<Device> connected = new CopyOnWriteArrayList<>();
        manager.addConnectionStateListener(new DeviceConnectionStateListener() {
            @Override
            public void onDeviceConnected(Device device) {
                connected.add(device);
            }

            @Override
            public void onDeviceConnectionFailed(Device device, FailureCode reason) {
            }

            @Override
            public void onDeviceDisconnected(Device device) {
            }
        });

        waitFor(() -> !connected.isEmpty());
        assertEquals(List.of("response 5024 ACK", "response 5050 ACK", "request 5050"),
                watch.gfdiReceived().subList(0, 3));
        assertTrue(watch.gfdiReceived().contains("request 5030"));
        assertSame(manager.getDevice(ADDRESS), connected.get(0));
        assertEquals(ConnectionState.CONNECTED, manager.getDevice(ADDRESS).connectionState());

        List<RealTimeResult> heartRates = new CopyOnWriteArrayList<>();
        manager.addRealTimeDataListener((mac, type, result) -> heartRates.add(result), EnumSet.of(RealTimeDataType.HEART_RATE));
        manager.enableRealTimeData(ADDRESS, EnumSet.of(RealTimeDataType.HEART_RATE));
        watch.heartRate(64, 52, 48, 150);
        waitFor(() -> !heartRates.isEmpty());
        assertEquals(64, heartRates.get(0).getHeartRate().getCurrentHeartRate());
        manager.enableRealTimeData(ADDRESS, EnumSet.of(RealTimeDataType.HEART_RATE));
        // The subscriber spaces enables 500 ms apart on the wall clock.
        idle(60);
        watch.heartRate(70, 52, 48, 150);
        waitFor(() -> heartRates.size() > 1);
        assertEquals(2, heartRates.size());
    }

    /**
     * The paired watch's image is the product image of its own model, and a model that the image
     * lookup does not list gets the default one: two different drawables that the app's resources
     * open.
     */
    @Test
    public void thePairedWatchsImageIsItsModelsAndAnUnlistedModelGetsTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WatchStandIn.install(context, ADDRESS, "vivosmart 5").bond();
        Device device = createManager(context).getDevice(ADDRESS);

        int own = device.image();
        int unlisted = DeviceImageResources.getDeviceDrawableId(DeviceModel.MARQ_GOLFER);

        assertEquals("vivosmart5", context.getResources().getResourceEntryName(own));
        assertEquals("defaultdevice", context.getResources().getResourceEntryName(unlisted));
        assertNotEquals(own, unlisted);
        assertNotNull(context.getResources().getDrawable(own, null));
        assertNotNull(context.getResources().getDrawable(unlisted, null));
    }

    /**
     * The device manager as ControlCenter.initialize builds it on a phone with Bluetooth once the
     * licence check has passed with the given real-time features: the SDK context (its databases)
     * first, the watch paired earlier already in the paired-device store, then the manager.
     */
    /** The paired watch, bonded with the phone, that speaks GFDI. */
    public static WatchStandIn pairedGfdiWatch(Context context) {
        WatchStandIn watch = WatchStandIn.install(context, ADDRESS, "vivosmart 5");
        watch.bond();
        watch.speakGfdi(UNIT_ID, 3600, "vivosmart 5");
        return watch;
    }

    public static DeviceManager createManager(Context context, RealTimeFeature... granted) throws Exception {
        return createManager(context, null, granted);
    }

    static DeviceManager createManager(Context context, List<LoggingFeature> logging, RealTimeFeature... granted) throws Exception {
        return createManager(context, InitArgs.newBuilder()
                .setBase64License("licence as the app passed it")
                .setFilesDirPath(context.getFilesDir().getAbsolutePath())
                .setDefaultPersistentConnection(true)
                .setFeatureSets(null, List.of(granted), logging)
                .build());
    }

    /** As above, with the given initialization arguments. */
    public static DeviceManager createManager(Context context, InitArgs initArgs) throws Exception {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        return HealthSdkInitializer.createDeviceManager(sdkWithPairedWatch(context, initArgs), context, initArgs, SettableFuture.create()).first;
    }

    /** The SDK context (its databases), the watch paired earlier already in its paired-device store. */
    static HealthDataService sdkWithPairedWatch(Context context, InitArgs initArgs) throws Exception {
        Pair<HealthDataService, LifecycleCallbacks> sdk = HealthSdkInitializer.createSdkContext(context, initArgs);
        sdk.first.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().saveFile(new DeviceInfoDto(UNIT_ID, ADDRESS,
                3600, "vivosmart 5", 100, "[]", 0L, 0, null, null, null, null, 0)).get(5, TimeUnit.SECONDS);
        return sdk.first;
    }

    /**
     * Moves the main looper's clock 100 ms a step; after each step the process's other threads (the stand-ins',
     * the SDK's, its real-time timeouts) get at least half as much real time, and up to as much while one of them
     * is still running, so that on a busy machine they answer before the looper's timeouts run out.
     */
    public static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            long start = System.nanoTime();
            do {
                sleep();
            } while (System.nanoTime() - start < 50_000_000L || othersRunning() && System.nanoTime() - start < 100_000_000L);
        }
    }

    /** Whether a thread other than this one is running Java code or waiting for a lock (not waiting for work or IO). */
    private static boolean othersRunning() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey() != Thread.currentThread()
                && (thread.getKey().getState() == Thread.State.BLOCKED || thread.getKey().getState() == Thread.State.RUNNABLE
                        && thread.getValue().length > 0 && !thread.getValue()[0].isNativeMethod()));
    }

    /** Runs the main looper and lets the clock move until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) idle(1);
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Swaps a process-wide singleton field, returning what it held. */
    static Object swap(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object previous = field.get(null);
        field.set(null, value);
        return previous;
    }
}
