package com.valnevan.multi;

import static com.valnevan.multi.CompanionServiceSamplesTest.heartRate;
import static com.valnevan.multi.CompanionServiceSamplesTest.stress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import appserver.AppServer;

/** The upload every 10 s, against the app server's stand-in; the service and samples read the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.valnevan.multi", "com.garmin.device.realtime"})
public class CompanionServiceUploadTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";
    private static final String SERVER = "com.valnevan.multi.server";

    private AppServer server;
    private CompanionService service;

    @Before
    public void start() throws Exception {
        // wall-clock time well past every interval, as on a phone
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        server = new AppServer("YOUR_ACCOUNT_ID", "YOUR_SECRET_KEY");
        System.setProperty(SERVER, server.address());
        service = Robolectric.buildService(CompanionService.class,
                new Intent("START_STREAMING").putExtra("USER_ID", "user-1")).create().startCommand(0, 1).get();
    }

    @After
    public void stop() {
        System.clearProperty(SERVER);
        server.close();
    }

    @Test
    public void newestSampleOfEachTypeIsSentNoMoreOftenThanItsInterval() throws Exception {
        heartRate(service, 60);
        idle(1);
        heartRate(service, 61);
        stress(service, 30);
        idle(9);
        awaitRecords(1);
        assertEquals("HR=61 STRESS=30", values(0));
        assertEquals("user-1", server.records().get(0).getString("user_id"));

        heartRate(service, 62);
        stress(service, 31);
        idle(10);
        awaitRecords(2);
        assertEquals("HR=62", values(1));

        heartRate(service, 63);
        idle(10);
        awaitRecords(3);
        assertEquals("HR=63", values(2));

        heartRate(service, 64);
        idle(10);
        awaitRecords(4);
        assertEquals("STRESS=31 HR=64", values(3));
    }

    @Test
    public void samplesArePutBackWhenAnUploadFails() throws Exception {
        try (AppServer refusing = new AppServer("YOUR_ACCOUNT_ID", "another secret")) {
            System.setProperty(SERVER, refusing.address());
            heartRate(service, 70);
            idle(10);
            awaitLog("Sync failed: no access token");
            System.setProperty(SERVER, server.address());
            idle(10);
            awaitRecords(1);
            assertEquals("HR=70", values(0));
        }

        server.revokeTokens();
        heartRate(service, 71);
        idle(10);
        awaitLog("Sync failed: access token expired (401)");
        idle(10);
        awaitRecords(2);
        assertEquals("HR=71", values(1));

        server.setDown(true);
        heartRate(service, 72);
        idle(10);
        awaitLog("Sync failed: server returned 503");
        server.setDown(false);
        idle(10);
        awaitRecords(3);
        assertEquals("HR=72", values(2));

        AppServer gone = new AppServer("YOUR_ACCOUNT_ID", "YOUR_SECRET_KEY");
        gone.close();
        System.setProperty(SERVER, gone.address());
        heartRate(service, 73);
        idle(10);
        awaitLog("Sync failed: java.net.ConnectException");
        System.setProperty(SERVER, server.address());
        idle(10);
        awaitRecords(4);
        assertEquals("HR=73", values(3));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The types and values of record i, in the order sent. */
    private String values(int i) throws JSONException {
        JSONArray array = server.records().get(i).getJSONObject("value").getJSONArray("value");
        List<String> values = new ArrayList<>();
        for (int j = 0; j < array.length(); j++) {
            JSONObject value = array.getJSONObject(j);
            values.add(value.getString("type") + "=" + value.getInt("value"));
        }
        return String.join(" ", values);
    }

    private void awaitRecords(int count) throws InterruptedException {
        // the service notes what it sent after the server's answer: wait for that too
        await(() -> ShadowLog.getLogsForTag("CompanionService").stream().filter(log -> log.msg.startsWith("Synced")).count() >= count);
        assertEquals(count, server.records().size());
    }

    private static void awaitLog(String start) throws InterruptedException {
        await(() -> ShadowLog.getLogsForTag("CompanionService").stream().anyMatch(log -> log.msg.startsWith(start)));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) fail("timed out; log: " + ShadowLog.getLogsForTag("CompanionService"));
            Thread.sleep(20);
        }
    }
}
