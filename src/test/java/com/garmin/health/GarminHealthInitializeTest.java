/*
 * Passes three keys to initialize and expects each to be refused. assertRefused checks the refusal
 * through the returned future, expecting a code in the message, and then checks that the SDK is
 * neither initialized nor started.
 */
package com.garmin.health;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import com.garmin.health.licensing.LicenseProto;
import com.google.protobuf.ByteString;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GarminHealth.initialize refuses every key we hold, each on its own branch of the licence check,
 * and the SDK stays uninitialized.
 */
@RunWith(RobolectricTestRunner.class)
public class GarminHealthInitializeTest {

    /**
     * Serializes the licence to protobuf bytes, then Base64-encodes them with NO_WRAP so the key
     * has no line breaks.
     */
    private static String encode(LicenseProto.License license) {
        return Base64.encodeToString(license.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The refusal arrives as an ExecutionException wrapping the cause. The AssertionError from
     * fail() and a TimeoutException after 20 seconds both escape the catch and fail the test.
     */
    private static void assertRefused(Application app, String key, int code) throws Exception {
        try {
            GarminHealth.initialize(app, key).get(20, TimeUnit.SECONDS);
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
        // Holds one logging feature and a 256-byte signature field but no expiration. The third
        // key differs only by an added expiration, and toBuilder leaves this message unchanged.
        LicenseProto.License unsigned = LicenseProto.License.newBuilder()
                .addEnabledLoggingFeatures(LicenseProto.LoggingFeature.values()[0])
                .setSignature(ByteString.copyFrom(new byte[256]))
                .build();

        assertRefused(app, "not-a-licence!", 1);
        assertRefused(app, encode(unsigned), 2);
        assertRefused(app, encode(unsigned.toBuilder().setExpiration(1000L).build()), 5);
    }
}
