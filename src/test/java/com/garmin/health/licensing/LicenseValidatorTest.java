package com.garmin.health.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.google.protobuf.ByteString;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every key we hold is refused, each on its own branch, and a refusal grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseValidatorTest {

    private static final String APP = "com.valnevan.multi";

    private static String encode(LicenseProto.License license) {
        return Base64.encodeToString(license.toByteArray(), Base64.NO_WRAP);
    }

    private static ByteString unsigned() {
        byte[] bytes = new byte[256];
        Arrays.fill(bytes, (byte) 1);
        return ByteString.copyFrom(bytes);
    }

    @Test
    public void everyKeyWeHoldIsRefused() {
        LicenseValidator validator = LicenseValidator.getInstance();

        // Not Base64, and Base64 of bytes that are no License.
        assertEquals(LicenseValidator.RESULT_MALFORMED, validator.verify("not-a-licence!", APP));
        assertEquals(LicenseValidator.RESULT_MALFORMED, validator.verify("/////w==", APP));

        LicenseProto.License badlySigned = LicenseProto.License.newBuilder()
                .addEnabledRealTimeFeatures(LicenseProto.RealTimeFeature.values()[0])
                .setSignature(unsigned())
                .build();
        assertEquals(LicenseValidator.RESULT_BAD_SIGNATURE, validator.verify(encode(badlySigned), APP));

        // Expiry is checked before the signature, so an old date alone decides.
        LicenseProto.License expired = badlySigned.toBuilder().setExpiration(1000L).build();
        assertEquals(LicenseValidator.RESULT_EXPIRED, validator.verify(encode(expired), APP));

        assertNull(validator.getFeatures());
        assertNull(validator.getProducts());
        assertNull(validator.getModules());
    }
}
