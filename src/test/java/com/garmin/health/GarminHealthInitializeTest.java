package com.garmin.health;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.garmin.android.services.ForegroundServiceBroker;
import com.garmin.health.licensing.LicenseProto;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.ByteString;

import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * GarminHealth.initialize refuses every key we hold: the SDK's service, started for it, checks the
 * licence and reports the refusal back, and the SDK stays uninitialized.
 */
@RunWith(RobolectricTestRunner.class)
public class GarminHealthInitializeTest {

    private static String encode(LicenseProto.License license) {
        return Base64.encodeToString(license.toByteArray(), Base64.NO_WRAP);
    }

    /** Plays Android's part: runs the main looper and starts the services the SDK asks for. */
    private static void assertRefused(Application app, String key, int code) throws Exception {
        ShadowApplication host = shadowOf(app);
        ServiceController<ForegroundServiceBroker> broker = Robolectric.buildService(ForegroundServiceBroker.class);
        host.setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundServiceBroker.class),
                broker.get().onBind(null));
        ListenableFuture<Boolean> future = GarminHealth.initialize(app, key);
        long deadline = System.currentTimeMillis() + 20_000;
        while (!future.isDone() && System.currentTimeMillis() < deadline) {
            Intent started = host.getNextStartedService();
            if (started != null && ForegroundServiceBroker.class.getName().equals(started.getComponent().getClassName())) {
                broker.withIntent(started).create().startCommand(0, 1);
            } else if (started != null && GarminHealthService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(GarminHealthService.class, started).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        try {
            future.get();
            fail("initialize accepted a key that no certificate signed");
        } catch (ExecutionException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof GarminHealthInitializationException);
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("invalid license: " + code));
        }
        assertFalse(AbstractGarminHealth.isInitialized());
        assertFalse(AbstractGarminHealth.isStarted());
    }

    @Test
    public void everyKeyWeHoldIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LicenseProto.License unsigned = LicenseProto.License.newBuilder()
                .addEnabledLoggingFeatures(LicenseProto.LoggingFeature.values()[0])
                .setSignature(ByteString.copyFrom(new byte[256]))
                .build();

        assertRefused(app, "not-a-licence!", 1);
        assertRefused(app, encode(unsigned), 2);
        assertRefused(app, encode(unsigned.toBuilder().setExpiration(1000L).build()), 5);
    }
}
