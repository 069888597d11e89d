/*
 * Drives CompanionService through its start intents under Robolectric and checks the results. A
 * plain start goes foreground and saves the licence and user extras. START_STREAMING and
 * STOP_STREAMING control which heart-rate readings get broadcast. A new user clears the saved
 * device, and destroying the service empties its preferences. The service's asynchronous SDK
 * start-up is followed through the log messages it writes under its tag, which runMainLooperUntil
 * and logged wait on.
 */
package com.valnevan.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.health.DeviceManagerTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CompanionServiceStartTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opens the same preferences file that the service writes, so the tests can read what it saved
     * and seed a device address.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("CompanionServicePrefs", Context.MODE_PRIVATE);

    @Test
    public void plainStartGoesForegroundKeepsTheExtrasAndTheSdkRefusesTheLicenceOfAServiceDestroyedMeanwhile() throws InterruptedException {
        ServiceController<CompanionService> controller = Robolectric.buildService(CompanionService.class,
                new Intent().putExtra("LICENSE", "our-key").putExtra("USER_ID", "user-1")).create().startCommand(0, 1);
        CompanionService service = controller.get();
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("CompanionServiceChannel"));
        // The service went foreground with notification id 2 and the heart-monitor icon.
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(R.drawable.ic_heart_monitor, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
        assertEquals("our-key", prefs.getString("license", null));
        assertEquals("user-1", prefs.getString("userId", null));

        // the activity's streaming start follows; the service is destroyed while the SDK's initialization runs
        service.onStartCommand(new Intent("START_STREAMING").putExtra("USER_ID", "user-1").putExtra("DEVICE_ADDRESS", WATCH), 0, 2);
        // Waits until initialization has begun, so the service is destroyed while it is still in
        // progress.
        runMainLooperUntil(() -> logged("GarminHealth.initialize started"));
        controller.destroy();
        // The timeout refusal is still logged after the service is destroyed.
        runMainLooperUntil(() -> logged("GarminHealth failed to initialize within timeout"));
        // and the refusal is the last the service logs: it does not start streaming again
        DeviceManagerTest.idle(20);
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("CompanionService");
        // The refusal must be the last message under the service's tag, so nothing after it, such
        // as a streaming start, ran once the service was gone.
        assertEquals("GarminHealth failed to initialize within timeout", log.get(log.size() - 1).msg);
    }

    @Test
    public void streamingFollowsTheIntentsAndStopsOnDestroy() throws Exception {
        SdkBehindTheCheck.deviceManager(context);
        // Saves a device address before start, so the service has a device to resume streaming for
        // once initialization is refused.
        prefs.edit().putString("deviceAddress", WATCH).apply();
        List<String> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("type") + "=" + intent.getIntExtra("value", -1));
            }
        }, new IntentFilter("com.valnevan.multi.GARMIN_DATA"));
        ServiceController<CompanionService> controller = Robolectric.buildService(CompanionService.class,
                new Intent().putExtra("LICENSE", "our-key").putExtra("USER_ID", "user-1")).create().startCommand(0, 1);
        CompanionService service = controller.get();
        // the SDK's initialization is tried and refused (it times out); then the saved device resumes streaming
        runMainLooperUntil(() -> logged("Started streaming for device " + WATCH));
        watchSendsHeartRate(72);
        assertEquals(List.of("HR=72"), sent);

        // After STOP_STREAMING the next reading, 73, is not broadcast, so the list stays at HR=72.
        service.onStartCommand(new Intent("STOP_STREAMING"), 0, 2);
        watchSendsHeartRate(73);
        assertEquals(List.of("HR=72"), sent);

        // a new user clears the saved device
        service.onStartCommand(new Intent("START_STREAMING").putExtra("USER_ID", "user-2"), 0, 3);
        assertNull(prefs.getString("deviceAddress", null));
        // This intent has no USER_ID, and the saved user-2 is kept rather than cleared.
        service.onStartCommand(new Intent("START_STREAMING").putExtra("DEVICE_ADDRESS", WATCH), 0, 4);
        assertEquals("user-2", prefs.getString("userId", null));
        watchSendsHeartRate(74);
        assertEquals(List.of("HR=72", "HR=74"), sent);

        controller.destroy();
        // Destroying the service removes every saved key: licence, user and device.
        assertTrue(prefs.getAll().isEmpty());
    }

    /** A heart rate reading as it arrives from the watch's real-time service. */
    private static void watchSendsHeartRate(int bpm) {
        // Passes the raw heart-rate record to the real-time manager the same way as from the
        // watch, then idles so any broadcast is delivered.
        RealTimeDataManager.getInstance().handleMessage(WATCH, RealTimeDataType.HEART_RATE, new byte[] {0, (byte) bpm, 50, 50, 90});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper a second at a time, as the service's coroutines post to it from other threads. */
    private static void runMainLooperUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline runs on real time, while idleFor moves the looper's clock ahead a second
        // per pass so that delayed tasks, such as the initialization timeout, come due.
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            // On failure, prints the service's log to show how far start-up got.
            if (System.nanoTime() > end) fail("timed out; log: " + ShadowLog.getLogsForTag("CompanionService"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
    }

    private static boolean logged(String message) {
        // Matches the exact message anywhere in the log for the tag. The log keeps earlier
        // messages, so a match stays true once written.
        return ShadowLog.getLogsForTag("CompanionService").stream().anyMatch(log -> log.msg.equals(message));
    }
}
