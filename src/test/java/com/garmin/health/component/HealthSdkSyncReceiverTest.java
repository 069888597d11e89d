/*
 * Sends sync broadcasts that carry a proxy-backed device and checks that HealthSdkSyncReceiver
 * routes each action to its own callback. Each callback should get the device and, for failures,
 * the exception, both unbundled from the intent. The receiver is registered with its companion's
 * intent filter. The broadcasts are queued, and one idle of the main looper delivers them in send
 * order, so the collected list checks both routing and order.
 */
package com.garmin.health.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garmin.health.Device;
import com.garmin.health.DeviceModel;
import com.garmin.health.HealthSdkDevice;
import com.garmin.health.sync.SyncException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sync broadcasts, bundled the way the SDK bundles them, reach the callback of their action.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSdkSyncReceiverTest {

    /**
     * A dynamic proxy implementing Device that answers only five getters. Any other call throws
     * UnsupportedOperationException naming the method, which makes unexpected reads of the device
     * visible.
     */
    private static Device watch() {
        return (Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[]{Device.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "address": return "AA:BB:CC:DD:EE:FF";
                        // This value is above Integer.MAX_VALUE, so it must travel as a long; the
                        // expected "complete 3400000001" checks that it survives the bundle
                        // intact.
                        case "unitId": return 3_400_000_001L;
                        case "friendlyName": return "watch";
                        case "model": return DeviceModel.VIVOACTIVE_4;
                        case "firmwareVersion": return 1210;
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /**
     * Builds an intent for the given action, with the device and an optional exception bundled the
     * way the SDK bundles them.
     */
    private static Intent syncIntent(String action, SyncException exception) {
        Intent intent = new Intent(action);
        HealthSdkDevice.Companion.putBundledSyncData(intent, watch(), exception);
        return intent;
    }

    @Test
    public void eachSyncActionReachesItsCallback() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        HealthSdkSyncReceiver receiver = new HealthSdkSyncReceiver() {
            @Override
            public void onSyncStarted(Context c, HealthSdkDevice device) {
                calls.add("started " + device.getMacAddress());
            }

            @Override
            public void onSyncComplete(Context c, HealthSdkDevice device) {
                calls.add("complete " + device.getUnitId());
            }

            @Override
            public void onSyncFailed(Context c, HealthSdkDevice device, SyncException exception) {
                calls.add("failed " + device.getDeviceModel() + " " + exception.getMessage());
            }
        };
        // The filter comes from the receiver's companion, so the three actions sent below must all
        // be in it for the expected calls to appear.
        context.registerReceiver(receiver, HealthSdkSyncReceiver.Companion.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);

        context.sendBroadcast(syncIntent("com.garmin.health.ACTION_SYNC_STARTED", null));
        context.sendBroadcast(syncIntent("com.garmin.health.ACTION_SYNC_COMPLETE", null));
        context.sendBroadcast(syncIntent("com.garmin.health.ACTION_SYNC_FAILED", new SyncException("link lost")));
        // Without a bundled device nothing is called.
        context.sendBroadcast(new Intent("com.garmin.health.ACTION_SYNC_FAILED"));
        // Queued broadcasts are delivered only when the main looper idles, so all callbacks run
        // here, in send order.
        shadowOf(Looper.getMainLooper()).idle();

        // The fourth broadcast adds no entry, so exactly three calls are expected.
        List<String> expected = new ArrayList<>();
        expected.add("started AA:BB:CC:DD:EE:FF");
        expected.add("complete 3400000001");
        expected.add("failed VIVOACTIVE_4 link lost");
        assertEquals(expected, calls);
    }
}
