package com.valnevan.multi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import appserver.AppServer;

/**
 * The README's start command: does the host's part in Robolectric. Starts MainActivity and
 * CompanionService with the extras given in -Dstart.extras ("LICENSE=... USER_ID=..."), with the
 * app server's stand-in on this machine, runs the main looper -Dstart.seconds (15) and prints the
 * log as it goes. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Intent extras = new Intent();
        for (String extra : System.getProperty("start.extras", "").trim().split("\\s+")) {
            int equals = extra.indexOf('=');
            if (equals > 0) extras.putExtra(extra.substring(0, equals), extra.substring(equals + 1));
        }
        try (AppServer server = new AppServer("YOUR_ACCOUNT_ID", "YOUR_SECRET_KEY")) {
            System.setProperty("com.valnevan.multi.server", server.address());
            Robolectric.buildActivity(MainActivity.class, new Intent(extras)).setup();
            Robolectric.buildService(CompanionService.class, new Intent(extras)).create().startCommand(0, 1);
            long seconds = Long.getLong("start.seconds", 15);
            for (long i = 0; i < seconds; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
            }
            System.out.println("app server records: " + server.records());
        }
    }
}
