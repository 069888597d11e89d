/*
 * Drives a HealthSdkActivity subclass through Robolectric. When the activity starts, its licence
 * string makes SDK initialization fail, and that error reaches both the activity and an attached
 * HealthSdkFragment. A broadcast of the service-process-died action then triggers the activity's
 * death callback and a second failing initialization. Pausing and stopping the activity releases
 * the fragment once. Between steps the main looper is pumped by hand so that posted work runs.
 */
package com.garmin.health.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garmin.health.AbstractGarminHealth;
import com.garmin.health.GarminHealthInitializationException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An app's HealthSdkActivity initializes the SDK when it starts, hears the refusal with its
 * fragments, and its lifecycle receiver answers the service's death by initializing again.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSdkActivityTest {

    /**
     * Records each initialization error and counts deaths, so the test can read what the SDK
     * reported.
     */
    public static class AppActivity extends HealthSdkActivity {
        final List<Throwable> initErrors = new ArrayList<>();
        /**
         * Incremented only by healthSdkDied; each process-died broadcast should add exactly one.
         */
        int deaths;

        /** The app asks for its permissions until the test has its fragment in place. */
        final CountDownLatch permitted = new CountDownLatch(1);

        /**
         * Waits up to 20 seconds on the latch and then returns null either way, so a timeout lets
         * initialization go on. An interrupt restores the thread's flag instead of swallowing it.
         */
        @Override public Void checkPermissions() {
            try {
                permitted.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return null;
        }
        /**
         * The refusal the test expects for this string carries the message text "invalid license:
         * 1".
         */
        @Override public String provideLicenseString() { return "not-a-licence!"; }
        @Override public String provideClientId() { return null; }
        @Override public String provideClientSecret() { return null; }
        @Override public void onHealthSdkInitializationError(Throwable error) { initErrors.add(error); }
        @Override public void onHealthSdkStartError(Throwable error) { }
        @Override public void onHealthSdkStart() { }
        @Override public void onHealthSdkStopError(Throwable error) { }
        @Override public void onHealthSdkStop() { }
        @Override public void healthSdkDied(InputStream sdkLog, InputStream initLog, InputStream syncLog) { deaths++; }
    }

    /**
     * Collects every error forwarded to the fragment and counts how often the SDK is released to
     * it.
     */
    public static class AppFragment extends HealthSdkFragment {
        final List<Throwable> errors = new ArrayList<>();
        int released;

        @Override public void onHealthSdkError(Throwable error) { errors.add(error); }
        @Override public void onHealthSdkReady() { }
        @Override public void onHealthSdkReleased() { released++; }
    }

    @Test
    public void activityInitializesOnStartAndAgainWhenTheServiceProcessDies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        {
            ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
            AppActivity activity = controller.get();
            AppFragment fragment = new AppFragment();
            // commitNow attaches the fragment synchronously, so it is in place before the latch is
            // released on the next line.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "sdk").commitNow();
            activity.permitted.countDown();

            // Pumps the looper until the first refusal has been delivered to the activity.
            runMainLooperUntil(() -> !activity.initErrors.isEmpty());
            Throwable refusal = activity.initErrors.get(0);
            assertTrue(String.valueOf(refusal), refusal instanceof GarminHealthInitializationException
                    && refusal.getMessage().contains("invalid license: 1"));
            // The fragment must have received the same errors, in the same order, as the activity.
            assertEquals(activity.initErrors, fragment.errors);

            // The receiver registered in onStart hears the process death, collects the logs and
            // initializes again with the licence the activity provides.
            app.sendBroadcast(new Intent(AbstractGarminHealth.ACTION_SERVICE_PROCESS_DIED));
            runMainLooperUntil(() -> activity.initErrors.size() > 1);
            // One broadcast gives exactly one death callback.
            assertEquals(1, activity.deaths);
            // The second initialization uses the same licence string, so it fails as well and the
            // SDK stays uninitialized.
            assertNotNull(activity.initErrors.get(1));
            assertFalse(AbstractGarminHealth.isInitialized());

            // Pausing and then stopping the activity leads to a single onHealthSdkReleased call on
            // the fragment.
            controller.pause().stop();
            runMainLooperUntil(() -> fragment.released > 0);
            assertEquals(1, fragment.released);
        }
    }

    /**
     * Pumps the main looper at most 4000 times with a 5 ms sleep each, roughly 20 seconds plus
     * idle time. On timeout it returns without signalling, leaving the next assertion to fail.
     */
    private static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
