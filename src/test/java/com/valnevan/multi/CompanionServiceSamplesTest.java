/*
 * Feeds real-time heart rate, stress and HRV results straight into CompanionService.onDataUpdate
 * and records the local broadcasts it sends. The expected list shows which samples are sent,
 * repeated or dropped. The three helpers each build the device's raw bytes for one data type and
 * deliver them for the same watch address.
 */
package com.valnevan.multi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeHeartRate;
import com.garmin.device.realtime.RealTimeHeartRateVariability;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.RealTimeStress;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-time samples as the device manager hands them to the service's listener. */
@RunWith(RobolectricTestRunner.class)
public class CompanionServiceSamplesTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";

    /**
     * Creates the service through Robolectric's lifecycle, without any start command, so only the
     * listener path is exercised.
     */
    private final CompanionService service = Robolectric.buildService(CompanionService.class).create().get();

    @Test
    public void samplesAreBroadcastAndStressAndHrvWaitWhileTheWatchIsOffTheWrist() {
        List<String> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records each broadcast as type=value, with -1 when the value extra is missing.
                sent.add(intent.getStringExtra("type") + "=" + intent.getIntExtra("value", -1));
            }
        }, new IntentFilter("com.valnevan.multi.GARMIN_DATA"));

        // Worked trace of the expected list: the second 60 is not sent again. After 800 and 810,
        // RMSSD 10 follows. Adding 790 gives differences 10 and -20, and √((100+400)/2) ≈ 15.8 is
        // sent as 15. Heart rate 0 is not sent, and the stress and HRV values that follow it never
        // appear. After heart rate 62, stress 41 is sent again.
        heartRate(service, 60);
        heartRate(service, 60);
        hrv(service, 800);
        hrv(service, 810);
        hrv(service, 790);
        heartRate(service, 0);
        stress(service, 40);
        hrv(service, 900);
        heartRate(service, 62);
        stress(service, 41);
        // Broadcasts are delivered on the main looper, so they are recorded only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("HR=60", "HRV=800", "HRV=810", "RMSSD=10", "HRV=790", "RMSSD=15", "HR=62", "STRESS=41"), sent);
    }

    static void heartRate(CompanionService service, int bpm) {
        RealTimeResult result = new RealTimeResult(RealTimeDataType.HEART_RATE);
        // Places the beats per minute in byte 1 of the heart-rate record. A bpm above 127 still
        // fits, because the cast keeps the low eight bits.
        result.setHeartRate(new RealTimeHeartRate(new byte[] {0, (byte) bpm, 50, 50, 90}));
        service.onDataUpdate(WATCH, RealTimeDataType.HEART_RATE, result);
    }

    static void stress(CompanionService service, int score) {
        RealTimeResult result = new RealTimeResult(RealTimeDataType.STRESS);
        // Places the stress score in the first byte of the stress record.
        result.setStress(new RealTimeStress(new byte[] {(byte) score, 0, 1}));
        service.onDataUpdate(WATCH, RealTimeDataType.STRESS, result);
    }

    static void hrv(CompanionService service, int milliseconds) {
        RealTimeResult result = new RealTimeResult(RealTimeDataType.HEART_RATE_VARIABILITY);
        // Writes the interval as two bytes, low byte first, so values up to 65535 ms fit. For
        // example, 800 becomes 32 and 3.
        result.setHeartRateVariability(new RealTimeHeartRateVariability(new byte[] {(byte) milliseconds, (byte) (milliseconds >> 8)}));
        service.onDataUpdate(WATCH, RealTimeDataType.HEART_RATE_VARIABILITY, result);
    }
}
