/*
 * Exercises the service side and the app side of the SDK's service mode together in Robolectric.
 * The first test creates the service with arguments marked for service use. It binds the app's
 * connection straight to the service's binder and follows a paired watch through connect and
 * disconnect. The other tests use Java dynamic proxies in place of the remote service, a device
 * and USB listeners. Each of them checks one app-side behaviour: listener identifiers, the cause
 * of a failed sync, and USB cancellation.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.IRealTimeDataListener;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.bluetooth.FailureCode;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.service.PairingDeviceManager;
import com.google.common.util.concurrent.SettableFuture;

import java.lang.reflect.Proxy;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.watch.WatchStandIn;

/**
 * The SDK's service mode, as a host that declares GarminHealthService has it: the app side's device
 * manager, bound to the running service, hears the paired watch connect and drop its link.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceModeConnectionStateTest {
    @Test
    public void theBoundAppSideHearsThePairedWatchConnectAndDisconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchStandIn watch = DeviceManagerTest.pairedGfdiWatch(app);
        // Declares Bluetooth hardware, so the SDK sees a phone that has it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        // The service's arguments once the check has passed; the watch connects when the host asks.
        InitArgs args = InitArgsFactory.buildInitArgs(app, "licence", InitArgs.newBuilder().setSdkType(CompanionMode.COMPANION))
                .toBuilder().setService(true).setDefaultPersistentConnection(false).build();
        // Sets up the SDK with these arguments and the paired watch before the service is created.
        DeviceManagerTest.sdkWithPairedWatch(app, args);
        // The same arguments travel in the intent that the service is both built and bound with.
        Intent start = new Intent(app, GarminHealthService.class).putExtra("com.garmin.health.ARGS_EXTRA", args);
        GarminHealthService service = Robolectric.buildService(GarminHealthService.class, start).create().get();
        // The control center is set on the service directly from the same arguments; the device
        // state checked later is read from it.
        service.controlCenter = ControlCenter.initialize(service, null, args);
        AbstractGarminHealthService.AliveResponder.register(app);

        // Robolectric answers a bind to this component with the service's own binder, so the app
        // side reaches the service in process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GarminHealthService.class), service.onBind(start));
        HealthServiceConnection connection = HealthServiceConnection.create(app, () -> null);
        // The bind runs through GarminHealthServiceTest.offMain, and the device manager it returns
        // is the app side's view of the service.
        DeviceManager appSide = GarminHealthServiceTest.offMain(() -> connection.bind(app, args)).getDeviceManager();
        // A copy-on-write list, so it can be read while listener callbacks are appending to it.
        List<String> heard = new CopyOnWriteArrayList<>();
        appSide.addConnectionStateListener(new DeviceConnectionStateListener() {
            @Override
            public void onDeviceConnected(Device device) {
                heard.add("connected " + device.address());
            }

            @Override
            public void onDeviceConnectionFailed(Device device, FailureCode failureCode) {
                heard.add("failed " + failureCode);
            }

            @Override
            public void onDeviceDisconnected(Device device) {
                heard.add("disconnected " + device.address());
            }
        });

        // Persistent connection is off in the arguments, so this request to reconnect to the
        // address is what makes the watch connect.
        appSide.enableReconnection(DeviceManagerTest.ADDRESS);
        // Waits for the first callback before comparing it with the service's own view of the
        // device.
        DeviceManagerTest.waitFor(() -> !heard.isEmpty());
        assertEquals(ConnectionState.CONNECTED, service.controlCenter.getDeviceManager().getDevice(DeviceManagerTest.ADDRESS).connectionState());
        // The watch drops its link from its own side.
        watch.dropLink(8);
        DeviceManagerTest.waitFor(() -> heard.size() > 1);
        // Only the first two events are compared, so later callbacks do not matter; a failure
        // event in either place would fail the check.
        assertEquals(List.of("connected " + DeviceManagerTest.ADDRESS, "disconnected " + DeviceManagerTest.ADDRESS), heard.subList(0, 2));
    }

    /**
     * The app side removes a real-time listener it added: the service is asked to remove the
     * listener it registered, under that listener's identifier.
     */
    @Test
    public void theAppSideRemovesARealTimeListenerUnderTheIdentifierItRegistered() {
        List<Long> identifiers = new CopyOnWriteArrayList<>();
        // Stands in for the remote service: every call returns null. Any method whose name ends in
        // RealTimeListener has its first argument's identifier recorded, so adds and removes both
        // land in the list.
        RemoteGHService service = (RemoteGHService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RemoteGHService.class}, (proxy, method, args) -> {
                    if (method.getName().endsWith("RealTimeListener")) {
                        identifiers.add(((IRealTimeDataListener) args[0]).getIdentifier());
                    }
                    return null;
                });
        // The app side gets the proxy through an atomic reference; the future is left unset and
        // the third argument is null.
        DeviceManager appSide = new PairingDeviceManager(new AtomicReference<>(service), SettableFuture.create(), null);
        RealTimeDataListener listener = (mac, type, result) -> { };

        // The add and the remove pass the same listener and the same type set.
        appSide.addRealTimeDataListener(listener, EnumSet.of(RealTimeDataType.HEART_RATE));
        appSide.removeRealTimeDataListener(listener, EnumSet.of(RealTimeDataType.HEART_RATE));

        // Exactly one add and one remove reached the service, and equal identifiers mean the
        // removal names the listener that was registered.
        assertEquals(2, identifiers.size());
        assertEquals(identifiers.get(0), identifiers.get(1));
    }

    /** A sync the service cannot request reaches the app side as a failed sync with its cause. */
    @Test
    public void aSyncTheServiceCannotRequestFailsOnTheAppSideWithItsCause() {
        // Any method other than requestSync answers a default for its return type. A proxy that
        // returns null for a primitive return type throws NullPointerException, so int, long and
        // boolean get zero or false.
        Device device = (Device) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Device.class}, (proxy, method, args) -> {
            if (method.getName().equals("requestSync")) throw new IllegalStateException("not connected");
            Class<?> type = method.getReturnType();
            return type == int.class ? 0 : type == long.class ? 0L : type == boolean.class ? false : null;
        });
        // The failing device passes through the service's logging proxy and then the app side's
        // safe wrapper, and its exception has to survive both layers.
        Device appSide = new SafeRemoteService(new GarminHealthService.LoggingDeviceProxy(device));

        // requestSync itself must not throw. The failure has to arrive through the returned
        // future, whose get throws ExecutionException with the original exception as its cause.
        ExecutionException failure = assertThrows(ExecutionException.class, () -> appSide.requestSync().get());
        assertEquals("not connected", failure.getCause().getMessage());
    }

    /** Cancelling one client's USB listener leaves the service's other USB listeners cancellable. */
    @Test
    public void cancellingOneUsbListenerLeavesTheOthersCancellable() {
        // The delegate accepts every register and unregister, so a false from cancelRequest could
        // only come from the proxy's own bookkeeping.
        AbstractGarminHealthService.UsbCallbackProxy usb = new AbstractGarminHealthService.UsbCallbackProxy(new IUsbConnection.UsbDelegateDefault() {
            @Override public boolean register(UsbConnectionListener listener) { return true; }
            @Override public boolean unregister(UsbConnectionListener listener) { return true; }
        });
        UsbDeviceStateListener first = usbListener(), second = usbListener();
        // Two separate listeners are queued on the same proxy.
        usb.queueRequest(first);
        usb.queueRequest(second);

        assertTrue(usb.cancelRequest(first));
        // The second cancel must still succeed after the first.
        assertTrue(usb.cancelRequest(second));
    }

    /**
     * Each call makes a new proxy, so the two listeners are distinct objects; every method on them
     * returns false.
     */
    private UsbDeviceStateListener usbListener() {
        return (UsbDeviceStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UsbDeviceStateListener.class}, (proxy, method, args) -> false);
    }
}
